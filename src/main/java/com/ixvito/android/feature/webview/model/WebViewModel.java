package com.ixvito.android.feature.webview.model;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Fetches the static pages that the web view shows as HTML, through the app's shared client and
 * base URL.
 */
public class WebViewModel {

    private Retrofit mRetrofit;

    @Inject
    public WebViewModel(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    /**
     * Emits the HTML of the named page. An error status is emitted as an IOException, so the
     * caller treats it as a page that is not available.
     */
    public Observable<String> getWebViewContent(final String pageName) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                HttpUrl url = mRetrofit.baseUrl().newBuilder()
                        .encodedPath("/rest/content/pages/")
                        .addPathSegment(pageName)
                        .build();
                Request request = new Request.Builder().url(url).build();
                try (Response response = mRetrofit.callFactory().newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("Page " + pageName + " not available: " + response.code());
                    }
                    return response.body().string();
                }
            }
        });
    }
}
