package com.ixvito.android.feature.home.webservice.imagecarousel;

import com.google.gson.annotations.SerializedName;

/**
 * One slide of the home image carousel. Loaded slides carry an image path (fileReference), a
 * title and the path a click opens; the bundled default slides carry a drawable id instead.
 */
public class CarouselImageItem {

    @SerializedName("fileReference")
    private String fileReference;

    @SerializedName("jcr:title")
    private String jcrTitle;

    @SerializedName("path")
    private String path;

    private int resId;

    public String getFileReference() {
        return fileReference;
    }

    public String getJcrTitle() {
        return jcrTitle;
    }

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
