/*
 * Shows the customer service screen: a contact card filled from remote config or from the selected
 * store, a call action gated by the phone permission, and a feedback link that emails a
 * compressed, encrypted log. onCreate injects the presenter and remote config, binds the views,
 * then attaches itself to the presenter and starts its first load, while the view methods below
 * fill and wire the card. mStore and numberToCall are shared state: setStoreData sets the store, a
 * phone tap picks the number, and the call dialog reads both, possibly only after the permission
 * result arrives. A second path picks a text file, decrypts and decompresses it into the plain
 * log, and emails that.
 */
package com.ixvito.android.feature.myaccount.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.ContactUsPresenter;
import com.ixvito.android.feature.stores.utils.StoreUtils;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVContactUsB2C;
import com.ixvito.android.utils.LogCatUtils;
import com.ixvito.android.utils.VectorColorUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class ContactUsActivity extends BaseActivity implements ContactUsView, PermissionListener {

    private static final String TAG = "ContactUsActivity";
    @Inject
    ContactUsPresenter mContactUsPresenter;
    @BindView(R.id.app_bar)
    SVAppBarB2C appBar;
    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    @BindView(R.id.contact_us)
    SVContactUsB2C contactUs;
    @BindView(R.id.app_version)
    TextView appVersion;
    /**
     * Number the confirm dialog dials; each phone tap sets it just before askCallPermissions, so
     * it still holds the last tapped number when the permission result comes back.
     */
    private String numberToCall;
    /**
     * Null until setStoreData runs; the name and phone fallbacks check for null, while the
     * pharmacy methods read it directly and so need setStoreData to have run first.
     */
    private Store mStore;
    /**
     * Request code for the file picker; onActivityResult handles only results that carry this
     * code.
     */
    private static final int KEY_DECRYPT_FILE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        // Dagger fills mContactUsPresenter and mFirebaseRemoteConfig here; both are dereferenced
        // right below and in the view callbacks.
        DaggerMyAccountComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build()
                .inject(this);

        // ButterKnife assigns appBar, contactUs and appVersion, so the views are bound before the
        // presenter is attached and started.
        ButterKnife.bind(this);
        mContactUsPresenter.onAttachView(this);
        mContactUsPresenter.onFirstLoad();
    }

    @Override
    public void setHeaderImage() {
        // AppCompatResources loads the branded header as a drawable, including vector drawables on
        // older platforms, and it replaces the card's main image.
        contactUs.getStoreContactInfo().getSvStyledImage().setMainImageDrawable(AppCompatResources.getDrawable
                (this, R.drawable.img_branded_header));
    }


    @Override
    public void setCustomerServiceDetails() {
        // Remote config wins over store data: a non-empty address is shown here, and setStoreData
        // writes its own address only when this key is empty, so the two never overwrite each
        // other whichever runs first.
        String address = mFirebaseRemoteConfig.getString("customer_service_address");
        if (!TextUtils.isEmpty(address)) {
            // Config holds line breaks as a backslash followed by n; they become real newlines, so
            // a value written as A\nB shows as two lines, A and B.
            contactUs.getStoreContactInfo().setAddressText1(address.replace("\\n", "\n"));
        }
        // Same rule for the phone: it is set here only when non-empty, otherwise setStoreData
        // shows the store phone.
        if (!TextUtils.isEmpty(mFirebaseRemoteConfig.getString("customer_service_phone_num"))) {
            contactUs.getStoreContactInfo().setActionText3(mFirebaseRemoteConfig.getString("customer_service_phone_num"));
        }
    }

    /**
     * Opens the system document picker limited to openable text files; the chosen document comes
     * back to onActivityResult under KEY_DECRYPT_FILE.
     */
    private void chooseLogFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        startActivityForResult(intent, KEY_DECRYPT_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Other request codes and cancelled picks are ignored.
        if (requestCode == KEY_DECRYPT_FILE && resultCode == Activity.RESULT_OK) {
            // Stays null when the result carries no data intent.
            Uri uri = null;
            if (resultData != null) {
                uri = resultData.getData();
            }
            Log.i(TAG, "uri -  " + uri);
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader = null;
            try {
                // The content resolver reads the picked document through its URI, which reaches
                // providers outside this app's own storage.
                InputStream inputStream =
                        getContentResolver().openInputStream(uri);
                reader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line;
                stringBuilder = new StringBuilder();
                // readLine drops line terminators, so lines are joined with no separator: a file
                // holding "ab" and "cd" on two lines yields "abcd".
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // reader is non-null only once the stream has opened, so close runs only for an
                // opened stream.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.i(TAG, "content is - " + stringBuilder.toString());
            decryptFile(stringBuilder.toString());

        }
    }

    /**
     * Runs the feedback path in reverse: the text is decrypted with the same key string that
     * sendFeedbackEmail uses into the zipped log file, that file is decompressed into the plain
     * log file, and the plain log is mailed. Both files live in getFilesDir. A decryption
     * IOException is printed and decompression still runs on whatever the zipped file holds.
     */
    private void decryptFile(String content) {
        try {
            LogCatUtils.decryptString(
                    content,
                    new File(getFilesDir(), LogCatUtils.getZippedLogFileName(this)),
                    "LOG_FILE_ENCRYPTION_KEY_HERE_32B");
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogCatUtils.decompressGzipFile(
                getFilesDir() + "/" + LogCatUtils.getZippedLogFileName(this),
                getFilesDir() + "/" + LogCatUtils.getLogFileName(this));
        String feedbackEmail = mFirebaseRemoteConfig.getString("feedback_email");
        // Falls back to the app name when no store has been set.
        String storeName = mStore != null ? mStore.name : getString(R.string.app_name);
        // Client info for the body; for example store "Main" on Android 9 gives "Main
        // v3.0.2(11589)" and then "Android v9" on the next line.
        String clientInfo = storeName + " v3.0.2(11589)"
                + "\nAndroid v"
                + Build.VERSION.RELEASE;
        // The four newlines end the prompt line and leave three empty lines between it and the
        // client info.
        String emailBody = getString(R.string.provide_details) + "\n\n\n\n" + clientInfo;
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        // The later setType call replaces this type, so the intent is sent as "text/plain".
        email.setType("plain/text");
        // FLAG_ACTIVITY_NEW_TASK starts the mail app in its own task.
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        email.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        // FileProvider gives the mail app a content URI for this private file; the authority must
        // match a provider declared for the app and the file must lie under its configured paths,
        // or getUriForFile throws IllegalArgumentException.
        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                this,
                "com.ixvito.android.shopnsave.provider",
                new File(getFilesDir(), LogCatUtils.getLogFileName(this))));
        email.putExtra(Intent.EXTRA_CC, new String[]{getString(R.string.feedback_email_cc)});
        email.putExtra(Intent.EXTRA_SUBJECT, "Decrypted Log File");
        email.putExtra(Intent.EXTRA_TEXT, emailBody);
        email.setType("text/plain");
        startActivity(email);
    }

    @Override
    public void setDecryptFile() {
    }

    /**
     * Keeps the store for later taps and dialogs, then fills the card; address and phone come from
     * the store only when the matching remote config key is empty. For example city "Springfield",
     * state "IL" and zip "62701" give the second address line "Springfield, IL 62701".
     */
    @Override
    public void setStoreData(Store store) {
        this.mStore = store;
        contactUs.getStoreContactInfo().setStoreNameText(mStore.name);
        if (TextUtils.isEmpty(mFirebaseRemoteConfig.getString("customer_service_address"))) {
            // The first address line is the attention label, then the street address on the next
            // line.
            contactUs.getStoreContactInfo().setAddressText1(getResources().getString(R.string.attn_customer_service) + "\n" + mStore.address);
            contactUs.getStoreContactInfo().setAddressText2(mStore.city + ", " + mStore.state + " " + mStore.zipCode);
        }
        if (TextUtils.isEmpty(mFirebaseRemoteConfig.getString("customer_service_phone_num"))) {
            contactUs.getStoreContactInfo().setActionText3(mStore.phone);
        }
    }

    /**
     * Reads pharmacyPhone from mStore, so setStoreData must have run before this.
     */
    @Override
    public void showPharmacyPhoneSection() {
        contactUs.getStoreContactInfo().setActionText4(mStore.pharmacyPhone);
    }

    @Override
    public void hidePharmacyPhoneSection() {
        contactUs.getStoreContactInfo().setNoPharmacyView();
    }

    /**
     * Wires both phone actions; each sets numberToCall and then asks for the permission, which
     * leads to the confirm dialog.
     */
    @Override
    public void setPhoneNumberClickListener() {
        contactUs.getStoreContactInfo().getActionTextView3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config number comes first, then the store phone; with neither a config
                // number nor a store the tap does nothing.
                if (!TextUtils.isEmpty(mFirebaseRemoteConfig.getString("customer_service_phone_num"))) {
                    numberToCall = mFirebaseRemoteConfig.getString("customer_service_phone_num");
                    askCallPermissions();
                } else {
                    if (mStore != null) {
                        numberToCall = mStore.phone;
                        askCallPermissions();
                    }
                }
            }
        });
        contactUs.getStoreContactInfo().getActionTextView4().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the store's pharmacy number, so mStore must be set by the time of the tap.
                numberToCall = mStore.pharmacyPhone;
                askCallPermissions();
            }
        });
    }

    @Override
    public void setSendEmailClickListener() {
        // A tap on the feedback row's action text starts the email flow.
        contactUs.getStoreFeedback().getActionTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedbackEmail();
            }
        });
    }

    /**
     * Generates the log, then compresses and encrypts it using the zipped and plain log file
     * names, and attaches the file under the plain log name. Each step reads what the one before
     * it wrote. An encryption IOException is printed, and the email is sent without the log.
     */
    private void sendFeedbackEmail() {
        LogCatUtils.generateLogFile(this);
        // Stays true unless encryption throws; it decides whether the log is attached.
        boolean encrypted = true;

        LogCatUtils.compressToGzipFile(
                new File(getFilesDir(), LogCatUtils.getZippedLogFileName(this)),
                getFilesDir() + "/" + LogCatUtils.getLogFileName(this));
        try {
            LogCatUtils.encryptFile(
                    new File(getFilesDir(), LogCatUtils.getZippedLogFileName(this)),
                    new File(getFilesDir(), LogCatUtils.getLogFileName(this)),
                    "LOG_FILE_ENCRYPTION_KEY_HERE_32B");
        } catch (IOException e) {
            e.printStackTrace();
            encrypted = false;
        }
        String feedbackEmail = mFirebaseRemoteConfig.getString("feedback_email");
        String storeName = mStore != null ? mStore.name : getString(R.string.app_name);

        // The email_subject format gets the store name, or the app name without a store, as its
        // argument.
        String emailSubject = String.format(getString(R.string.email_subject), storeName);
        String clientInfo = storeName + " v3.0.2(11589)"
                + "\nAndroid v"
                + Build.VERSION.RELEASE;
        String emailBody = getString(R.string.provide_details) + "\n\n\n\n" + clientInfo;
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        email.setType("plain/text");
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        email.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        // When encryption failed the email goes out with no attachment.
        if (encrypted) {
            email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    this,
                    "com.ixvito.android.shopnsave.provider",
                    new File(getFilesDir(), LogCatUtils.getLogFileName(this))));
        }
        email.putExtra(Intent.EXTRA_CC, new String[]{getString(R.string.feedback_email_cc)});
        email.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        email.putExtra(Intent.EXTRA_TEXT, emailBody);
        email.setType("text/plain");
        startActivity(email);
    }

    @Override
    public void setAppVersionInfo() {
        // Both operands are string literals, so the comparison is false and the label is always
        // "Version 3.0.2(11589)"; the " TEST" suffix appears only when the first literal is
        // "debug".
        appVersion.setText("release".equals("debug") ? "Version 3.0.2(11589)" + " TEST" : "Version 3.0.2(11589)");
    }

    @Override
    public void initViews() {
        // The back icon drawable is tinted white before it is set as the icon background.
        appBar.getIconLeft().getIconImage().setBackground(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back, getResources().getColor(R.color.white)));
    }

    @Override
    public void hideStoreInfoView() {
        // GONE removes the card from layout so it takes no space.
        contactUs.getStoreContactInfo().setVisibility(View.GONE);
    }

    /**
     * Without the call permission it requests it and registers this activity as listener, so
     * onCallPhonePermissionResult shows the dialog once granted; with the permission already held,
     * the dialog shows at once.
     */
    public void askCallPermissions() {
        if (!isCallPhonePermissionEnabled()) {
            requestCallPhonePermissions();
            setPermissionResultListener(this);
        } else {
            if (isCallPhonePermissionEnabled()) {
                showCallDialog();
            }
        }
    }

    private void showCallDialog() {
        // The title names the store or, without one, the app; the dialog is handed numberToCall to
        // dial.
        StoreUtils.showConfirmCallDialog(this, String.format(getString(R.string.confirm_customer_service_call), mStore != null ? mStore.name : this.getString(R.string.app_name)), numberToCall);
    }

    @Override
    public void onCameraPermissionResult(boolean isGranted) {

    }

    @Override
    public void onLocationPermissionResult(boolean isGranted) {
    }

    @Override
    public void onCallPhonePermissionResult(boolean isGranted) {
        // A denial shows no dialog and leaves the screen unchanged.
        if (isGranted) {
            showCallDialog();
        }
    }

    @Override
    public void setBackIconClickListener() {
        appBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this screen and returns to the one below it.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is notified after the activity's own teardown has run.
        super.onDestroy();
        mContactUsPresenter.onDestroy();
    }
}
