package com.wireguard.vpn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch type of the committed tunnel_list_item binding, which no screen inflates.
 */
public class ToggleSwitch extends SwitchCompat {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
