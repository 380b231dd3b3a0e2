/*
 * Shows a reward card and its linked phone number, lets the user remove the card or save a phone
 * number, and hands both actions to MyRewardsCardPresenter. onCreate injects the presenter and
 * remote config. onCreateView binds the views, attaches this fragment as the presenter's view and
 * starts the first load. The overridden MyRewardCardView methods then build the two fields and
 * switch them between editable, saving, saved and error states. While the phone field has focus it
 * holds only the raw number, capped at 10 characters; when it loses focus it shows the formatted
 * number, capped at 14. The saved and card-removed paths each wait one second on a Handler before
 * navigating away.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.fuelrewards.di.DaggerRewardsComponent;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsCardPresenter;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.Common;
import com.ixvito.android.utils.ErrorHandler;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.ValidationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class MyRewardCardFragment extends BaseFragment implements MyRewardCardView {

	/**
	 * showFormError and showTextFieldError match these keys in String switches, which compare with
	 * equals; a null key throws NullPointerException there.
	 */
	public static final String TAG = "MyRewardCardFragment";
	public static final String KEY_NO_CARD_FOUND = "noCardFound";
	public static final String KEY_NETWORK_ISSUE = "networkIssue";
	public static final String KEY_REWARD_CARD_REQUIRED = "rewardCardRequired";
	public static final String KEY_PHONE_NUMBER_REQUIRED = "phoneNumberRequired";

	@BindView(R.id.my_reward_card_save_button)
	SVPrimaryButtonB2C mPrimaryButton;

	@BindView(R.id.form_error_my_rewards_card)
	SVFormErrorB2C formError;

	@BindView(R.id.reward_card_number)
	SVFormRowB2C mRewardCardRow;

	@BindView(R.id.reward_card_phone_number)
	SVFormRowB2C mPhoneNumberRow;

	@Inject
	MyRewardsCardPresenter myRewardsPresenter;

	@Inject
	FirebaseRemoteConfig mFirebaseRemoteConfig;

	/**
	 * These two fields are built in code, not bound from the layout, so initTextFields must run
	 * before any method that uses them.
	 */
	private SVTextFieldB2C mRewardCardTextField;
	private SVTextFieldB2C mPhoneNumberTextField;
	/**
	 * Holds the spinner started by savingAnimationEnabled(true) so that a later
	 * savingAnimationEnabled(false) can stop it.
	 */
	private AnimationDrawable mSavingAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection happens here, before onCreateView, because onCreateView calls the presenter at
		// once.
		DaggerRewardsComponent.builder()
				.appComponent(((ApplicationClass) (getActivity().getApplication())).getAppComponent()).build()
				.inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_my_rewards_card, container, false);
		ButterKnife.bind(this, rootView);
		// attachView comes before onFirstLoad so that any view callbacks fired during the first
		// load reach this fragment.
		myRewardsPresenter.attachView(this);
		myRewardsPresenter.onFirstLoad();
		myRewardsPresenter.setUsersDataFromSharePref();
		return rootView;
	}

	@Override
	public void initTextFields() {
		mRewardCardTextField = new SVTextFieldB2C(getActivity());
		mPhoneNumberTextField = new SVTextFieldB2C(getActivity());
	}

	@Override
	public void setRewardCardTextField() {
		mRewardCardTextField.setLabelText(getString(R.string.my_rewards_card_number));
		// The row holds a single field, so the field array and the int array each have one entry.
		mRewardCardRow.setData(new SVTextFieldB2C[]{ mRewardCardTextField }, new int[]{ 100 });
		mRewardCardTextField.setTextFieldType(5);

		// The card number is read-only: focus and editing are turned off, and the action text,
		// which removes the card, is its only interactive part. resetRemoveCardSavingMode restores
		// the type 5 set above.
		mRewardCardTextField.setActionText(getString(R.string.my_rewards_card_number_remove));
		mRewardCardTextField.getEditText().setFocusableInTouchMode(false);
		mRewardCardTextField.getEditText().setEnabled(false);
		mRewardCardTextField.getEditText().setFocusable(false);
		mRewardCardTextField.clearFocus();

		mRewardCardTextField.setLeftIconDrawable(VectorColorUtils
				.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_card, getResources().getColor(R.color.light_middle_grey)));
	}

	@Override
	public void setSavedDataFromAppPreference() {
		myRewardsPresenter.setUsersDataFromSharePref();
	}

	@Override
	public void checkDigitalIDEmpty(String digitalID) {
		// The text is written whatever its value; no emptiness check happens here. The clear icon
		// is hidden because the field is not editable.
		mRewardCardTextField.getEditText().setText(digitalID);
		mRewardCardTextField.getClearIcon().setVisibility(View.GONE);
		mRewardCardTextField.showEditText();
	}

	@Override
	public void setPhoneNumberTextField() {
		mPhoneNumberTextField.setTextFieldType(2);
		mPhoneNumberTextField.setLabelText(getString(R.string.phone_number));
		mPhoneNumberRow.setData(new SVTextFieldB2C[]{ mPhoneNumberTextField }, new int[]{ 100 });

		mPhoneNumberTextField.setLeftIconDrawable(VectorColorUtils
				.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_phone, getResources().getColor(R.color.light_middle_grey)));
		mPhoneNumberTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		mPhoneNumberTextField.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// 14 characters leaves room for the formatted number; the focus listener narrows this to
		// 10 while the user types raw input.
		mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14) });
		mPhoneNumberRow.setMessageBarText(getPhoneNumberHelpText());
	}

	@Override
	public void setPhoneNumberEditorActionListener() {
		// An EditText keeps only one editor-action listener, so whichever runs later, this method
		// or setListenerForInputFields, decides what DONE does. Returning false on DONE leaves the
		// event unconsumed so default handling still runs.
		mPhoneNumberTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hideKeyboard(mPhoneNumberTextField.getEditText());
					return false;
				}
				return true;
			}

		});
	}

	@Override
	public void checkPhoneNumberIsLinked(boolean phoneNumberLinked, String phoneNumber) {
		// A linked number is shown formatted and locked, with a notice in the message bar and the
		// save button hidden. An unlinked number stays editable.
		if (phoneNumberLinked) {
			mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(phoneNumber));
			mPhoneNumberTextField.getClearIcon().setVisibility(View.GONE);
			mPhoneNumberTextField.getEditText().setFocusable(false);
			mPhoneNumberTextField.setEnabled(false);
			mPhoneNumberTextField.enableTextField(false);
			mPhoneNumberRow.setMessageBarText(getString(R.string.phone_number_disabbled_message));
			mPhoneNumberTextField.showEditText();
			hideSaveButton();
		} else {
			mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(phoneNumber));
			mPhoneNumberTextField.getClearIcon().setVisibility(View.GONE);
			mPhoneNumberTextField.showEditText();
		}
	}

	@Override
	public void showFormError(String errorMessage) {
		// getString needs an attached fragment, so this returns early when the activity is gone or
		// finishing. An unknown key keeps the earlier error text but still shows the box.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		switch (errorMessage) {
			case KEY_NETWORK_ISSUE:
				formError.setErrorText(getString(R.string.network_error));
				break;
			case KEY_NO_CARD_FOUND:
				formError.setErrorText(getString(R.string.no_card_found));
				break;
			default:
				break;
		}
		formError.setVisibility(View.VISIBLE);
	}

	@Override
	public void showFormErrorMessage(String errorMessage) {
		// Shows the given text as is, with no key lookup.
		formError.setErrorText(errorMessage);
		formError.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideFormError() {
		formError.setVisibility(View.GONE);
	}

	@Override
	public void hideRewardNumberError() {
		mRewardCardTextField.setShowErrorMode(false);
		mRewardCardRow.setMessageBarText("");
	}

	@Override
	public void hidePhoneNumberError() {
		mPhoneNumberTextField.setShowErrorMode(false);
		mPhoneNumberRow.setMessageBarText("");
	}

	@Override
	public void hideKeyboard(EditText editText) {
		// getActivity is assumed to be non-null here; only the InputMethodManager is null-checked.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	@Override
	public void clearRewardNumberFields() {
		mRewardCardTextField.getEditText().setText("");
		hideRewardNumberError();
	}

	@Override
	public void setSavingMode() {
		// Locks both fields and the button while a save is running; resetSavingMode undoes each of
		// these steps.
		mPhoneNumberTextField.enableTextField(false);
		mPrimaryButton.setEnabled(false);
		mPrimaryButton.setSavingType(true);
		mPrimaryButton.savingAnimationEnabled(true);
		mRewardCardTextField.enableTextField(false);
	}

	@Override
	public void resetSavingMode() {
		mPhoneNumberTextField.enableTextField(true);
		mPrimaryButton.setEnabled(true);
		mPrimaryButton.savingAnimationEnabled(false);
		mPrimaryButton.setSavingType(false);
		mRewardCardTextField.enableTextField(true);
	}

	@Override
	public void setSavedMode() {
		// This is called after an asynchronous save, so it does nothing if the fragment has been
		// detached.
		if (getActivity() == null || !isAdded()) {
			return;
		}
		mPrimaryButton.setSavingType(true);
		mPrimaryButton.setEnabled(false);
		mPrimaryButton.getPrimaryButton().setText(R.string.change_password_saved);
		mPrimaryButton.getIcon()
				.getIconImage()
				.setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_check,
						getResources().getColor(R.color.white)));
		// new Handler() uses the calling thread's looper. After one second the form is re-enabled,
		// and the screen goes back only when the remote flag fuel_balance_enabled is true and the
		// fragment is still attached.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				resetSavingMode();
				if (mFirebaseRemoteConfig.getBoolean("fuel_balance_enabled") && getActivity() != null && isAdded()) {
					getActivity().onBackPressed();
				}
			}
		}, 1000);
	}

	@Override
	public void setListenerForInputFields() {
		// Error code 1 selects the phone-number branch in all three helpers; any other code makes
		// them do nothing.
		setEditActionListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
		setFocusChangeListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
		setTextChangeListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
	}

	@Override
	public void setActionButtonClickListener() {
		mRewardCardTextField.getActionTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
				hideFormError();
				hideRewardNumberError();
				// A card number that is blank after trimming shows the required error; otherwise
				// the presenter decides what happens next.
				if (ValidationUtils.isEmpty(mRewardCardTextField.getEditText().getText().toString().trim())) {
					showTextFieldError(KEY_REWARD_CARD_REQUIRED);
				} else {
					myRewardsPresenter.showRemoveCardMessage();
				}
			}
		});
	}

	@Override
	public void showTextFieldError(String errorMessage) {
		switch (errorMessage) {
			case KEY_REWARD_CARD_REQUIRED:
				mRewardCardTextField.setShowErrorMode(true);
				// Error text goes with message-bar mode 0; afterTextChanged sets mode 1 when it
				// puts the help text back.
				mRewardCardRow.setMessageBarMode(0);
				mRewardCardRow.setMessageBarText(getString(R.string.reward_card_required));
				break;
			case KEY_PHONE_NUMBER_REQUIRED:
				mPhoneNumberTextField.setShowErrorMode(true);
				mPhoneNumberRow.setMessageBarMode(0);
				mPhoneNumberRow.setMessageBarText(getString(R.string.phonenumber_required));
				break;
			default:
				break;
		}
	}

	private String getPhoneNumberHelpText() {
		// The help text comes from remote config. It is shown under the phone row and also passed
		// to the phone validator.
		return mFirebaseRemoteConfig.getString("phone_num_help_text");
	}

	private void setEditActionListenerForTextFields(final SVFormRowB2C sVFormRowB2C, final SVTextFieldB2C sVTextFieldB2C,
			final int errorCode) {
		sVTextFieldB2C.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (errorCode == 1) {
						// Returns true, consuming DONE, when the number is invalid, so the
						// keyboard stays for correction. A valid number returns false and lets
						// default handling run.
						return !ErrorHandler.isValidPhoneNumber(getActivity(), sVFormRowB2C, sVTextFieldB2C, getPhoneNumberHelpText());
					}
				}
				return false;
			}
		});
	}

	private void setFocusChangeListenerForTextFields(final SVFormRowB2C sVFormRowB2C, final SVTextFieldB2C sVTextFieldB2C,
			final int errorCode) {
		sVTextFieldB2C.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (errorCode == 1) {
						// On losing focus, a valid number gets the 14-character limit before the
						// formatted text is set, because TextView.setText runs the input filters
						// and a limit of 10 would cut the formatted text.
						if (ErrorHandler.isValidPhoneNumber(getActivity(), sVFormRowB2C, sVTextFieldB2C, getPhoneNumberHelpText())) {
							mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14) });
							mPhoneNumberTextField.getEditText().setText(
									Utils.formatPhoneNumber(Common.getNumberFromString(mPhoneNumberTextField)));
						}
					}
				} else {
					if (errorCode == 1) {
						// The validation result is discarded here. The filter then drops to 10 and
						// the field is reset to the extracted number for editing.
						ErrorHandler.isValidPhoneNumber(getActivity(), sVFormRowB2C, sVTextFieldB2C, getPhoneNumberHelpText());
						mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
						mPhoneNumberTextField.getEditText().setText(Common.getNumberFromString(mPhoneNumberTextField));
					}
				}
			}
		});

	}

	private void setTextChangeListenerForTextFields(final SVFormRowB2C sVFormRowB2C, final SVTextFieldB2C sVTextFieldB2C,
			final int errorCode) {
		sVTextFieldB2C.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (errorCode == 1) {
					// Once the extracted number reaches 10 characters, the limit is pinned to the
					// current text length so no more can be typed. For example, raw text of 10
					// digits gives a limit of 10. Any other length restores 14.
					if (Common.getNumberFromString(mPhoneNumberTextField).length() == 10) {
						mPhoneNumberTextField.getEditText().setFilters(
								new InputFilter[]{ new InputFilter.LengthFilter(Common.getTextFromEditText(mPhoneNumberTextField)
										.length()) });
					} else {
						mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14) });
					}

					// Empty text, or text at the full 14 characters, removes the error state and
					// puts the help text back.
					if ((s.length() == 0 || s.length() == 14)) {
						sVFormRowB2C.setMessageBarMode(1);
						sVFormRowB2C.setMessageBarText(getPhoneNumberHelpText());
						sVTextFieldB2C.setShowErrorMode(false);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	private void showFormattedPhoneNumber() {
		// Widens the limit before setting the text, for the same filter reason as in the focus
		// listener.
		mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14) });
		mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(Common.getNumberFromString(mPhoneNumberTextField)));
	}

	@Override
	public void setPrimaryButtonClickListener() {
		mPrimaryButton.setBackgroundColor(getResources().getColor(R.color.secondary_color));
		mPrimaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The save passes only if the trimmed text is non-empty and the extracted number
				// is exactly 10 characters long. For example, an extracted length of 7 shows the
				// required error.
				if (ValidationUtils.isEmpty(mPhoneNumberTextField.getEditText().getText().toString().trim())
						|| Common.getNumberFromString(mPhoneNumberTextField).length() != 10) {
					showTextFieldError(KEY_PHONE_NUMBER_REQUIRED);
				} else {
					hideFormError();
					// The field shows the formatted number, but the presenter receives the
					// extracted value from getPhoneNumber.
					showFormattedPhoneNumber();
					hideKeyboard();
					myRewardsPresenter.updateRewardCardsDetails(getPhoneNumber());
				}
			}
		});
	}

	@Override
	public void showRemoveCardMessageBox() {
		// Asks the user to confirm. The left button hides the save button, starts the removal
		// through the presenter and closes the dialog; the right button and the close icon only
		// close it.
		final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
		SVMessageBoxB2C messageBoxB2C = svMessageBoxDialog.getMessageBox();
		messageBoxB2C.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
		messageBoxB2C
				.getIcon()
				.getIconImage()
				.setBackground(
						VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error,
								getResources().getColor(R.color.bad_red)));
		messageBoxB2C.setMessageText(getString(R.string.reconfirmation_save_message));

		messageBoxB2C.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
		messageBoxB2C.getDoubleButton().setLeftText(getResources().getString(R.string.my_rewards_card_number_remove));
		messageBoxB2C.getDoubleButton().setRightText(getResources().getString(R.string.cancel));

		messageBoxB2C.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				svMessageBoxDialog.dismiss();
			}
		});

		messageBoxB2C.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSaveButton();
				myRewardsPresenter.removeRewardsCardWS();
				svMessageBoxDialog.dismiss();
			}
		});
		messageBoxB2C.getCloseIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				svMessageBoxDialog.dismiss();
			}
		});
		if (getActivity() != null) {
			svMessageBoxDialog.show();
		}
	}

	@Override
	public void showNoChangeMessageBox() {
		// A notice with a single OK button; OK and the close icon both just close it.
		final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
		SVMessageBoxB2C messageBoxB2C = svMessageBoxDialog.getMessageBox();
		messageBoxB2C.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
		messageBoxB2C
				.getIcon()
				.getIconImage()
				.setBackground(
						VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error,
								getResources().getColor(R.color.bad_red)));
		messageBoxB2C.setMessageText(getString(R.string.myaccount_save_no_changes));

		messageBoxB2C.setActionTypeButton(SVMessageBox.ActionButtonType.PRIMARY_BUTTON.ordinal());
		messageBoxB2C.getPrimaryButton().setPrimaryButtonText((getResources().getString(android.R.string.ok)));

		messageBoxB2C.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				svMessageBoxDialog.dismiss();
			}
		});
		messageBoxB2C.getCloseIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				svMessageBoxDialog.dismiss();
			}
		});
		if (getActivity() != null) {
			svMessageBoxDialog.show();
		}
	}

	public void savingAnimationEnabled(final boolean enabled) {

		// A new drawable is built on every call. When enabled, eight frames of 100 ms each make an
		// 800 ms cycle that repeats until it is stopped.
		final AnimationDrawable animation = new AnimationDrawable();
		if (enabled) {

			Drawable layer1 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_1,
					getResources().getColor(R.color.dark_grey));
			Drawable layer2 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_2,
					getResources().getColor(R.color.dark_grey));
			Drawable layer3 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_3,
					getResources().getColor(R.color.dark_grey));
			Drawable layer4 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_4,
					getResources().getColor(R.color.dark_grey));
			Drawable layer5 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_5,
					getResources().getColor(R.color.dark_grey));
			Drawable layer6 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_6,
					getResources().getColor(R.color.dark_grey));
			Drawable layer7 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_7,
					getResources().getColor(R.color.dark_grey));
			Drawable layer8 = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_refresh_8,
					getResources().getColor(R.color.dark_grey));

			animation.addFrame(layer1, 100);
			animation.addFrame(layer2, 100);
			animation.addFrame(layer3, 100);
			animation.addFrame(layer4, 100);
			animation.addFrame(layer5, 100);
			animation.addFrame(layer6, 100);
			animation.addFrame(layer7, 100);
			animation.addFrame(layer8, 100);
			animation.setOneShot(false);

			// The animation is placed on the card field's right icon, so setRemoveCardSavingMode
			// makes that icon visible first.
			setSavingIcon(animation);
			mSavingAnimation = animation;
			animation.start();

		} else {
			// Disabling stops the stored animation and forgets it, but the drawable stays on the
			// icon until the icon is hidden.
			if (mSavingAnimation != null) {
				mSavingAnimation.stop();
				mSavingAnimation = null;
			}
		}
	}

	public void setSavingIcon(Drawable savingDrawable) {
		mRewardCardTextField.getRightIcon().setDrawableTransparentBackground(savingDrawable);
	}

	@Override
	public void setRemoveCardSavingMode() {
		// Type 4 is the in-progress look: the remove action is hidden and the spinner icon is
		// shown in its place.
		mRewardCardTextField.setTextFieldType(4);
		mRewardCardTextField.getEditText().setEnabled(false);
		mRewardCardTextField.setFocusable(false);
		mRewardCardTextField.getActionTextView().setVisibility(View.GONE);
		mRewardCardTextField.getRightIcon().setVisibility(View.VISIBLE);
		savingAnimationEnabled(true);
	}

	@Override
	public void resetRemoveCardSavingMode() {
		savingAnimationEnabled(false);
		mRewardCardTextField.setTextFieldType(5);
		mRewardCardTextField.getActionTextView().setVisibility(View.VISIBLE);
		mRewardCardTextField.getRightIcon().setVisibility(View.GONE);
	}

	@Override
	public void resetRemoveCardSavedMode() {
		savingAnimationEnabled(false);
		// After one second, inside HomeActivity the add-card screen replaces this one within the
		// rewards container. In any other activity, this screen is closed and
		// AddOrRequestCardActivity is started.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					if (getActivity() instanceof HomeActivity) {
						launchAddCardFragment();
					} else {
						getActivity().onBackPressed();
						startActivity(new Intent(getActivity(), AddOrRequestCardActivity.class));
					}
				}
			}
		}, 1000);
	}

	private void launchAddCardFragment() {
		if (getActivity() != null && getFragmentManager() != null) {
			// The host is looked up by the tag "RewardScreen" in the activity's fragment manager;
			// nothing happens if it is missing or is not a MyRewardsFragment.
			Fragment fragment = getActivity().getFragmentManager().findFragmentByTag("RewardScreen");
			if (fragment != null && fragment instanceof MyRewardsFragment) {
				MyRewardsFragment activity = (MyRewardsFragment) fragment;
				activity.setSecondTabText(getString(R.string.add_rewards_card));
				activity.launchFragment(new AddCardFragment());
			}
		}
	}

	@Override
	public void hideSaveButton() {
		mPrimaryButton.setVisibility(View.GONE);
	}

	@Override
	public void showSaveButton() {
		mPrimaryButton.setVisibility(View.VISIBLE);
	}

	private String getPhoneNumber() {
		// The presenter receives this value, not the formatted text shown in the field.
		return Common.getNumberFromString(mPhoneNumberTextField);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter is released only after the fragment's own onDestroy has run.
		myRewardsPresenter.onDestroy();
	}
}
