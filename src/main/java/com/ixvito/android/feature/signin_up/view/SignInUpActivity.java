/*
 * Runs a two-tab screen for signing in and signing up, and implements SignInUpView so that a
 * SignInUpPresenter injected by Dagger can drive it. The presenter validates input and decides
 * outcomes, while this class builds the form widgets, shows errors, switches saving states on and
 * off and logs Firebase Analytics events. The setup callbacks depend on order: each text field is
 * created in an init method before its configuration, its listeners or its arrow popover touch it.
 * Facebook login starts at a button, runs through the LoginManager, comes back via
 * onActivityResult into a registered callback and then triggers a Graph "me" request. The
 * resulting data, together with the names the presenter pushes back through setters, is kept in
 * activity fields and passed to the presenter, to preferences or to FacebookDataMissingActivity.
 */
package com.ixvito.android.feature.signin_up.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.feature.signin_up.presenter.SignInUpPresenter;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;
import com.ixvito.android.feature.signin_up.webservice.signin_facebook.response.FacebookGraphResponse;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVSocialSignInButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.svchemistry.organisms.SVSignInUpHeaderB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.NetworkUtils;
import com.ixvito.android.utils.SVClickableSpan;
import com.ixvito.android.utils.URLUtils;
import com.ixvito.android.utils.ValidationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTabs;
import com.ixvito.svclibrary.molecules.SVTextField;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Both tabs live in this one activity, and switching tabs only swaps which ScrollView is visible.
 * Entered text, error views and the shared Facebook fields on the hidden tab therefore persist
 * while the other tab is in use.
 */
public class SignInUpActivity extends BaseActivity implements SignInUpView {

    /**
     * Screen name reported to Firebase Analytics through setCurrentScreen at the end of onCreate.
     */
    private static final String mScreenName = "Sign-Up";

    /**
     * Logging tag
     */
    public static final String TAG = "SignInUpActivity";

    /**
     * Error keys
     */

    public static final String KEY_NETWORK_ISSUE = "networkIssue";
    /**
     * This key and the network key above are the only form-level keys that showFormError maps to
     * text. showSignUpFormError maps only the network key.
     */
    public static final String KEY_INCORRECT_COMBINATION = "incorrectCombination";

    /**
     * The password keys are shared by both tabs: showPasswordError and showSignUpPasswordError
     * switch on the same two values.
     */
    public static final String KEY_PASSWORD_REQUIRED = "passwordRequired";
    public static final String KEY_PASSWORD_INCORRECT_FORMAT = "passwordIncorrectFormat";

    /**
     * The email keys are shared by both tabs: showEmailError and showSignUpEmailError switch on
     * the same two values.
     */
    public static final String KEY_EMAIL_REQUIRED = "emailRequired";
    public static final String KEY_EMAIL_INCORRECT_FORMAT = "emailIncorrectFormat";

    /**
     * The zip keys apply only to the sign-up tab, where showSignUpZipError maps each of the three
     * to its own message.
     */
    public static final String KEY_ZIP_REQUIRED = "zipRequired";
    public static final String KEY_ZIP_NOT_NUMERIC = "zipNotNumeric";
    public static final String KEY_ZIP_5_DIGITS = "zip5Digits";

    /**
     * Field constants
     */

    public static final String LOGIN_NATIVE = "NATIVE";
    public static final String LOGIN_FACEBOOK = "FACEBOOK";
    /**
     * Intent extra name under which startFacebookMissingInfoActivity passes its FacebookData
     * object.
     */
    public static final String KEY_FACEBOOK_DATA = "facebookData";

    /**
     * UI views/texts
     */

    @BindView(R.id.sign_in_up_header)
    SVSignInUpHeaderB2C signInUpHeader;

    /**
     * Not bound by ButterKnife. onCreate takes it from the header, and setCloseIconClickListener
     * needs it to be non-null.
     */
    private SVIconB2C closeIcon;

    @BindView(R.id.form_error)
    SVFormErrorB2C formError;

    @BindView(R.id.tabs)
    SVTabsB2C tabs;

    @BindView(R.id.sign_in_scroll_view)
    ScrollView signInScrollView;

    @BindView(R.id.sign_up_scroll_view)
    ScrollView signUpScrollView;

    @BindView(R.id.or_text)
    TextView orText;

    @BindView(R.id.or_text_sign_up)
    TextView orTextSignUp;

    @BindView(R.id.terms_policy_text)
    TextView termsPrivacySignIn;

    @BindView(R.id.terms_policy_text_sign_up)
    TextView termsPrivacySignUp;

    @BindView(R.id.email)
    SVFormRowB2C emailFormRow;

    /**
     * The text fields are created in code by the init methods and placed into their form rows by
     * the set...TextField methods. They stay null until then, so any setter or listener that runs
     * earlier would dereference null.
     */
    private SVTextFieldB2C emailTextField;

    @BindView(R.id.password)
    SVFormRowB2C passwordFormRow;

    @BindView(R.id.email_sign_up)
    SVFormRowB2C emailFormRowSignUp;

    private SVTextFieldB2C emailTextFieldSignUp;

    @BindView(R.id.form_error_sign_up)
    SVFormErrorB2C formErrorSignUp;

    private SVTextFieldB2C passwordTextField;

    @BindView(R.id.password_sign_up)
    SVFormRowB2C passwordFormRowSignUp;

    private SVTextFieldB2C passwordTextFieldSignUp;

    @BindView(R.id.zip_sign_up)
    SVFormRowB2C zipFormRowSignUp;

    private SVTextFieldB2C zipTextFieldSignUp;

    @BindView(R.id.sign_in_button)
    SVPrimaryButtonB2C signInButton;

    @BindView(R.id.sign_up_button)
    SVPrimaryButtonB2C signUpButton;

    @BindView(R.id.facebook_button)
    SVSocialSignInButtonB2C facebookButton;

    @BindView(R.id.facebook_button_sign_up)
    SVSocialSignInButtonB2C facebookButtonSignUp;

    /**
     * Password rule popovers, one per tab, each anchored to its tab's password field. Each stays
     * null until setArrowMenu or setSignUpArrowMenu runs.
     */
    private SVArrowMenuPopOverView arrowMenu;

    private SVArrowMenuPopOverView arrowMenuSignUp;

    /**
     * App class references
     */
    @Inject
    SignInUpPresenter signInUpPresenter;

    /**
     * This field and the other injected members stay null until the Dagger call in onCreate, so
     * nothing that reads them may run before it.
     */
    @Inject
    FirebaseAuth mFirebaseAuth;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    RxBus rxBus;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /*
     * Web data fields
     */

    private FacebookGraphResponse facebookGraphResponse;
    /**
     * Created by setFacebookLoginCallback. onActivityResult forwards every result to it, so it
     * must exist before any activity result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Created only when a login succeeds while no current profile is loaded. It is stopped once it
     * reports a profile, or in onDestroy.
     */
    private ProfileTracker profileTracker;

    /**
     * Facebook data shared across the callbacks. executeGraphQuery fills the id, token, email and
     * location fields, and the setFacebook* methods fill the names and the picture. The
     * FacebookData builders and storeFacebookData read these fields. Values from an earlier login
     * stay until they are overwritten.
     */
    private String id;
    private String email;
    private String firstName;
    private String lastName;
    private String accessToken;
    private String profilePicUrl;
    private String city;
    private String state;
    private String zipCode;
    /**
     * Records which tab started the current Facebook login. It is set before the login dialog
     * opens and read when the Graph response arrives.
     */
    private boolean isFacebookSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.activity_sign_in_up);

        ButterKnife.bind(this);

        // init header views
        closeIcon = (SVIconB2C) signInUpHeader.getCloseIcon();
        // Hides the header's own tab strip; tab switching on this screen uses the separately bound
        // tabs view.
        signInUpHeader.getSVTabbedView().setVisibility(View.GONE);

        // Injection requires the application to be an ApplicationClass, otherwise the cast throws.
        // It must come before attachView, because the presenter field is null until it runs.
        DaggerSignInUpComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build().inject(this);

        signInUpPresenter.attachView(this);

        // Runs after attachView so that the presenter can already call back into this view. The
        // setup methods below are those view callbacks, and their order rules, such as creating
        // fields before configuring them, must hold in whatever sequence they are called.
        signInUpPresenter.onFirstLoad();

        mFirebaseAnalytics.setCurrentScreen(this, mScreenName, null);
    }

    @Override
    public void setTabbedViewData() {
        // The title order fixes the positions the tab listener switches on: index 0 is sign in and
        // index 1 is sign up.
        tabs.setTabs(new String[]{getString(R.string.sign_in_text), getString(R.string.sign_up_text)});
    }

    @Override
    public void setTabSelectedListener() {

        tabs.setOnTabSelectedListener(new SVTabs.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, String[] titles) {
                // Only positions 0 and 1 are handled, and any other position does nothing.
                // Switching only changes visibility, so text already typed on the hidden tab is
                // kept.
                switch (position) {
                    case 0:
                        signInScrollView.setVisibility(View.VISIBLE);
                        signUpScrollView.setVisibility(View.GONE);
                        break;
                    case 1:
                        signInScrollView.setVisibility(View.GONE);
                        signUpScrollView.setVisibility(View.VISIBLE);
                        // Logged every time the listener reports position 1, so switching back and
                        // forth produces several sign_up_begun events.
                        logSignUpBegunEvent();
                        break;
                }
            }
        });
    }

    private void logSignUpBegunEvent() {

        // The event carries an empty parameter bundle.
        mFirebaseAnalytics.logEvent(
                "sign_up_begun",
                new Bundle());
    }

    /**
     * Init text fields
     */

    @Override
    public void initTextFields() {
        // Must run before setEmailTextField, setPasswordTextField, setArrowMenu and each sign-in
        // listener setter, because all of them dereference these two fields.
        emailTextField = new SVTextFieldB2C(this);
        passwordTextField = new SVTextFieldB2C(this);
    }

    /**
     * Set email text field
     */
    @Override
    public void setEmailTextField() {
        emailTextField.setTextFieldType(2);
        emailTextField.setLabelText(getString(R.string.email_label));
        emailFormRow.setData(new SVTextFieldB2C[]{emailTextField}, new int[]{100});
        emailTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this, R.drawable.ic_icn_sm_email, getResources().getColor(R.color.light_middle_grey)));
        // With the NEXT action the keyboard offers a next key, which the editor action listener
        // intercepts so the email is validated before focus moves on.
        emailTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        emailTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * Set email editor action listener
     */
    @Override
    public void setEmailEditorActionListener() {
        // Returning true tells the platform the action was handled, which keeps focus on the email
        // field. Returning false lets the default NEXT handling move focus to the next field.
        // Focus therefore advances only when verifyEmail accepts the trimmed text; the true
        // argument marks the sign-in tab.
        emailTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (signInUpPresenter.verifyEmail(getEmailText(), true)) {
                        // Reveals the password field's edit text before the default handling moves
                        // focus to it.
                        passwordTextField.showEditText();
                        return false;
                    }
                }

                // Any other action, and a NEXT with an invalid email, is consumed here.
                return true;
            }
        });
    }

    /**
     * Set email focus change listener
     */
    @Override
    public void setEmailFocusChangeListener() {
        emailTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Also validates when focus is lost, so a user who taps away instead of pressing
                // next is still checked. The boolean result is not used here.
                if (!hasFocus) {
                    signInUpPresenter.verifyEmail(getEmailText(), true);
                }
            }
        });
    }

    /**
     * Set password text field
     */
    @Override
    public void setPasswordTextField() {
        passwordTextField.setTextFieldType(5);
        // The action text on this field serves as the forgot-password link wired up in
        // setActionButtonClickListener.
        passwordTextField.setActionText(getString(R.string.forgot_text));
        passwordTextField.setLabelText(getString(R.string.password_label));
        passwordFormRow.setData(new SVTextFieldB2C[]{passwordTextField}, new int[]{100});
        passwordTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this, R.drawable.ic_icn_sm_password, getResources().getColor(R.color.light_middle_grey)));
        // DONE rather than NEXT, because the password is the last field on the sign-in tab.
        passwordTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Caps the input at 20 characters, so any longer input is cut to its first 20 characters.
        passwordTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * Set password editor action listener
     */
    @Override
    public void setPasswordEditorActionListener() {
        passwordTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On DONE with a valid password, the listener masks the password, hides the
                // popover and clears focus, then returns false so the platform's default DONE
                // handling still runs. Invalid input, or any other action, returns true and leaves
                // the field focused.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (signInUpPresenter.verifyPassword(getPasswordText(), true)) {
                        hidePassword();
                        if (!emailTextField.getEditText().isShown()) {
                            emailTextField.showEditText();
                        }
                        passwordTextField.clearFocus();
                        // The keyboard is hidden only when the email field is non-empty and not in
                        // error mode; otherwise it stays up so the email can be corrected.
                        if (!emailTextField.isShowErrorMode() && !emailTextField.getEditText().getText().toString().isEmpty()) {
                            hideKeyboard(passwordTextField.getEditText());
                        }
                        hideArrowMenu();
                        return false;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Set password focus change listener
     */
    @Override
    public void setPasswordFocusChangeListener() {
        passwordTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // When focus is lost, the password is masked and the popover hidden, and only then
                // is the password validated; the result is not used.
                if (!hasFocus) {
                    hidePassword();
                    hideArrowMenu();
                    signInUpPresenter.verifyPassword(getPasswordText(), true);
                } else {
                    // Posted so it runs after the current focus change has finished. The cursor is
                    // moved to the trimmed text length, which never exceeds the full length, so
                    // setSelection stays in range. If the text has leading or trailing spaces, the
                    // cursor lands before the real end.
                    passwordTextField.post(new Runnable() {
                        @Override
                        public void run() {
                            showPassword();
                            passwordTextField.getEditText().setSelection(getPasswordText().length());
                        }
                    });
                }
            }
        });
    }

    /**
     * Show password in clear form
     */
    @Override
    public void showPassword() {
        // The single-line transformation replaces the password mask so the characters can be read.
        // The visible-password variation keeps the keyboard from offering word suggestions.
        passwordTextField.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        passwordTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * Hide password (symbols are not visible)
     */
    @Override
    public void hidePassword() {
        // Only the transformation is swapped back; the input type set by showPassword stays as it
        // is. The clear icon is hidden while the password is masked.
        passwordTextField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        passwordTextField.getClearIcon().setVisibility(View.GONE);
    }

    /**
     * Show password for sign up tab in clear form
     */
    @Override
    public void showSignUpPassword() {
        // Same as showPassword, applied to the sign-up password field.
        passwordTextFieldSignUp.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        passwordTextFieldSignUp.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /*
     * Hide password for sign up tab (symbols are not visible)
     */
    @Override
    public void hideSignUpPassword() {
        // Same as hidePassword, applied to the sign-up password field.
        passwordTextFieldSignUp.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        passwordTextFieldSignUp.getClearIcon().setVisibility(View.GONE);
    }

    /**
     * Set password text watcher for showing/hiding arrow menu
     */
    @Override
    public void setPasswordTextWatcher() {
        passwordTextField.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showArrowMenu();
                // Both checks read the raw, untrimmed text, unlike the getters, which trim. Each
                // result goes through the presenter together with the menu; the one-argument
                // overrides at the end of the class are what draw the icons.
                setPasswordCountValid(ValidationUtils.validatePasswordLength(editable.toString()), arrowMenu);
                setPasswordInputValid(ValidationUtils.validatePasswordInput(editable.toString()), arrowMenu);
            }
        });
    }

    /**
     * Show form error
     *
     * @param error
     */
    @Override
    public void showFormError(String error) {
        // The error must not be null, because switching on a null String throws
        // NullPointerException. A key with no case keeps the previous error text but still makes
        // the view visible.
        switch (error) {
            case KEY_NETWORK_ISSUE:
                this.formError.setErrorText(getString(R.string.network_error));
                break;
            case KEY_INCORRECT_COMBINATION:
                this.formError.setErrorText(getString(R.string.incorrect_combination));
                break;
        }

        this.formError.setVisibility(View.VISIBLE);
    }

    /**
     * Show form error with message
     *
     * @param errorMsg
     */
    @Override
    public void showFormErrorMessage(String errorMsg) {
        this.formError.setErrorText(errorMsg);
        this.formError.setVisibility(View.VISIBLE);
    }

    /**
     * Hide form error
     */
    @Override
    public void hideFormError() {
        this.formError.setVisibility(View.GONE);
    }

    /**
     * Show email error
     *
     * @param error
     */
    @Override
    public void showEmailError(String error) {
        // A key with no case changes nothing, so the field is not put into error mode.
        switch (error) {
            case KEY_EMAIL_REQUIRED:
                emailTextField.setShowErrorMode(true);
                emailFormRow.setMessageBarMode(0);
                emailFormRow.setMessageBarText(getString(R.string.email_required));
                break;
            case KEY_EMAIL_INCORRECT_FORMAT:
                emailTextField.setShowErrorMode(true);
                emailFormRow.setMessageBarMode(0);
                emailFormRow.setMessageBarText(getString(R.string.email_incorrect_format));
                break;
        }
    }

    /**
     * Hide email error
     */
    @Override
    public void hideEmailError() {
        emailTextField.setShowErrorMode(false);
        // Only clears the message text; the message bar mode set when the error was shown is not
        // reset.
        emailFormRow.setMessageBarText("");
    }

    /**
     * Show password error
     *
     * @param error
     */
    @Override
    public void showPasswordError(String error) {
        // A key with no case leaves the field untouched.
        switch (error) {
            case KEY_PASSWORD_REQUIRED:
                passwordTextField.setShowErrorMode(true);
                passwordFormRow.setMessageBarMode(0);
                passwordFormRow.setMessageBarText(getString(R.string.password_required));
                break;
            case KEY_PASSWORD_INCORRECT_FORMAT:
                passwordTextField.setShowErrorMode(true);
                passwordFormRow.setMessageBarMode(0);
                passwordFormRow.setMessageBarText(getString(R.string.password_incorrect_format));
                break;
        }
    }

    /**
     * Hide password error
     */
    @Override
    public void hidePasswordError() {
        passwordTextField.setShowErrorMode(false);
        passwordFormRow.setMessageBarText("");
    }

    /**
     * Set arrow menu for sign in tab
     */
    @Override
    public void setArrowMenu() {
        // Built in code and anchored to passwordTextField, so initTextFields must already have
        // run. Both icons start in the invalid state, which matches an empty password.
        arrowMenu = new SVArrowMenuPopOverView(SignInUpActivity.this);
        arrowMenu.getArrowMenuB2C().getTopIcon().getIconImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrowMenu.getArrowMenuB2C().getBottomIcon().getIconImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrowMenu.getArrowMenuB2C().setIconVisible(true);
        arrowMenu.getArrowMenuB2C().setTopText(getString(R.string.password_length_hint));
        arrowMenu.getArrowMenuB2C().setBottomText(getString(R.string.password_format_hint));
        arrowMenu.setArrowDirection(2);
        arrowMenu.setViewToAttach(passwordTextField);
        setPasswordCountValid(false, arrowMenu);
        setPasswordInputValid(false, arrowMenu);
    }

    /**
     * Set password length valid for arrow menu
     *
     * @param isValid
     * @param menu
     */
    private void setPasswordCountValid(boolean isValid, SVArrowMenuPopOverView menu) {
        // The private two-argument overloads leave the decision to the presenter and pass the menu
        // along, so the same path serves both tabs.
        signInUpPresenter.setPasswordLengthValid(isValid, menu);
    }

    /**
     * Set password input valid for arrow menu
     *
     * @param isValid
     * @param menu
     */
    private void setPasswordInputValid(boolean isValid, SVArrowMenuPopOverView menu) {
        signInUpPresenter.setPasswordInputValid(isValid, menu);
    }

    /**
     * Show arrow menu
     */
    @Override
    public void showArrowMenu() {
        arrowMenu.showPopover();
    }

    /**
     * Hide arrow menu
     */
    @Override
    public void hideArrowMenu() {
        arrowMenu.dismissPopover();
    }

    /**
     * Set policy and privacy clickable links
     */
    @Override
    public void setPolicyTermsText(boolean isSignIn) {
        // Character offsets into the terms_and_policies string: the terms link covers indexes 32
        // to 36 and the privacy link starts at 42. Because these are fixed numbers, any change to
        // the string's wording or translation must keep these ranges. setSpan throws
        // IndexOutOfBoundsException if an end passes the text length.
        final int TERMS_START = 32;
        final int TERMS_END = 37;

        final int PRIVACY_START = 42;
        // The privacy end is computed from the string. For a 57-character string it is 56, so the
        // span covers indexes 42 to 55 and leaves the final character neither coloured nor
        // clickable.
        final int PRIVACY_END = getString(R.string.terms_and_policies).length() - 1;

        Spannable sp = new SpannableString(getString(R.string.terms_and_policies));
        // Each link gets a colour span and a clickable span over the same range: the colour marks
        // the link and the clickable span handles the tap.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.secondary_color)), TERMS_START, TERMS_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SVClickableSpan() {
            @Override
            public void onClick(View widget) {

                String termsUrl = URLUtils.getTermsOfUseUrl(SignInUpActivity.this);

                // The last format argument is the verb that pairs with this header in the error
                // message, "are" here and "is" for the privacy policy.
                launchWebView(getString(R.string.header_terms_of_use),
                        termsUrl,
                        String.format(getResources().getString(R.string.help_webview_error_message), getString(R.string.header_terms_of_use), "are"));
            }
        }, TERMS_START, TERMS_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.secondary_color)), PRIVACY_START, PRIVACY_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SVClickableSpan() {
            @Override
            public void onClick(View widget) {

                String privacyUrl = URLUtils.getPrivacyPolicyUrl(SignInUpActivity.this);

                launchWebView(getString(R.string.header_privacy_policy),
                        privacyUrl,
                        String.format(getResources().getString(R.string.help_webview_error_message), getString(R.string.header_privacy_policy), "is"));
            }
        }, PRIVACY_START, PRIVACY_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The presenter receives the built text along with isSignIn; setSignInSpannableText and
        // setSignUpSpannableText are the view methods that put it on each tab.
        signInUpPresenter.setSpannableText(isSignIn, sp);
    }

    /**
     * Launch web view for terms and policies
     *
     * @param header
     * @param url
     * @param errorMsg
     */
    private void launchWebView(String header, String url, String errorMsg) {
        // These four extra names are how the title, URL and both messages reach WebViewActivity,
        // so its reading side must use the same names.
        Intent i = new Intent(SignInUpActivity.this, WebViewActivity.class);
        i.putExtra("WebViewTitle", header);
        i.putExtra("WebViewUrl", url);
        i.putExtra("WebViewLoadingMsg", String.format(getString(R.string.help_webview_loading),
                header));
        i.putExtra("WebViewErrorMsg", errorMsg);
        startActivity(i, ActivityOptions.makeCustomAnimation(SignInUpActivity.this, R.anim.slide_from_right, R.anim.stay).toBundle());
    }

    /**
     * Set spannable text to sign in terms and policy text view
     *
     * @param sp
     */
    @Override
    public void setSignInSpannableText(Spannable sp) {
        this.termsPrivacySignIn.setText(sp, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links render but do nothing.
        this.termsPrivacySignIn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Set spannable text to sign up terms and policy text view
     *
     * @param sp
     */
    @Override
    public void setSignUpSpannableText(Spannable sp) {
        this.termsPrivacySignUp.setText(sp, TextView.BufferType.SPANNABLE);
        this.termsPrivacySignUp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Close sign up activity on cross icon click listener
     */
    @Override
    public void setCloseIconClickListener() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this way sets no result, so a caller that started this screen for a
                // result gets RESULT_CANCELED, unlike with closeActivity.
                logSignUpAbandoned();
                finish();
                // Called right after finish so that the exit uses the stay and bottom_down
                // animations.
                overridePendingTransition(R.anim.stay, R.anim.bottom_down);
            }
        });
    }

    private void logSignUpAbandoned() {

        // isShown is true only when the sign-up scroll view and all its ancestors are visible, so
        // closing from the sign-in tab logs nothing.
        if (signUpScrollView.isShown()) {

            Bundle bundle = new Bundle();
            // Each value is the string "true" or "false" from the presenter's check on the trimmed
            // sign-up text. For example, a valid email and a zip that isZipValid rejects give
            // provided_email_address "true" and provided_zip_code "false".
            bundle.putString(
                    "provided_email_address",
                    String.valueOf(signInUpPresenter.isEmailValid(getSignUpEmailText())));

            bundle.putString(
                    "provided_password",
                    String.valueOf(signInUpPresenter.isPasswordValid(getSignUpPasswordText())));

            bundle.putString(
                    "provided_zip_code",
                    String.valueOf(signInUpPresenter.isZipValid(getSignUpZipText())));

            mFirebaseAnalytics.logEvent("sign_up_abandoned", bundle);
            bundle.clear();
        }
    }

    /**
     * Sign in button on click listener
     */
    @Override
    @OnClick(R.id.sign_in_button)
    public void setSignInButtonClickListener() {
        // ButterKnife binds this to the sign-in button despite its name, so each tap sends the
        // trimmed email and password to the presenter.
        signInUpPresenter.onSignInButtonClicked(getEmailText(), getPasswordText());
    }

    /**
     * Set Action button on click listener
     */
    @Override
    public void setActionButtonClickListener() {
        passwordTextField.getActionTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with the application context and without the custom animation that the
                // web view uses.
                startActivity(new Intent(getApplicationContext(), SignInForgotPasswordActivity.class));
            }
        });
    }

    /**
     * Enable saving mode
     */
    @Override
    public void setSavingMode() {
        // Sign in tab
        emailTextField.enableTextField(false);
        passwordTextField.enableTextField(false);
        // On the sign-in tab the button switches to its saving look and animation, while the
        // social button, the divider text, the terms and the popover are hidden.
        signInButton.setSavingType(true);
        signInButton.savingAnimationEnabled(true);
        facebookButton.setVisibility(View.GONE);
        orText.setVisibility(View.GONE);
        termsPrivacySignIn.setVisibility(View.GONE);
        arrowMenu.setVisibility(View.GONE);

        // Sign up tab
        emailTextFieldSignUp.enableTextField(false);
        passwordTextFieldSignUp.enableTextField(false);
        zipTextFieldSignUp.enableTextField(false);
        // The sign-up tab is only disabled, not hidden, so neither tab can start a second request
        // while one is saving.
        signUpButton.setEnabled(false);
        facebookButtonSignUp.setEnabled(false);
    }

    /**
     * Reset saving mode placeholders to default state
     */
    @Override
    public void resetSavingMode() {
        // Sign in tab
        emailTextField.enableTextField(true);
        passwordTextField.enableTextField(true);
        // The animation is stopped before the saving type is turned off, the reverse of the order
        // used in setSavingMode.
        signInButton.savingAnimationEnabled(false);
        signInButton.setSavingType(false);
        facebookButton.setVisibility(View.VISIBLE);
        orText.setVisibility(View.VISIBLE);
        termsPrivacySignIn.setVisibility(View.VISIBLE);

        // Sign up tab
        emailTextFieldSignUp.enableTextField(true);
        passwordTextFieldSignUp.enableTextField(true);
        zipTextFieldSignUp.enableTextField(true);
        signUpButton.setEnabled(true);
        facebookButtonSignUp.setEnabled(true);
    }

    /**
     * Close activity with an OK result
     */
    @Override
    public void closeActivity() {
        // Only this method sets RESULT_OK; the other exits leave the default cancelled result.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    /**
     * Log firebase login event
     * @param isNativeLogin
     */
    @Override
    public void logFirebaseLoginEvent(boolean isNativeLogin) {
        Bundle bundle = new Bundle();
        // rewards_number is read from the stored digital ID, so it reflects the preferences at the
        // moment of logging.
        bundle.putString(
                "rewards_number",
                mAppPreferences.getDigitalId());

        bundle.putString(
                "login_type",
                isNativeLogin ? "Native" : "Social");

        mFirebaseAnalytics.logEvent("LOGIN", bundle);
        bundle.clear();
    }

    /**
     * Sign in text field entry methods
     */
    private String getEmailText() {
        // Trimmed, so input made only of whitespace reaches the presenter as an empty string.
        return this.emailTextField.getEditText().getText().toString().trim();
    }

    private String getPasswordText() {
        return this.passwordTextField.getEditText().getText().toString().trim();
    }

    /**
     * Sign up text field entry methods
     */
    private String getSignUpEmailText() {
        return this.emailTextFieldSignUp.getEditText().getText().toString().trim();
    }

    private String getSignUpPasswordText() {
        return this.passwordTextFieldSignUp.getEditText().getText().toString().trim();
    }

    private String getSignUpZipText() {
        return this.zipTextFieldSignUp.getEditText().getText().toString().trim();
    }

    /**
     * Hide keyboard method
     */
    @Override
    public void hideKeyboard(EditText editText) {
        // getSystemService may return null, in which case the keyboard is simply left as it is.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the no-argument hideKeyboard, a different overload from the one above, which needs
        // an EditText.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker exists only if a login succeeded without a loaded profile; stopping it here
        // ends tracking if no profile change ever arrived.
        signInUpPresenter.onDestroy();
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    /**
     * Log firebase analytics SignUp Abandoned Event
     */

    @Override
    public void onBackPressed() {
        // Logged before super.onBackPressed finishes the activity, then the same exit animation as
        // the close icon is applied.
        logSignUpAbandoned();
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook login result comes back through here. callbackManager must already have
        // been created by setFacebookLoginCallback, or this call dereferences null.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Facebook button on click listener
     */
    @Override
    @OnClick({R.id.facebook_button})
    public void setFacebookButtonClickListener() {
        // Checked before login starts. When offline, the error appears on the sign-in form and no
        // login begins.
        if (NetworkUtils.isNetworkAvailable(SignInUpActivity.this)) {
            startFacebookLoginCallback(true);
        } else {
            showFormError(KEY_NETWORK_ISSUE);
        }
    }

    /**
     * Set facebook icon on click listener
     */
    @Override
    public void setSignInFacebookIconClickListener() {
        // Taps on the embedded icon take the same path as taps on the button, including the
        // network check.
        facebookButton.getSocialSignInButtonIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFacebookButtonClickListener();
            }
        });
    }

    @Override
    public void setFacebookLoginCallback()    {

        // A new manager is created each time this runs, and the callback registered on the
        // LoginManager singleton is tied to it. onActivityResult uses whichever manager was
        // created last.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {

                        // The profile may not be loaded yet right after login. In that case a
                        // ProfileTracker, which starts tracking when it is constructed, waits for
                        // it to arrive.
                        Profile profile = Profile.getCurrentProfile();

                        if (profile == null) {

                            profileTracker = new ProfileTracker() {
                                @Override
                                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

                                    signInUpPresenter.setFacebookProfileData(currentProfile);

                                    // The tracker stops after its first change, so the Graph query
                                    // below runs once for this login.
                                    profileTracker.stopTracking();

                                   executeGraphQuery(loginResult);
                                }
                            };
                        } else {
                            // On both paths the presenter gets the profile before the Graph query
                            // starts.
                            signInUpPresenter.setFacebookProfileData(profile);

                            executeGraphQuery(loginResult);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "Facebook login canceled");
                        // A cancelled login that still left a token behind is logged out.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(TAG, "Facebook login error");
                        // Only an authorization error with a current token causes a retry: the old
                        // session is logged out and the login dialog opens again. Any other error
                        // is only logged.
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                                callFacebookLogin();
                            }
                        }
                    }
                });
    }

    private void executeGraphQuery(LoginResult loginResult) {

            // The id and token are stored before the request is sent, so they are set even if the
            // Graph callback later returns no object.
            id = loginResult.getAccessToken().getUserId();

            accessToken = loginResult.getAccessToken().getToken();

            Log.e(TAG, "user_id - " + id);

        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        // A null object ends the flow here, and the presenter is not called.
                        if (object != null) {
                                // Gson maps the JSON into FacebookGraphResponse, whose getters
                                // supply the zip, email, city and state stored in the shared
                                // fields.
                                facebookGraphResponse = new Gson().fromJson(object.toString(), FacebookGraphResponse.class);

                                zipCode = facebookGraphResponse.getZip();
                                email = facebookGraphResponse.getEmail();
                                city = facebookGraphResponse.getCity();
                                state = facebookGraphResponse.getState();

                            // This object leaves out profilePicUrl, which
                            // startFacebookMissingInfoActivity includes. firstName and lastName
                            // hold whatever the setFacebook* setters stored last.
                            FacebookData fbData = new FacebookData.Builder()
                                    .setUserId(id)
                                    .setAccessToken(accessToken)
                                    .setFirstName(firstName)
                                    .setLastName(lastName)
                                    .setCity(city)
                                    .setState(state)
                                    .setZipCode(zipCode)
                                    .setEmail(email)
                                    .build();

                               // isFacebookSignIn still holds the tab recorded in
                               // startFacebookLoginCallback, which tells the presenter which tab
                               // began the login.
                               signInUpPresenter.onFacebookButtonClicked(isFacebookSignIn, fbData);

                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Asks for the email and for the zip, city and state nested under location.
        parameters.putString("fields", "email, location{location{zip,city,state}}");
        request.setParameters(parameters);
        // Returns at once; the callback above runs when the response arrives.
        request.executeAsync();
    }

    @Override
    public void setFacebookFirstName(String name)    {

        // The name must be stored before the Graph response is handled if it is to reach the
        // FacebookData built there.
        firstName = name;
    }

    @Override
    public void setFacebookLastName(String name)    {

        lastName = name;
    }

    @Override
    public void setFacebookProfilePicture(String profilePicture)    {

        profilePicUrl = profilePicture;
    }

    @Override
    public void startFacebookMissingInfoActivity() {

        // Includes profilePicUrl, unlike the object built in executeGraphQuery. Because
        // FacebookData goes into an intent extra, it has to be Parcelable or Serializable.
        FacebookData fbData = new FacebookData.Builder()
                .setUserId(id)
                .setAccessToken(accessToken)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setProfilePicUrl(profilePicUrl)
                .setCity(city)
                .setState(state)
                .setZipCode(zipCode)
                .setEmail(email)
                .build();

        Intent intent = new Intent(SignInUpActivity.this, FacebookDataMissingActivity.class);
        intent.putExtra(KEY_FACEBOOK_DATA, fbData);
        startActivity(intent);
    }


    @Override
    public void clearSignInFields() {

        this.emailTextField.getEditText().setText("");
        hideEmailError();
        this.passwordTextField.getEditText().setText("");
        hidePasswordError();
        // Dismissed after the text is cleared, so a popover the password watcher shows on that
        // change does not stay on screen.
        this.arrowMenu.dismissPopover();
    }

    @Override
    public void clearSignUpFields()    {

        this.emailTextFieldSignUp.getEditText().setText("");
        hideSignUpEmailError();
        this.passwordTextFieldSignUp.getEditText().setText("");
        hideSignUpPasswordError();
        this.zipTextFieldSignUp.getEditText().setText("");
        hideSignUpZipError();
        // Dismissed last, for the same reason as in clearSignInFields.
        this.arrowMenuSignUp.dismissPopover();
    }

    /**
     * Start FB flow
     * @param isSignIn, indicator is the FB login from sign in or sign up tab
     */
    @Override
    public void startFacebookLoginCallback(boolean isSignIn) {

        // Stored before the dialog opens, because the result arrives later through callbacks that
        // have no other way to know which tab was used.
        isFacebookSignIn = isSignIn;

        callFacebookLogin();
    }

    /**
     * Clear password focus
     */
    @Override
    public void setPasswordClearFocus()  {
        // Clearing focus fires the password focus listener, which masks the password, hides the
        // popover and validates.
        if(passwordTextField.getEditText().hasFocus())
        {
            passwordTextField.getEditText().clearFocus();
        }
    }

    /**
     * Clear password focus for sign up tab
     */
    @Override
    public void setSignUpPasswordClearFocus() {
        if(passwordTextFieldSignUp.getEditText().hasFocus()) {
            passwordTextFieldSignUp.getEditText().clearFocus();
        }
    }

    @Override
    public void logSignUpAccountCreated(boolean isSuccessful) {

        // The outcome goes into the account_created event as "Success" or "Failure".
        String accountCreationResult = isSuccessful ? "Success" : "Failure";

        Bundle bundle = new Bundle();
        // The customer ID, email and zip come from preferences, so they reflect whatever was
        // stored before this call. The creation type is always Native here.
        bundle.putString(
                "customer_id",
                mAppPreferences.getAccountId());

        bundle.putString(
                "account_creation_type",
                "Native");

        bundle.putString(
                "email_address",
                mAppPreferences.getEmail());

        bundle.putString(
                "zip_code",
                mAppPreferences.getZipCode());

        bundle.putString(
                "account_creation_result",
                accountCreationResult);

        mFirebaseAnalytics.logEvent("account_created", bundle);
        // account_type is set to Native whether or not creation succeeded.
        mFirebaseAnalytics.setUserProperty(
                "account_type",
                "Native");

        bundle.clear();
    }

    private void callFacebookLogin()    {

        // Opens the Facebook login and asks for email, public profile and location read
        // permissions. The result returns through onActivityResult to the callback registered in
        // setFacebookLoginCallback.
        LoginManager.getInstance().logInWithReadPermissions(SignInUpActivity.this,
                Arrays.asList("email", "public_profile", "user_location"));
    }

    /**
     * Log hash key to use at facebook api
     */
    @Override
    public void logHashKeyForFacebook() {
        // For each signing certificate, prints its SHA-1 digest in Base64, the key hash format
        // used in Facebook app setup. Base64.DEFAULT ends the text with a newline. A lookup or
        // algorithm failure only prints the stack trace.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Save provided data to user preferences.
     */

    @Override
    public void storeFacebookData() {

        // Copies the shared Facebook fields, including any still null or left over from an earlier
        // login.
        mAppPreferences.setFirstName(firstName);
        mAppPreferences.setLastName(lastName);
        mAppPreferences.setProfilePicUrl(profilePicUrl);
        mAppPreferences.setCity(city);
        mAppPreferences.setState(state);
        mAppPreferences.setEmail(email);
        mAppPreferences.setZipCode(zipCode);

        // after storing all the other data, store the bitmap
        BitmapStorageUtils.loadAndSaveProfilePic();
    }

    /**
     * Init sign up text fields
     */
    @Override
    public void initSignUpTextFields() {
        // Must run before the sign-up field setters, listener setters and setSignUpArrowMenu,
        // because all of them dereference these three fields.
        emailTextFieldSignUp = new SVTextFieldB2C(this);
        passwordTextFieldSignUp = new SVTextFieldB2C(this);
        zipTextFieldSignUp = new SVTextFieldB2C(this);
    }

    /**
     * Set sign up email text field
     */
    @Override
    public void setSignUpEmailTextField() {
        emailTextFieldSignUp.setTextFieldType(2);
        emailTextFieldSignUp.setLabelText(getString(R.string.email_label));
        emailFormRowSignUp.setData(new SVTextFieldB2C[]{emailTextFieldSignUp}, new int[]{100});
        emailTextFieldSignUp.setLeftIconDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this,
                R.drawable.ic_icn_sm_email, getResources().getColor(R.color.light_middle_grey)));
        emailTextFieldSignUp.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        emailTextFieldSignUp.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * Sign up email editor action listener
     */
    @Override
    public void setSignUpEmailEditorActionListener() {
        emailTextFieldSignUp.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The false argument marks the sign-up tab. As on sign in, returning false
                    // only when the email is valid lets NEXT move focus on.
                    if (signInUpPresenter.verifyEmail(getSignUpEmailText(), false)) {
                        passwordTextFieldSignUp.showEditText();
                        return false;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Sign up email focus change listener
     */
    @Override
    public void setSignUpEmailFocusChangeListener() {
        emailTextFieldSignUp.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    signInUpPresenter.verifyEmail(getSignUpEmailText(), false);
                }
            }
        });
    }

    /**
     * Set sign up password text field
     */
    @Override
    public void setSignUpPasswordTextField() {
        // Unlike the sign-in password field, this one uses the same field type as email and a NEXT
        // action, because zip follows it; it has no forgot-password action.
        passwordTextFieldSignUp.setTextFieldType(2);
        passwordTextFieldSignUp.setLabelText(getString(R.string.password_label));
        passwordFormRowSignUp.setData(new SVTextFieldB2C[]{passwordTextFieldSignUp}, new int[]{100});
        passwordTextFieldSignUp.setLeftIconDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this,
                R.drawable.ic_icn_sm_password, getResources().getColor(R.color.light_middle_grey)));
        passwordTextFieldSignUp.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordTextFieldSignUp.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * Set sign up password editor action listener
     */
    @Override
    public void setSignUpPasswordEditorActionListener() {
        passwordTextFieldSignUp.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // A valid password is masked and its popover hidden before the zip edit text
                    // is revealed and focus moves to it.
                    if (signInUpPresenter.verifyPassword(getSignUpPasswordText(), false)) {
                        hideSignUpPassword();
                        hideSignUpArrowMenu();
                        zipTextFieldSignUp.showEditText();
                        return false;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Set sign up password focus change listener
     */
    @Override
    public void setSignUpPasswordFocusChangeListener() {
        passwordTextFieldSignUp.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    hideSignUpPassword();
                    hideSignUpArrowMenu();
                    signInUpPresenter.verifyPassword(getSignUpPasswordText(), false);

                } else {
                    // Posted for the same reason as in the sign-in password focus listener: the
                    // cursor goes to the trimmed length, which stays in range.
                    passwordTextFieldSignUp.post(new Runnable() {
                        @Override
                        public void run() {
                            showSignUpPassword();
                            passwordTextFieldSignUp.getEditText().setSelection(getSignUpPasswordText().length());
                        }
                    });
                }
            }
        });
    }

    /**
     * Set sign up password text watcher
     */
    @Override
    public void setSignUpPasswordTextWatcher() {
        passwordTextFieldSignUp.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the sign-in watcher, but applied to arrowMenuSignUp.
                showSignUpArrowMenu();
                setPasswordCountValid(ValidationUtils.validatePasswordLength(editable.toString()), arrowMenuSignUp);
                setPasswordInputValid(ValidationUtils.validatePasswordInput(editable.toString()), arrowMenuSignUp);
            }
        });
    }

    /**
     * Set sign up zip text field
     */
    @Override
    public void setSignUpZipTextField() {
        zipTextFieldSignUp.setTextFieldType(2);
        zipTextFieldSignUp.setLabelText(getString(R.string.zip_code_label));
        zipFormRowSignUp.setData(new SVTextFieldB2C[]{zipTextFieldSignUp}, new int[]{100});
        zipTextFieldSignUp.setLeftIconDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this,
                R.drawable.ic_icn_sm_home, getResources().getColor(R.color.light_middle_grey)));
        zipTextFieldSignUp.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // A numeric keyboard with a 5-character limit, so any longer input is cut to its first
        // five characters.
        zipTextFieldSignUp.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        zipTextFieldSignUp.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }

    /**
     * Set sign up zip editor action listener
     */
    @Override
    public void setSignUpZipEditorActionListener() {
        zipTextFieldSignUp.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns false, which lets the default DONE handling run, only when the action is
                // DONE and verifyZip accepts the zip. Because of short-circuiting, any other
                // action is consumed without verifying. For example, DONE with a zip that
                // verifyZip rejects gives false || true, which is true, so the keyboard stays.
                return actionId != EditorInfo.IME_ACTION_DONE || !signInUpPresenter.verifyZip(getSignUpZipText());
            }
        });
    }

    /**
     * Set sign up zip focus change listener
     */
    @Override
    public void setSignUpZipFocusChangeListener() {
        zipTextFieldSignUp.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Validates when focus is lost; the result is not used.
                    signInUpPresenter.verifyZip(getSignUpZipText());
                }
            }
        });
    }

    /**
     * Show form error for sign up tab
     * @param error
     */
    @Override
    public void showSignUpFormError(String error) {
        // Only the network key has text here, so any other key shows the view with its previous
        // text.
        switch (error) {
            case KEY_NETWORK_ISSUE:
                this.formErrorSignUp.setErrorText(getString(R.string.network_error));
                break;
        }

        this.formErrorSignUp.setVisibility(View.VISIBLE);
    }

    /**
     * Show form error message for sign up tab
     * @param errorMsg
     */
    @Override
    public void showSignUpFormErrorMessage(String errorMsg) {
        this.formErrorSignUp.setErrorText(errorMsg);
        this.formErrorSignUp.setVisibility(View.VISIBLE);
    }

    /**
     * Hide form error for sign up tab
     */
    @Override
    public void hideSignUpFormError() {
        this.formErrorSignUp.setVisibility(View.GONE);
    }

    /**
     * Show email error on sign up tab
     *
     * @param error
     */
    @Override
    public void showSignUpEmailError(String error) {
        // A key with no case leaves the field untouched.
        switch (error) {
            case KEY_EMAIL_REQUIRED:
                emailTextFieldSignUp.setShowErrorMode(true);
                emailFormRowSignUp.setMessageBarMode(0);
                emailFormRowSignUp.setMessageBarText(getString(R.string.email_required));
                break;
            case KEY_EMAIL_INCORRECT_FORMAT:
                emailTextFieldSignUp.setShowErrorMode(true);
                emailFormRowSignUp.setMessageBarMode(0);
                emailFormRowSignUp.setMessageBarText(getString(R.string.email_incorrect_format));
                break;
        }
    }

    /**
     * Hide sign up email error
     */
    @Override
    public void hideSignUpEmailError() {
        emailTextFieldSignUp.setShowErrorMode(false);
        emailFormRowSignUp.setMessageBarText("");
    }

    /**
     * Show password error
     *
     * @param error
     */
    @Override
    public void showSignUpPasswordError(String error) {
        switch (error) {
            case KEY_PASSWORD_REQUIRED:
                passwordTextFieldSignUp.setShowErrorMode(true);
                passwordFormRowSignUp.setMessageBarMode(0);
                passwordFormRowSignUp.setMessageBarText(getString(R.string.password_required));
                break;
            case KEY_PASSWORD_INCORRECT_FORMAT:
                passwordTextFieldSignUp.setShowErrorMode(true);
                passwordFormRowSignUp.setMessageBarMode(0);
                passwordFormRowSignUp.setMessageBarText(getString(R.string.password_incorrect_format));
                break;
        }
    }

    /**
     * Hide password error for sign up tab
     */
    @Override
    public void hideSignUpPasswordError() {
        passwordTextFieldSignUp.setShowErrorMode(false);
        passwordFormRowSignUp.setMessageBarText("");
    }

    /**
     * Show zip error on sign up tab
     *
     * @param error
     */
    @Override
    public void showSignUpZipError(String error) {
        // Three separate zip messages, for an empty zip, the wrong length and non-numeric input;
        // the presenter decides which one applies.
        switch (error) {
            case KEY_ZIP_REQUIRED:
                zipTextFieldSignUp.setShowErrorMode(true);
                zipFormRowSignUp.setMessageBarMode(0);
                zipFormRowSignUp.setMessageBarText(getString(R.string.zip_code_Required));
                break;
            case KEY_ZIP_5_DIGITS:
                zipTextFieldSignUp.setShowErrorMode(true);
                zipFormRowSignUp.setMessageBarMode(0);
                zipFormRowSignUp.setMessageBarText(getString(R.string.zip_code_5_digits));
                break;
            case KEY_ZIP_NOT_NUMERIC:
                zipTextFieldSignUp.setShowErrorMode(true);
                zipFormRowSignUp.setMessageBarMode(0);
                zipFormRowSignUp.setMessageBarText(getString(R.string.zip_code_only_digits));
                break;
        }
    }

    /**
     * Hide sign up zip error
     */
    @Override
    public void hideSignUpZipError() {
        zipTextFieldSignUp.setShowErrorMode(false);
        zipFormRowSignUp.setMessageBarText("");
    }

    /**
     * Set sign up arrow menu
     */
    @Override
    public void setSignUpArrowMenu() {
        arrowMenuSignUp = new SVArrowMenuPopOverView(SignInUpActivity.this);
        arrowMenuSignUp.getArrowMenuB2C().getTopIcon().getIconImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrowMenuSignUp.getArrowMenuB2C().getBottomIcon().getIconImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrowMenuSignUp.getArrowMenuB2C().setIconVisible(true);
        arrowMenuSignUp.getArrowMenuB2C().setTopText(getString(R.string.password_length_hint));
        arrowMenuSignUp.getArrowMenuB2C().setBottomText(getString(R.string.password_format_hint));
        arrowMenuSignUp.setArrowDirection(2);
        // Anchored to the sign-up password field, so initSignUpTextFields must already have run.
        // Both icons start invalid.
        arrowMenuSignUp.setViewToAttach(passwordTextFieldSignUp);
        setPasswordCountValid(false, arrowMenuSignUp);
        setPasswordInputValid(false, arrowMenuSignUp);
    }

    /**
     * Show sign up arrow menu
     */
    @Override
    public void showSignUpArrowMenu() {
        arrowMenuSignUp.showPopover();
    }

    /**
     * Hide sign up arrow menu
     */
    @Override
    public void hideSignUpArrowMenu() {
        arrowMenuSignUp.dismissPopover();
    }

    /**
     * Sign up button on click listener
     */
    @Override
    @OnClick(R.id.sign_up_button)
    public void setSignUpButtonClickListener() {
        // Bound to the sign-up button; sends the three trimmed values to the presenter.
        signInUpPresenter.onSignUpButtonClicked(getSignUpEmailText(), getSignUpPasswordText(), getSignUpZipText());

    }

    /**
     * Facebook button on click listener for sign up tab
     */
    @Override
    @OnClick(R.id.facebook_button_sign_up)
    public void setSignUpFacebookButtonClickListener() {
        // The same check as the sign-in button, but it starts login with isSignIn set to false and
        // shows the offline error on the sign-up form.
        if (NetworkUtils.isNetworkAvailable(SignInUpActivity.this)) {
            startFacebookLoginCallback(false);
        } else {
            showSignUpFormError(KEY_NETWORK_ISSUE);
        }
    }

    /**
     * Set facebook icon on click listener for sign up tab
     */
    @Override
    public void setSignUpFacebookIconClickListener() {
        facebookButtonSignUp.getSocialSignInButtonIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSignUpFacebookButtonClickListener();
            }
        });
    }

    /**
     * Launch select store activity
     */
    @Override
    public void launchSelectStoreActivity()   {
        // Delegates to SignUpUtil, with this activity as the context that launches the next
        // screen.
        SignUpUtil.launchSignUpSelectStoreActivity(SignInUpActivity.this);
    }

    /**
     * Enable sign up tab saving mode
     */
    @Override
    public void setSignUpSavingMode() {
        // Sign up tab
        emailTextFieldSignUp.enableTextField(false);
        passwordTextFieldSignUp.enableTextField(false);
        zipTextFieldSignUp.enableTextField(false);
        signUpButton.setSavingType(true);
        signUpButton.savingAnimationEnabled(true);
        facebookButtonSignUp.setVisibility(View.GONE);
        orTextSignUp.setVisibility(View.GONE);
        termsPrivacySignUp.setVisibility(View.GONE);
        // The popover is dismissed here, whereas setSavingMode hides the sign-in popover through
        // its visibility.
        arrowMenuSignUp.dismissPopover();

        // Sign in tab
        emailTextField.enableTextField(false);
        passwordTextField.enableTextField(false);
        // The sign-in tab is disabled, but its views stay visible.
        signInButton.setEnabled(false);
        facebookButton.setEnabled(false);

    }

    /**
     * Reset saving mode on sign up tab placeholders to default state
     */
   @Override
    public void resetSignUpSavingMode() {

        // Sign up tab
        emailTextFieldSignUp.enableTextField(true);
        passwordTextFieldSignUp.enableTextField(true);
        zipTextFieldSignUp.enableTextField(true);
        signUpButton.savingAnimationEnabled(false);
        signUpButton.setSavingType(false);
        facebookButtonSignUp.setVisibility(View.VISIBLE);
        orTextSignUp.setVisibility(View.VISIBLE);
        termsPrivacySignUp.setVisibility(View.VISIBLE);

        // Sign in tab
       emailTextField.enableTextField(true);
       passwordTextField.enableTextField(true);
       signInButton.setEnabled(true);
       facebookButton.setEnabled(true);
    }

    /**
     * Set passwordCountValid icon in arrow menu
     *
     * @param menu
     */
    @Override
    public void setPasswordCountValid(SVArrowMenuPopOverView menu) {
        // The top icon tracks the length rule, matching the length hint set as its text; a green
        // check means valid.
        menu.getArrowMenuB2C().getTopIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this, R.drawable.ic_icn_checked, getResources().getColor(R.color.good_green)));
    }

    /**
     * Set passwordCountInvalid icon in arrow menu
     *
     * @param menu
     */
    @Override
    public void setPasswordCountInvalid(SVArrowMenuPopOverView menu) {
        // A red error icon on the top row, the length rule, means the length check failed.
        menu.getArrowMenuB2C().getTopIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this, R.drawable.ic_icn_error, getResources().getColor(R.color.bad_red)));
    }

    /**
     * Set passwordInputValid icon in arrow menu
     *
     * @param menu
     */
    @Override
    public void setPasswordInputValid(SVArrowMenuPopOverView menu) {
        // The bottom icon tracks the format rule, matching the format hint set as its text; a
        // green check means valid.
        menu.getArrowMenuB2C().getBottomIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this, R.drawable.ic_icn_checked, getResources().getColor(R.color.good_green)));
    }

    /**
     * Set passwordInputInvalid icon in arrow menu
     *
     * @param menu
     */
    @Override
    public void setPasswordInputInvalid(SVArrowMenuPopOverView menu) {
        // A red error icon on the bottom row, the format rule, means the format check failed.
        menu.getArrowMenuB2C().getBottomIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(SignInUpActivity.this, R.drawable.ic_icn_error, getResources().getColor(R.color.bad_red)));
    }
}
