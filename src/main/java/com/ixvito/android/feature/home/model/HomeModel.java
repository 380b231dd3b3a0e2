/*
 * Fetches the image carousel for a location through HomeService and turns the raw JSON response
 * into a flat list of CarouselImageItem objects. The service returns an Observable of the Retrofit
 * response. getCarouselData flatMaps that response, parses the body two object levels deep and
 * emits the list, or emits an error if the body is not valid JSON.
 */
package com.ixvito.android.feature.home.model;

import com.google.gson.Gson;
import com.ixvito.android.feature.home.webservice.HomeService;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class HomeModel {

    private HomeService mHomeService;

    public HomeModel(HomeService mHomeService) {
        this.mHomeService = mHomeService;
    }

    public Observable<List<CarouselImageItem>> getCarouselData(String location){
        return mHomeService.getCarouselData(location).flatMap(new Function<Response<ResponseBody>, ObservableSource<List<CarouselImageItem>>>() {
            @Override
            public ObservableSource<List<CarouselImageItem>> apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                List<CarouselImageItem> mCarouselImageItems = new ArrayList<>();
                try{
                    // Only objects nested exactly two levels deep become items, and any value that
                    // is not a JSON object at either level is skipped. For example,
                    // {"a":{"x":{...},"y":"text"},"b":1} yields one item built from x. A body with
                    // no such nesting yields an empty list rather than an error.
                    JSONObject jsonObject1 = new JSONObject(responseBodyResponse.body().string());
                    Iterator<String> keys = jsonObject1.keys();
                    while(keys.hasNext()){
                        String s = keys.next();
                        if(jsonObject1.get(s) instanceof JSONObject){
                            JSONObject jsonObject2 = jsonObject1.getJSONObject(s);
                            Iterator<String> keys2 = jsonObject2.keys();
                            while(keys2.hasNext()){
                                String s2 = keys2.next();
                                if(jsonObject2.get(s2) instanceof JSONObject) {
                                    JSONObject jsonObject3 = jsonObject2.getJSONObject(s2);
                                    Gson gson = new Gson();
                                    CarouselImageItem mItem = (gson.fromJson(String.valueOf(jsonObject3), CarouselImageItem.class));
                                    mCarouselImageItems.add(mItem);
                                }
                            }
                        }
                    }
                    if(responseBodyResponse.body() != null){
                        responseBodyResponse.body().close();
                    }

                    return Observable.just(mCarouselImageItems);
                }catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException is both printed and passed downstream, so subscribers see
                    // onError instead of an empty list.
                    return Observable.error(e);
                }
            }
        });
    }

}
