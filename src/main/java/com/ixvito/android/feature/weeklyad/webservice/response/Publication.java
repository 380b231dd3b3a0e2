package com.ixvito.android.feature.weeklyad.webservice.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One weekly ad publication from the publications reply. pricesValid, endDate and daysLeft are
 * not part of the reply; Utils.sortAdsByEndDate fills them from the availability dates.
 */
public class Publication {

    public long id;

    public String name;

    @SerializedName("flyer_type")
    public String flyerType;

    @SerializedName("available_from")
    public String availableFrom;

    @SerializedName("available_to")
    public String availableTo;

    @SerializedName("first_page_thumbnail_2000h_url")
    public String firstPageThumbnail2000hUrl;

    public transient String pricesValid;

    public transient Date endDate;

    public transient int daysLeft;
}
