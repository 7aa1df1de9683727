/*
 * Picks a decimal number on two wheels, an integer part and a fraction, and reports them joined by
 * a dot. The parts live in selectedHour and selectedMinute. The constructor seeds them from the
 * clock's hour and minute, setSelectedItem parses them from a string, and the wheel listeners
 * update them as the user scrolls. makeCenterView reads start, end, simple and the labels, so
 * those must be set before the wheels are built. Normal mode offers a hundred fraction entries;
 * simple mode offers the single digits 0 to 9.
 */
package com.fenbetor.library.widget.picker;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 简单的带小数的数字选择器
 */

public class FloatPicker extends WheelPicker {

    /**
     * Source-only annotation limiting the constructor's mode argument to HOUR_OF_DAY or HOUR.
     */
    @IntDef({HOUR_OF_DAY, HOUR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * 24 hours, from 00 to 23.
     */
    public static final int HOUR_OF_DAY = 0;
    /**
     * 12 hours, from 01 to 12.
     */
    public static final int HOUR = 1;

    private int mode;
    /**
     * The default "." label sits between the two wheels so the display reads as a decimal;
     * minuteLabel defaults to empty and shows no text.
     */
    private String hourLabel = ".";
    private String minuteLabel = "";

    /**
     * Kept as strings because they are passed to the wheels for preselection and joined as text on
     * submit.
     */
    private String selectedHour = "";
    private String selectedMinute = "";

    /**
     * Public and also set by setSimple; chooses one-digit or two-digit fractions in both
     * makeCenterView and setSelectedItem.
     */
    public boolean simple = false;
    private OnTimePickListener onTimePickListener;

    /**
     * 开始值
     */
    private int start;

    /**
     * 结束值
     */
    private int end;

    public FloatPicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
        // Seeds both parts from the current clock through DateUtils.fillZero; setSelectedItem
        // replaces them.
        selectedHour = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        selectedMinute = DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
    }

    public FloatPicker(Activity activity) {
        // Defaults the mode to HOUR_OF_DAY.
        this(activity, HOUR_OF_DAY);
    }

    /**
     * 数字填充0
     * @param number
     * @return
     */
    public static String fillEndZero(int number) {
        String source;
        // Appends a zero to values under 10: 5 gives "50" and 12 stays "12". A negative number is
        // also under 10, so -3 gives "-30".
        if (number < 10) {
            source = number + "0";
        } else {
            source = number + "";
        }
        return source;
    }

    /**
     * 数字填充0
     * @param number
     * @return
     */
    public static String fillEndZero(String number) {
        String source;
        // Pads by length, not value: "5" becomes "50", while "05" and "25" are returned unchanged;
        // a null argument throws NullPointerException.
        if (number.length() == 1) {
            source = number + "0";
        } else {
            source = number + "";
        }
        return source;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        // Read only by makeCenterView; an empty or null label leaves its TextView blank.
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /**
     * 设置选择的项的文本
     *
     * @param value 需要设置的值
     */
    public void setSelectedItem(String value) {
        //处理数值
        try {
            // "3.5" sets hour "3" and minute "50" ("5" in simple mode, whose wheel lists "0".."9").
            // Without a dot the fraction is 0: "3" sets minute "00" ("0" in simple mode). A null
            // value throws, and the exception is only printed.
            String[] arr = value.split("\\.");
            String fraction = arr.length > 1 ? arr[1] : "0";
            selectedHour = arr[0];
            selectedMinute = simple ? fraction : fillEndZero(fraction);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    /**
     * 设置范围
     *
     * @param startNumber 开始值
     * @param endNumber   结束值
     */
    public void setRange(int startNumber, int endNumber) {
        // Only stored; makeCenterView builds the integer wheel from them, and both default to 0.
        this.start = startNumber;
        this.end = endNumber;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setOffset(offset);
        layout.addView(hourView);

        final TextView hourTextView = new TextView(activity);
        hourTextView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        hourTextView.setTextSize(textSize);
        hourTextView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(hourLabel)) {
            hourTextView.setText(hourLabel);
        }
        layout.addView(hourTextView);

        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setOffset(offset);
        layout.addView(minuteView);

        final TextView minuteTextView = new TextView(activity);
        minuteTextView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        minuteTextView.setTextSize(textSize);
        minuteTextView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(minuteLabel)) {
            minuteTextView.setText(minuteLabel);
        }
        layout.addView(minuteTextView);

        ArrayList<String> hours = new ArrayList<>();
        // start is inclusive and end exclusive: setRange(1, 5) yields "1".."4". When end <= start
        // the list is empty, as it is with the defaults.
        for (int i = start; i < end; i++) {
            hours.add(i + "");
        }
        hourView.setItems(hours, selectedHour);
        ArrayList<String> minutes = new ArrayList<>();
        // Normal mode lists 100 entries built with DateUtils.fillZero; simple mode lists the ten
        // plain digits "0".."9".
        if (!simple) {
            for (int i = 0; i < 100; i++) {
                minutes.add(DateUtils.fillZero(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                minutes.add(i+"");
            }
        }
        minuteView.setItems(minutes, selectedMinute);

        // Both listeners keep the fields in step with the wheels, so onSubmit and the getters
        // report the item each wheel last stopped on.
        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedHour = item;
            }
        });
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedMinute = item;
            }
        });
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onTimePickListener != null) {
            // Joins with a literal dot whatever hourLabel says: "3" and "50" give "3.50". Without
            // a listener nothing is reported.
            onTimePickListener.onTimePicked(selectedHour + "." + selectedMinute);
        }
    }

    public String getSelectedHour() {
        return selectedHour;
    }

    public String getSelectedMinute() {
        return selectedMinute;
    }

    /**
     * Read in makeCenterView and setSelectedItem, so it must be set before either.
     */
    public void setSimple(boolean simple) {
        this.simple = simple;
    }

    /**
     * Receives the value as text, so a caller that needs a number parses it itself.
     */
    public interface OnTimePickListener {
        void onTimePicked(String time);
    }
}
