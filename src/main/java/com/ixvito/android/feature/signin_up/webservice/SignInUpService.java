/*
 * Retrofit declarations for the customer account calls, each returning an Observable that emits
 * one Response: non-2xx statuses still arrive in onNext with their code, while network failures
 * such as IOException reach onError. Sign-in and sign-up need no customer id, while the card,
 * customer and profile calls put customerLoginId into the path and carry the user token. Every
 * path starts with a slash, so Retrofit resolves it against the base URL's host root rather than
 * any path the base URL holds. All calls but the GraphQL one send the same App-Version,
 * OS-Version, Software-Signature and Banner-Id headers.
 */
package com.ixvito.android.feature.signin_up.webservice;

import com.ixvito.android.feature.signin_up.webservice.claimcard.ClaimCardResponse;
import com.ixvito.android.feature.signin_up.webservice.claimcard.request.ClaimCardRequestBody;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;
import com.ixvito.android.feature.signin_up.webservice.getCustomer.GetCustomerResponse;
import com.ixvito.android.feature.signin_up.webservice.graphql.GraphQLRequest;
import com.ixvito.android.feature.signin_up.webservice.graphql.GraphQLResponse;
import com.ixvito.android.feature.signin_up.webservice.signin.request.SignInForgotPasswordRequestBody;
import com.ixvito.android.feature.signin_up.webservice.signin.response.SignInForgotPasswordResponse;
import com.ixvito.android.feature.signin_up.webservice.signin_native.request.SignInRequestBody;
import com.ixvito.android.feature.signin_up.webservice.signin_native.response.SignInResponse;
import com.ixvito.android.feature.signin_up.webservice.singup_native.request.SignUpRequestBody;
import com.ixvito.android.feature.signin_up.webservice.singup_native.response.SignUpResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Customer account endpoints. Every reply is wrapped in Response, so the model reads the HTTP
 * status and the "user-token" header itself. Sign in and sign up authenticate with Basic
 * credentials; the calls after them send the token in the "user-token" header.
 */
public interface SignInUpService {

    /**
     * Four String headers precede Banner-Id, so swapping two arguments still compiles and sends
     * each value under the wrong header; callers must keep this order. Banner-Id is an int, which
     * Retrofit sends as its decimal text.
     */
    @POST("/rest/customers/signin")
    @Headers("Content-Type: application/json")
    Observable<Response<SignInResponse>> signIn(
            @Header("Authorization") String authorizationHeader,
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Body SignInRequestBody signInRequestBody);

    /**
     * Takes the same header sequence as signIn, so a caller can build both requests the same way;
     * only the path and the body type differ.
     */
    @POST("/rest/customers/signup")
    @Headers("Content-Type: application/json")
    Observable<Response<SignUpResponse>> signUp(
            @Header("Authorization") String authorizationHeader,
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Body SignUpRequestBody signUpRequestBody);

    /**
     * Links a rewards card to the signed-in customer.
     */
    @PUT("/rest/customers/{customerLoginId}/card")
    @Headers("Content-Type: application/json")
    Observable<Response<ClaimCardResponse>> claimCard(
            @Header("user-token") String userToken,
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Path("customerLoginId") String customerLoginId,
            @Body ClaimCardRequestBody claimCardRequestBody);

    /**
     * Here the version headers come before user-token, unlike claimCard where the token is first;
     * since all of them are Strings, passing them in claimCard's order would send each value under
     * the wrong header with no compile error. No body is sent, only the id in the path.
     */
    @GET("/rest/customers/{customerLoginId}")
    @Headers("Content-Type: application/json")
    Observable<Response<GetCustomerResponse>> getCustomer(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("user-token") String userToken,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Path("customerLoginId") String customerLoginId);

    /**
     * Same header order as getCustomer and updateProfile; it returns the Profile type that
     * updateProfile takes as its body, so a caller can read one object, change it and send it back
     * whole.
     */
    @GET("/rest/customers/{customerLoginId}/profile")
    @Headers("Content-Type: application/json")
    Observable<Response<Profile>> getProfile(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("user-token") String userToken,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Path("customerLoginId") String customerLoginId);

    /**
     * Replaces the whole profile; the reply is the profile as stored.
     */
    @PUT("/rest/customers/{customerLoginId}/profile")
    @Headers("Content-Type: application/json")
    Observable<Response<Profile>> updateProfile(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("user-token") String userToken,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Path("customerLoginId") String customerLoginId,
            @Body Profile profile);

    /**
     * Carries no Authorization or user-token header, so it can be called before any sign-in; the
     * email travels in the body. A non-2xx status still arrives as a Response, so the caller
     * decides the outcome from its code.
     */
    @POST("/rest/customers/password/forgot")
    @Headers("Content-Type: application/json")
    Observable<Response<SignInForgotPasswordResponse>> signInForgotPassword(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Body SignInForgotPasswordRequestBody signInForgotPasswordRequestBody);

    /**
     * GraphQL mutation; the customer, banner and token travel inside the request's variables.
     */
    @POST("/graphql")
    @Headers("Content-Type: application/json")
    Observable<Response<GraphQLResponse>> updatePrivacyPolicy(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Body GraphQLRequest graphQLRequest);
}
