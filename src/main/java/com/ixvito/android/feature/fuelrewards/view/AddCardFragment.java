/*
 * Runs the screen where a user links a rewards card by entering a card number, a last name and,
 * when the fragment argument asks for it, an associate ID. In onCreateView the fragment attaches
 * itself to the injected presenter and calls onFirstLoad; after that the presenter drives the
 * screen through the AddCardView callbacks: building fields, wiring listeners, showing errors and
 * switching save states. The text fields exist only after setTextFields runs, so every callback
 * that touches them depends on it having run first. On save, the button passes the trimmed field
 * values to the presenter. setSavedMode then leaves after one second, either by swapping fragments
 * inside HomeActivity or by opening MyRewardsCardActivity.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.ixvito.android.feature.fuelrewards.presenter.AddCardPresenter;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and also receives camera and phone-call permission results, which
 * it routes to starting the barcode scanner or placing the customer service call.
 */
public class AddCardFragment extends BaseFragment implements AddCardView, PermissionListener {
  /**
   * The one help-text key that initAddCardHelpTextForAssociateCard recognises; any other key
   * leaves the help text as it was.
   */
  public static final String KEY_ASSOCIATE_CARD_HEADER = "associate_card_header";
  /**
   * Error key for the associate flow. It shows the form-level banner only while none of the three
   * fields is in error mode.
   */
  public static final String KEY_ASSOCIATEID_DATA_INSUFFICIENT = "two_out_of_three";

  /**
   * Passed to the barcode scanner launch and matched again in onActivityResult so that results
   * from other screens are ignored.
   */
  public static final int BARCODE_SCAN_REQUEST_CODE = 2;

  /**
   * Built in code rather than bound from the layout, so it stays null until setTextFields runs.
   */
  private SVTextFieldB2C mRewardCardTextField;
  private SVTextFieldB2C mLastNameTextField;
  private SVTextFieldB2C mAssociateIdTextField;
  /**
   * Created on the first onSaveClicked by initMessageBox. showWarning reads it without a null
   * check, so that call must come after the dialog exists.
   */
  private SVMessageBoxDialog mMessageDialog;
  private SVMessageBoxB2C mMessageBox;
  /**
   * Read twice: when the warning dialog is built, to decide whether the phone row appears, and
   * again when a call is placed.
   */
  private String mPhoneNumber;
  /**
   * False unless the fragment arguments set it. It decides whether save sends an associate ID and
   * how the last-name keyboard action behaves.
   */
  private boolean displayAssociateCard;

  @BindView(R.id.addcard_help_text)
  TextView mAddCardHelpText;

  @BindView(R.id.cardnumber)
  SVFormRowB2C mRewardCardRow;

  @BindView(R.id.lastname)
  SVFormRowB2C mLastNameRow;

  @BindView(R.id.associateid)
  SVFormRowB2C mAssociateIdRow;

  @BindView(R.id.save_card_button)
  SVPrimaryButtonB2C mSaveButton;

  @BindView(R.id.form_error)
  SVFormErrorB2C mFormError;

  @Inject
  AddCardPresenter mAddCardPresenter;

  @Inject
  FirebaseRemoteConfig mFirebaseRemoteConfig;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to finish here because onCreateView uses the presenter. The cast requires the
    // hosting application to be ApplicationClass.
    DaggerRewardsComponent.builder()
            .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
            .build().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_reward_addcard, container, false);
    ButterKnife.bind(this, view);
    // With no arguments, or no such key, the associate field stays out of the flow.
    if (getArguments() != null && getArguments().containsKey("display_associate_card")) {
      displayAssociateCard = getArguments().getBoolean("display_associate_card");
    }
    // The view is attached before onFirstLoad so that any callbacks the presenter makes during
    // first load find a view.
    mAddCardPresenter.attachView(this);
    mAddCardPresenter.onFirstLoad(displayAssociateCard);
    return view;
  }

  @Override
  public void setCustomerServicePhoneNumber(String phoneNumber) {
    mPhoneNumber = phoneNumber;
  }

  @Override
  public void initAddCardHelpText(String localizedMessage) {
    mAddCardHelpText.setText(localizedMessage);
  }

  @Override
  public void initAddCardHelpTextForAssociateCard(String remoteConfigKey) {
    switch (remoteConfigKey) {
      case KEY_ASSOCIATE_CARD_HEADER:
        mAddCardHelpText.setText(getString(R.string.add_associate_card_header));
        break;
    }
  }

  @Override
  public void showWarning() {
    // The isShowing check keeps repeated save clicks from stacking a second show on an open
    // dialog.
    if (!mMessageDialog.isShowing()) {
      mMessageDialog.show();
    }
  }

  @Override
  public void setTextFields() {
    mRewardCardTextField = new SVTextFieldB2C(getActivity());
    mRewardCardTextField.setLeftIconDrawable(
            VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_card, getResources().getColor(R.color.light_middle_grey)));
    mRewardCardTextField.setRightIconDrawable(
            VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_scan, getResources().getColor(R.color.light_middle_grey)));
    mRewardCardTextField.setLabelText(getString(R.string.my_rewards_card_number));
    // Each field's type code is applied before its row receives it, and each row holds a single
    // field at the width share 100.
    mRewardCardTextField.setTextFieldType(4);
    mRewardCardRow.setData(new SVTextFieldB2C[]{mRewardCardTextField}, new int[]{100});
    mRewardCardTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
    mRewardCardTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    // Caps entry at 11 characters, the same length the "11Digits" error message refers to. The
    // NEXT action is handled by the reward card editor listener.
    mRewardCardTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

    mLastNameTextField = new SVTextFieldB2C(getActivity());
    mLastNameTextField.setLeftIconDrawable(
            VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_user, getResources().getColor(R.color.light_middle_grey)));
    mLastNameTextField.setLabelText(getString(R.string.last_name_label));
    mLastNameRow.setData(new SVTextFieldB2C[]{mLastNameTextField}, new int[]{100});
    // Starts as DONE because last name is the final field; showAssociateId changes it to NEXT when
    // the associate field is shown.
    mLastNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    mLastNameTextField.setTextFieldType(2);

    mAssociateIdTextField = new SVTextFieldB2C(getActivity());
    mAssociateIdTextField.setLeftIconDrawable(
            VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_badge, getResources().getColor(R.color.light_middle_grey)));
    mAssociateIdTextField.setLabelText(getString(R.string.my_rewards_associate_id));
    mAssociateIdRow.setData(new SVTextFieldB2C[]{mAssociateIdTextField}, new int[]{100});
    mAssociateIdTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    mAssociateIdTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    // Caps entry at 7 characters, matching the "7Digits" error message.
    mAssociateIdTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
    mAssociateIdTextField.setTextFieldType(2);
  }

  @Override
  public void showAssociateId() {
    // The IME action is switched before the row is revealed, so the keyboard offers NEXT and the
    // last-name listener can move focus to the associate field.
    mLastNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
    mAssociateIdRow.setVisibility(View.VISIBLE);
  }

  @Override
  public void setAssociateIdFocusChangeListener() {
    mAssociateIdTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        // Checks the field only when it loses focus; the presenter decides which error, if any, to
        // show.
        if (!hasFocus) {
          mAddCardPresenter.verifyAssociateId(mAssociateIdTextField.getEditText().getText().toString().trim());
        }
      }
    });
  }

  @Override
  public void setAssociateIdEditorActionListener() {
    mAssociateIdTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // DONE is consumed even when the ID fails the check, so the keyboard stays open for a
        // correction; it is hidden only after a value passes.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          if (mAddCardPresenter.verifyAssociateId(mAssociateIdTextField.getEditText()
                  .getText().toString().trim())) {
            hideKeyboard();
          }
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void hideAssociateIdError() {
    mAssociateIdTextField.setShowErrorMode(false);
    mAssociateIdRow.setMessageBarText("");
  }

  @Override
  public void setScanClickListener() {
    mRewardCardTextField.getRightIcon().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When permission is missing, the request's outcome arrives in onCameraPermissionResult,
        // which starts the scan only on success.
        if (isCameraPermissionEnabled()) {
          startScanning();
        }
        else {
          requestCameraPermissions();
        }
      }
    });
  }

  @Override
  public void setRewardCardFocusChangeListener() {
    mRewardCardTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
          mAddCardPresenter.verifyCardNumber(mRewardCardTextField.getEditText().getText().toString().trim());
        }
      }
    });
  }

  @Override
  public void setRewardCardEditorActionListener() {
    mRewardCardTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // A valid number reveals and focuses the last-name field. An invalid one keeps focus on
        // the card field, and returning true stops the IME from moving on by itself.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          if (mAddCardPresenter.verifyCardNumber(mRewardCardTextField.
                  getEditText().getText().toString().trim())) {
            mLastNameTextField.showEditText();
            mLastNameTextField.getEditText().requestFocus();
          } else {
            mRewardCardTextField.getEditText().requestFocus();
          }
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void setLastNameFocusChangeListener() {
    // This listener is set on the field wrapper as a plain View listener, not through
    // SVFocusChangedListener like the other two fields.
    mLastNameTextField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
          mAddCardPresenter.verifyLastName(mLastNameTextField.getEditText().getText().toString().trim());
        }
      }
    });
  }

  @Override
  public void setLastNameEditorActionListener() {
    mLastNameTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning true when the name fails the check consumes the action and keeps focus here. A
        // valid name returns false, so default IME handling still runs after any focus change made
        // here.
        if (mAddCardPresenter.verifyLastName(mLastNameTextField.getEditText()
                .getText().toString().trim())) {
          if (!mRewardCardTextField.getEditText().isShown()) {
            mRewardCardTextField.showEditText();
          }
          // With the associate field shown and action NEXT, focus moves to the associate field.
          // Without it, DONE closes the keyboard. Any other combination changes nothing.
          if (displayAssociateCard && actionId == EditorInfo.IME_ACTION_NEXT) {
            mAssociateIdTextField.showEditText();
            mAssociateIdTextField.getEditText().requestFocus();
            return false;
          }
          else if(!displayAssociateCard && actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(mLastNameTextField.getEditText());
          }
          return false;
        }
        return true;
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Closes the soft keyboard whenever the fragment leaves the foreground.
    hideKeyboard();
  }

  @Override
  public void setSaveClickListener() {
    mSaveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The associate ID is sent only when that field is part of the form; otherwise the
        // presenter receives null.
        if (displayAssociateCard) {
          mAddCardPresenter.onSaveButtonClicked(getRewardCard(), getLastName(), getAssociateId());
        }
        else {
          mAddCardPresenter.onSaveButtonClicked(getRewardCard(), getLastName(), null);
        }
      }
    });
  }

  private String getRewardCard() {
    return mRewardCardTextField.getEditText().getText().toString().trim();
  }

  private String getLastName() {
    return mLastNameTextField.getEditText().getText().toString().trim();
  }

  private String getAssociateId() {
    return mAssociateIdTextField.getEditText().getText().toString().trim();
  }

  @Override
  public void onSaveClicked() {
    // The first call only builds the dialog. Later calls go through showWarning, which displays it
    // when it is not already on screen.
    if (mMessageDialog == null) {
      initMessageBox();
    } else {
      showWarning();
    }
  }

  /**
   * Builds the warning dialog around a free-form layout with an error icon, an optional customer
   * service phone row and Cancel/Continue buttons, then wires the button handlers.
   */
  public void initMessageBox() {
    mMessageDialog = new SVMessageBoxDialog(getActivity());
    mMessageBox = mMessageDialog.getMessageBox();
    mMessageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_FREE_FORM.ordinal());

    View messageBoxViewGroup = View.inflate(getActivity(), R.layout.add_card_warning, null);
    SVImageViewB2C errorIconImageView = (SVImageViewB2C) messageBoxViewGroup.findViewById(R.id.error_icon);
    errorIconImageView.
        setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));

    TextView customerServicePhoneNumber = (TextView) messageBoxViewGroup.findViewById(R.id.phone_number);
    TextView customerServiceText = (TextView) messageBoxViewGroup.findViewById(R.id.call_customer_service_text);
    View dividerLine = messageBoxViewGroup.findViewById(R.id.divider_line);

    // The number is checked once, here. If it is empty, the divider, the prompt text and the
    // number are all hidden, and no call handler is attached.
    if (!TextUtils.isEmpty(mPhoneNumber)) {
      customerServicePhoneNumber.setText(mPhoneNumber);
      messageBoxViewGroup.findViewById(R.id.phone_number).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // When call permission is missing, the call goes ahead later in
          // onCallPhonePermissionResult if the user grants it.
          if (isCallPhonePermissionEnabled()) {
            callPhone(mPhoneNumber);
          }
          else {
            requestCallPhonePermissions();
          }
        }
      });
    } else {
      dividerLine.setVisibility(View.GONE);
      customerServiceText.setVisibility(View.GONE);
      customerServicePhoneNumber.setVisibility(View.GONE);
    }

    mMessageBox.setFreeForm(messageBoxViewGroup);
    // The button type must be set before getDoubleButton is configured here and in
    // setMessageBoxListener.
    mMessageBox.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
    mMessageBox.getDoubleButton().setLeftText(getResources().getString(R.string.cancel));
    mMessageBox.getDoubleButton().setRightText(getResources().getString(R.string.continue_text));

    setMessageBoxListener();
  }

  public void setMessageBoxListener() {
    mMessageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The close icon and Cancel both just dismiss the dialog, leaving the form as it was.
        mMessageDialog.dismiss();
      }
    });
    mMessageBox.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mMessageDialog.dismiss();
      }
    });
    mMessageBox.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Continue dismisses the dialog first, then attaches the card with the current card number
        // and last name and a null associate ID, whatever displayAssociateCard holds.
        mMessageDialog.dismiss();
        mAddCardPresenter.attachCard(mRewardCardTextField.getEditText().getText().toString().trim(),
                mLastNameTextField.getEditText().getText().toString().trim(), null);
      }
    });
  }

  @Override
  public void setPermissionListener() {
    setPermissionResultListener(this);
  }

  private void hideKeyboard(EditText editText) {
    // The window token of the given field identifies which window's keyboard to hide; a null
    // manager is skipped.
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }

  private void startScanning() {
    NavigationUtils.launchBarcodeScannerActivity(this, "findingCard", BARCODE_SCAN_REQUEST_CODE);
  }

  @Override
  public void onCameraPermissionResult(boolean success) {
    // A denied permission does nothing, leaving the user on the form.
    if (success) {
      startScanning();
    }
  }

  /**
   * Location results play no part on this screen and are ignored.
   */
  @Override
  public void onLocationPermissionResult(boolean success) {
  }

  @Override
  public void onCallPhonePermissionResult(boolean success) {
    if (success) {
      callPhone(mPhoneNumber);
    }
  }

  @Override
  public void autoFillLastName(String lastName) {
    // The field is revealed before text is set. lastName must be non-null, because its length
    // places the cursor after the last character, so for "Lee" the selection goes to 3.
    if (!mLastNameTextField.getEditText().isShown()) {
      mLastNameTextField.showEditText();
    }
    mLastNameTextField.getEditText().setText(lastName);
    mLastNameTextField.getEditText().setSelection(lastName.length());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for this request code fills the card field; cancellations and other
    // requests leave it unchanged. The scanned text arrives under the "barcodeRawValue" extra.
    if (requestCode == BARCODE_SCAN_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        if (!mRewardCardTextField.getEditText().isShown()) {
          mRewardCardTextField.showEditText();
        }
        mRewardCardTextField.getEditText().setText(data.getStringExtra("barcodeRawValue"));
      }
    }
  }

  @Override
  public void setSavingMode() {
    // All three fields are disabled, including the associate field when its row is hidden, and the
    // button switches to its saving animation until resetSavingMode or setSavedMode.
    mRewardCardTextField.enableTextField(false);
    mLastNameTextField.enableTextField(false);
    mAssociateIdTextField.enableTextField(false);
    mSaveButton.setEnabled(false);
    mSaveButton.setSavingType(true);
    mSaveButton.savingAnimationEnabled(true);
  }

  @Override
  public void resetSavingMode() {
    mRewardCardTextField.enableTextField(true);
    mLastNameTextField.enableTextField(true);
    mAssociateIdTextField.enableTextField(true);
    mSaveButton.setEnabled(true);
    mSaveButton.setSavingType(false);
    mSaveButton.savingAnimationEnabled(false);
  }

  @Override
  public void setSavedMode() {
    // The fields are left disabled, and the button shows the card-added label with a white check
    // icon.
    mSaveButton.setSavingType(true);
    mSaveButton.setEnabled(false);
    mSaveButton.getPrimaryButton().setText(R.string.card_added);
    mSaveButton.getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(),
            R.drawable.ic_icn_check, getResources().getColor(R.color.white)));
    Handler handler = new Handler();
    // After a 1000 ms delay the activity may already be gone, so the null check skips navigation
    // for a detached fragment.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (getActivity() != null) {
          // Inside HomeActivity the result screen is swapped in place; from any other host the
          // activity finishes and MyRewardsCardActivity is started.
          if (getActivity() instanceof HomeActivity) {
            launchMyRewardsFragment();
          } else {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), MyRewardsCardActivity.class);
            startActivity(intent);
          }
        }
      }
    }, 1000);
  }

  private void launchMyRewardsFragment() {
    // Quits when detached, because the tagged fragment is looked up through the activity.
    if (getActivity() == null || getFragmentManager() == null) {
      return;
    }
    Fragment rewardScreenFragment = getActivity().getFragmentManager()
        .findFragmentByTag("RewardScreen");
    // Only a MyRewardsFragment found under the "RewardScreen" tag is updated: it gets new
    // second-tab text and shows MyRewardCardFragment. Otherwise nothing happens.
    if (rewardScreenFragment != null && rewardScreenFragment instanceof MyRewardsFragment) {
      ((MyRewardsFragment) rewardScreenFragment)
          .setSecondTabText(getString(R.string.my_rewards_card_tab));
      ((MyRewardsFragment) rewardScreenFragment)
          .launchFragment(new MyRewardCardFragment());
    }
  }

  @Override
  public void showTextFieldError(String errorMessageKey) {

    // The key must be non-null, because a switch on a null String throws. Unknown keys are
    // ignored. Field keys mark the field and fill its row message; "noCardFound" and
    // "networkIssue" use the shared form banner instead.
    switch (errorMessageKey) {
      case "cardNumberRequired":
        mRewardCardTextField.setShowErrorMode(true);
        mRewardCardRow.setMessageBarMode(0);
        mRewardCardRow.setMessageBarText(getString(R.string.card_number_required));
        break;
      case "onlyNumbers":
        mRewardCardRow.setMessageBarMode(0);
        mRewardCardTextField.setShowErrorMode(true);
        mRewardCardRow.setMessageBarText(getString(R.string.card_number_only_numbers));
        break;
      case "11Digits":
        mRewardCardRow.setMessageBarMode(0);
        mRewardCardTextField.setShowErrorMode(true);
        mRewardCardRow.setMessageBarText(getString(R.string.card_number_11_digits));
        break;
      case "lastNameRequired":
        mLastNameRow.setMessageBarMode(0);
        mLastNameTextField.setShowErrorMode(true);
        mLastNameRow.setMessageBarText(getString(R.string.last_name_required));
        break;
      case "lastNameOnlyAlpha":
        mLastNameRow.setMessageBarMode(0);
        mLastNameRow.setMessageBarText(getString(R.string.last_name_only_letters));
        mLastNameTextField.setShowErrorMode(true);
        break;
      case "noCardFound":
        mFormError.setVisibility(View.VISIBLE);
        mFormError.setErrorText(getString(R.string.no_card_found));
        break;
      case "networkIssue":
        mFormError.setVisibility(View.VISIBLE);
        mFormError.setErrorText(getString(R.string.network_error));
        break;
      case "associateIdRequired":
        mAssociateIdTextField.setShowErrorMode(true);
        mAssociateIdRow.setMessageBarMode(0);
        mAssociateIdRow.setMessageBarText(getString(R.string.associate_id_required));
        break;
      case "onlyNumbersAssociateId":
        mAssociateIdRow.setMessageBarMode(0);
        mAssociateIdTextField.setShowErrorMode(true);
        mAssociateIdRow.setMessageBarText(getString(R.string.associate_id_number_only_numbers));
        break;
      case "7Digits":
        mAssociateIdRow.setMessageBarMode(0);
        mAssociateIdTextField.setShowErrorMode(true);
        mAssociateIdRow.setMessageBarText(getString(R.string.associate_id_number_7_digits));
        break;
      case KEY_ASSOCIATEID_DATA_INSUFFICIENT:
        // Example: if the card field is already in error mode, this hides the banner rather than
        // adding a form-level message, which also clears any no-card or network text showing
        // there.
        if(!mRewardCardTextField.isShowErrorMode() && !mLastNameTextField.isShowErrorMode()
                && !mAssociateIdTextField.isShowErrorMode()){
          mFormError.setVisibility(View.VISIBLE);
          mFormError.setErrorText(getString(R.string.associate_id_field_error_msg));
        }
        else {
          mFormError.setVisibility(View.GONE);
        }
        break;
    }
  }

  @Override
  public void hideNetworkError() {
    // Hides the shared banner whichever message it holds, including the associate-data message.
    mFormError.setVisibility(View.GONE);
  }

  @Override
  public void hideRewardCardError() {
    // Clears both the field's error state and the row's message text, so the next validation
    // starts from a clean row.
    mRewardCardTextField.setShowErrorMode(false);
    mRewardCardRow.setMessageBarText("");
  }

  @Override
  public void hideLastNameError() {
    mLastNameTextField.setShowErrorMode(false);
    mLastNameRow.setMessageBarText("");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter is released in onDestroy, not onDestroyView, so it stays attached for the
    // whole fragment lifetime.
    mAddCardPresenter.onDestroy();
  }
}
