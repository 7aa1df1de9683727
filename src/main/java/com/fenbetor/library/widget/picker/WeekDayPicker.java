/*
 * Fills the single-row picker with today and the next six days and preselects today at index 0.
 */
package com.fenbetor.library.widget.picker;

import android.app.Activity;
import android.text.TextUtils;

import com.fenbetor.library.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 星期显示的Picker
 */

public class WeekDayPicker extends SingleRowPicker {
    public WeekDayPicker(Activity activity) {
        super(activity);

        //设置范围
        setRang(getWeekDay());
        //设置初始选中日期
        setSelectedItem(0);
    }

    private List<String> getWeekDay(){
        List<String> list = new ArrayList<>();

        // PATTERN is a shared static, so this also changes later DateUtils formatting elsewhere;
        // the first ten characters are the yyyy-MM-dd part.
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
}
