/*
 * Describes four HTTP GET endpoints of a coupon web service for Retrofit, each returning an RxJava
 * Observable: a store's coupons, the same list with details, a coupon's legal terms, and a request
 * whose path carries a card number, coupon id and store id. Every call takes the authorization,
 * app-version and OS-version headers as arguments and also sends a fixed JSON Content-Type.
 * Because each path starts with a slash, Retrofit resolves it against the host root and drops any
 * path in the base URL.
 */
package com.ixvito.android.feature.coupons.webservice;

import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponsResponse;
import com.ixvito.android.feature.coupons.webservice.legalterms.response.LegalTermsResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface for defining service methods.
 */
public interface CouponService {

	/**
	 * Requests the coupons of a store for the given banner and digital id.
	 *
	 * @return response of coupons request
	 */
	@GET("/rest/couponws/getCoupons/{bannerId}/{storeId}")
	@Headers("Content-Type: application/json")
	Observable<CouponsResponse> getCoupons(
			@Header("Authorization") String authorizationHeader,
			@Header("App-Version") String appVersion,
			@Header("OS-Version") String OSVersion,
			@Path("bannerId") int bannerId,
			@Path("storeId") String storeId,
			@Query("digitalId") String digitalId);

	/**
	 * Requests the detailed coupons of a store for the given banner and digital id.
	 *
	 * @return response of coupons request
	 */
	@GET("/rest/couponws/getDetailedCoupons/{bannerId}/{storeId}")
	@Headers("Content-Type: application/json")
	Observable<Response<CouponsResponse>> getDetailedCoupons(
			@Header("Authorization") String authorizationHeader,
			@Header("App-Version") String appVersion,
			@Header("OS-Version") String OSVersion,
			@Path("bannerId") int bannerId,
			@Path("storeId") String storeId,
			@Query("digitalId") String digitalId);

	/**
	 * Wrapping the result in Response emits a non-2xx reply as a normal value, so callers must
	 * check the status themselves, unlike getCoupons, whose Observable fails on such replies.
	 */
	@GET("/rest/couponws/legalterms/{bannerId}/{couponId}")
	@Headers("Content-Type: application/json")
	Observable<Response<LegalTermsResponse>> getLegalTerms(
			@Header("Authorization") String authorizationHeader,
			@Header("App-Version") String appVersion,
			@Header("OS-Version") String OSVersion,
			@Path("bannerId") int bannerId,
			@Path("couponId") String couponId);

	/**
	 * The reply stays a raw ResponseBody with no conversion; all four path values are required,
	 * and Retrofit URL-encodes each one.
	 */
	@GET("/rest/couponws/addCouponToDigitalId/{bannerId}/{cardNumber}/{couponId}/{storeId}")
	@Headers("Content-Type: application/json")
	Observable<Response<ResponseBody>> addCouponToDigitalId(
			@Header("Authorization") String authorizationHeader,
			@Header("App-Version") String appVersion,
			@Header("OS-Version") String OSVersion,
			@Path("bannerId") int bannerId,
			@Path("cardNumber") String cardNumber,
			@Path("couponId") String couponId,
			@Path("storeId") String storeId);

}
