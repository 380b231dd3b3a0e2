package com.ixvito.android.feature.home.webservice;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Interface for defining home screen service methods.
 */
public interface HomeService {

    /**
     * Reads the image carousel content from the full URL given. The reply is left unparsed, since
     * HomeModel walks its JSON by hand.
     */
    @GET
    Observable<Response<ResponseBody>> getCarouselData(@Url String url);
}
