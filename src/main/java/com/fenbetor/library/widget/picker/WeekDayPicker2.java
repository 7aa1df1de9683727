package com.fenbetor.library.widget.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.fenbetor.library.R;
import com.fenbetor.library.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 *
 * 星期显示的Picker
 */

public class WeekDayPicker2 extends WheelPicker {

    private String mDate = "";
    private String mHour = "";
    private String mMinute = "";

    private List<String> mDateList = new ArrayList();
    private List<String> mHourList = new ArrayList();
    private List<String> mMinuteList = new ArrayList();

    /**
     * The Today lists hold what is left of today: from the current hour to 23 and from the current
     * minute to 59 (the minutes only apply to the current hour). The All lists hold the full 00-23
     * and 00-59. mHourList and mMinuteList are what the wheels show.
     */
    private List<String> mTodayHourList = new ArrayList();
    private List<String> mTodayMinuteList = new ArrayList();

    private List<String> mAllHourList = new ArrayList();
    private List<String> mAllMinuteList = new ArrayList();

    private OnPickListener onPickListener;

    public WeekDayPicker2(Activity activity) {
        super(activity);

        init();
    }

    private void init(){
        //主题色
        int color = activity.getResources().getColor(R.color.colorPrimary);
        //取消按钮文字颜色
        setCancelTextColor(activity.getResources().getColor(R.color.white));
        //确定按钮文字颜色
        setSubmitTextColor(activity.getResources().getColor(R.color.white));
        //标题颜色
        setTitleTextColor(activity.getResources().getColor(R.color.white));
        //顶部背景色
        setTopBackgroundColor(color);
        //设置内容字体大小
        setTextSize(14);
        //设置文字颜色
        setTextColor(color);
        //设置滚轮偏移量
        setOffset(2);
        //设置动画
        setAnimationStyle(R.style.AnimBottom);

        if(mDateList.size() > 0){
            mDateList.clear();
        }

        //日期
        mDate = getWeekDay().get(0);
        mDateList.addAll(getWeekDay());

        for (int i = 0; i < 24; i++) {
            mAllHourList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            mAllMinuteList.add(String.format("%02d", i));
        }

        // Order matters because PATTERN is shared: HH is read first, then mm. PATTERN stays "mm"
        // afterwards. At 09:07 this gives hours "09".."23" and minutes "07".."59", zero-padded
        // like "HH" and "mm", so the preselection finds them.
        DateUtils.PATTERN = "HH";
        mHour = DateUtils.getCurrentDate();
        DateUtils.PATTERN = "mm";
        mMinute = DateUtils.getCurrentDate();
        for (int i = Integer.valueOf(mHour); i < 24; i++) {
            mTodayHourList.add(String.format("%02d", i));
        }
        for (int i = Integer.valueOf(mMinute); i < 60; i++) {
            mTodayMinuteList.add(String.format("%02d", i));
        }

        mHourList.addAll(mTodayHourList);

        mMinuteList.addAll(mTodayMinuteList);
    }

    /**
     * 设置选择的项的文本
     *
     * @param date 日期
     * @param hour 时
     * @param minute 分
     */
    public void setSelectedItem(String date, String hour, String minute) {

        this.mDate = date;
        this.mHour = hour;
        this.mMinute = minute;
    }

    /**
     * 设置选择的索引
     * @param datePosition
     * @param hourPosition
     * @param minutePosition
     */
    public void setSelectedItem(int datePosition, int hourPosition, int minutePosition){

        // Each position must be within its list or get throws IndexOutOfBoundsException. Empty
        // lists leave that field unchanged.
        if(mDateList != null && mDateList.size() > 0){
            this.mDate = mDateList.get(datePosition);
        }
        if(mHourList != null && mHourList.size() > 0){
            this.mHour = mHourList.get(hourPosition);
        }
        if(mMinuteList != null && mMinuteList.size() > 0){
            this.mMinute = mMinuteList.get(minutePosition);
        }
    }

    public void setOnPickListener(OnPickListener listener) {

        this.onPickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        //日期
        final WheelView dateView = new WheelView(activity);
        dateView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        dateView.setTextSize(textSize);
        dateView.setTextColor(textColorNormal, textColorFocus);
        dateView.setOffset(offset);
        layout.addView(dateView);

        //小时
        final WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setOffset(offset);
        layout.addView(hourView);

        //分钟
        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setOffset(offset);
        layout.addView(minuteView);

        //设置初始选择的值
        dateView.setItems(mDateList, mDate);
        dateView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                mDate = item;
                //当前 List
                mHourList.clear();
                mMinuteList.clear();
                // Index 0 is today, so only the remaining time is offered; other days get the full
                // ranges. The same list objects are refilled and passed again, with the current
                // mHour and mMinute as preselection. mDate is set first because the hour wheel's
                // listener reads it.
                if(selectedIndex == 0){ //当前日期
                    mHourList.addAll(mTodayHourList);
                    mMinuteList.addAll(mTodayMinuteList);
                } else { //非当前日期
                    mHourList.addAll(mAllHourList);
                    mMinuteList.addAll(mAllMinuteList);
                }
                //刷新时分数据
                hourView.setItems(mHourList, mHour);
                minuteView.setItems(mMinuteList, mMinute);
            }
        });

        //设置初始选择项
        hourView.setItems(mHourList, mHour);
        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                mHour = item;
                // 今天只有当前小时限于剩下的分钟，其余小时可选全部分钟
                List<String> minutes = mDate.equals(mDateList.get(0)) && selectedIndex == 0 ? mTodayMinuteList : mAllMinuteList;
                if (!mMinuteList.equals(minutes)) {
                    mMinuteList.clear();
                    mMinuteList.addAll(minutes);
                    minuteView.setItems(mMinuteList, mMinute);
                }
            }
        });
        minuteView.setItems(mMinuteList, mMinute);
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                mMinute = item;
            }
        });

        return layout;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        if (onPickListener != null) {
            // Reports the three strings exactly as shown on the wheels, including the today label
            // for index 0.
            onPickListener.onPicked(mDate, mHour, mMinute);
        }
    }

    /**
     * Same list as WeekDayPicker: today's date with a label, then six days where 周 is replaced by
     * 星期.
     */
    private List<String> getWeekDay(){
        List<String> list = new ArrayList<>();

        DateUtils.PATTERN = "yyyy-MM-dd E";
        String currentDate = DateUtils.getCurrentDate();
        list.add(currentDate.substring(0,10) + " 今天　");
        for(int i=1; i < 7; i++){
            String day = DateUtils.addDay(currentDate, i);
            if(!TextUtils.isEmpty(day) && day.contains("周")){
                day = day.replace("周", "星期");
            }
            list.add(day);
        }
        return list;
    }


    public interface OnPickListener {
        void onPicked(String date, String hour, String minute);
    }
}
