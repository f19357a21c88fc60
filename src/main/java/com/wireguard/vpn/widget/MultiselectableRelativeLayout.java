package com.wireguard.vpn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The row type of the committed tunnel_list_item binding, which no screen inflates.
 */
public class MultiselectableRelativeLayout extends RelativeLayout {

    public MultiselectableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
