package com.suke.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * Stand-in for suke's SwitchButton (not served here): an on/off switch used from layouts; the
 * support library's SwitchCompat does the drawing, touch and checked state.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        // The attrs go to SwitchCompat, which reads none of SwitchButton's own attributes, while
        // suke's SwitchButton is a View that draws itself from them.
        super(context, attrs);
    }
}
