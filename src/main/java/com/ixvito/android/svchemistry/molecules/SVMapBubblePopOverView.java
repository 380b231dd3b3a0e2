/*
 * Pop-over that builds one SVMapBubbleB2C in its constructor and passes it to setViewToEnclose of
 * the arrow background parent; getMapBubble returns that instance so callers can fill it.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;

public class SVMapBubblePopOverView extends SVArrowBackgroundB2C {

    private SVMapBubbleB2C mapBubbleB2C;

    public SVMapBubblePopOverView(Context context) {
        super(context, null);
        init();
    }

    private void init() {
        mapBubbleB2C = new SVMapBubbleB2C(getContext());
        setViewToEnclose(mapBubbleB2C);
    }

    public SVMapBubbleB2C getMapBubble() {
        return mapBubbleB2C;
    }


}
