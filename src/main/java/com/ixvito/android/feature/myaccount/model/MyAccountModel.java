/*
 * Sends the change-password and communication requests through MyAccountService and turns each
 * HTTP reply into one Boolean or an error. Each call passes the same leading values: a version
 * string, the OS version, the user token from preferences, a signature string, the banner id and
 * the customer login id. On success, preferences are written inside flatMap, so the write finishes
 * on the thread that delivers the reply before the subscriber sees the value.
 */
package com.ixvito.android.feature.myaccount.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvito.android.feature.myaccount.webservice.MyAccountService;
import com.ixvito.android.feature.myaccount.webservice.request.ChangePasswordRequestBody;
import com.ixvito.android.feature.signin_up.webservice.common.Communication;
import com.ixvito.android.feature.signin_up.webservice.common.ErrorResponse;
import com.ixvito.android.feature.signin_up.webservice.common.Subscription;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.ErrorMappingUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Changes the signed-in customer's password and e-mail subscription, and keeps AppPreferences in
 * step with what the server stored. An error reply is emitted as an Exception carrying the
 * server's message, or the generic one when it sends none.
 */
public class MyAccountModel {

    /**
     * Both collaborators come from the constructor and are never reassigned; the preferences are
     * read to build each request and written only after a successful reply.
     */
    private MyAccountService mMyAccountService;
    private AppPreferences mAppPreferences;

    @Inject
    public MyAccountModel(MyAccountService myAccountService, AppPreferences appPreferences) {
        mMyAccountService = myAccountService;
        mAppPreferences = appPreferences;
    }

    /**
     * Emits true once the server has taken the new password, which is then also the one saved for
     * signing in again.
     */
    public Observable<Boolean> changePassword(String currentPassword, final String newPassword) {
        // Only HTTP 200 counts as success; any other code, including other 2xx codes, becomes an
        // error built from the code and the parsed error body.
        return mMyAccountService.changePassword("3.0.2", BuildConstant.OS_VERSION,
                mAppPreferences.getUserToken(), "YOUR_SOFTWARE_SIGNATURE",
                mAppPreferences.getBannerId(), mAppPreferences.getCustomerLoginId(),
                new ChangePasswordRequestBody(currentPassword, newPassword))
                .flatMap(new Function<Response<ResponseBody>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // The success body is not used, so it is closed here; OkHttp
                                // expects response bodies to be closed so the connection can be
                                // released.
                                response.body().close();
                            }
                            // The saved password changes only after the server accepts the change,
                            // so a failed request leaves the old one in place.
                            mAppPreferences.setPassword(newPassword);
                            return Observable.just(true);
                        }
                        // This is wrapped as a plain Exception, which lets subscribers tell a
                        // server refusal from the IOException Retrofit raises for a failed
                        // connection.
                        return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),
                                getServiceErrorMessage(response.errorBody()))));
                    }
                });
    }

    /**
     * Sends the stored communication choices with the e-mail one set to acceptEmail, and emits the
     * e-mail choice as the server stored it.
     */
    public Observable<Boolean> updateCommunication(boolean acceptEmail) {
        // Rebuilds the subscription list from the JSON string kept in preferences, so the request
        // resends the stored subscriptions unchanged.
        List<Subscription> subscriptions = new Gson().fromJson(mAppPreferences.getSubscription(),
                new TypeToken<List<Subscription>>() {}.getType());
        // SMS and direct-mail choices also come from preferences; only the e-mail flag takes the
        // caller's value. Example: stored SMS true and direct mail false with acceptEmail true
        // sends (true, false, true, subscriptions).
        Communication communication = new Communication(mAppPreferences.isAcceptSms(),
                mAppPreferences.isDirectMail(), acceptEmail, subscriptions);
        return mMyAccountService.updateCommunication("3.0.2", BuildConstant.OS_VERSION,
                mAppPreferences.getUserToken(), "YOUR_SOFTWARE_SIGNATURE",
                mAppPreferences.getBannerId(), mAppPreferences.getCustomerLoginId(), communication)
                .flatMap(new Function<Response<Communication>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Response<Communication> response) {
                        // A 200 with no body is treated as a failure, since there would be nothing
                        // to store.
                        if (response.code() == 200 && response.body() != null) {
                            Communication stored = response.body();
                            // All four values are overwritten with the server's copy, not with
                            // what was sent, so preferences follow what the server kept.
                            mAppPreferences.setIsAcceptSms(stored.isAcceptSms());
                            mAppPreferences.setIsAcceptDirectEmail(stored.isAcceptDirectMail());
                            mAppPreferences.setIsAcceptEmail(stored.isAcceptEmail());
                            mAppPreferences.setSubscriptionData(new Gson().toJson(stored.getSubscriptions()));
                            return Observable.just(stored.isAcceptEmail());
                        }
                        return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),
                                getServiceErrorMessage(response.errorBody()))));
                    }
                });
    }

    /**
     * Null when there is no error body or it holds no message.
     */
    private String getServiceErrorMessage(ResponseBody errorBody) {
        // Returning null instead of throwing keeps a missing or unreadable body from replacing the
        // real HTTP error.
        if (errorBody == null) {
            return null;
        }
        try {
            // string() reads the whole body once and consumes it, so it cannot be read again
            // afterwards.
            ErrorResponse errorResponse = new Gson().fromJson(errorBody.string(), ErrorResponse.class);
            return errorResponse != null ? errorResponse.getMessage() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
