package com.ixvito.android.feature.weeklyad.webservice.response;

import android.graphics.RectF;

import com.flipp.flyerkit.FlyerView;

import org.json.JSONObject;

/**
 * Tap area of one flyer item, keeping the item's JSON so a tap can hand it to the presenter.
 */
public class FlyerViewAnnotation implements FlyerView.TapAnnotation {

    private RectF mTapRect;

    private JSONObject mFlyerItem;

    public FlyerViewAnnotation(RectF tapRect, JSONObject flyerItem) {
        mTapRect = tapRect;
        mFlyerItem = flyerItem;
    }

    @Override
    public RectF getTapRect() {
        return mTapRect;
    }

    public JSONObject getFlyerItem() {
        return mFlyerItem;
    }
}
