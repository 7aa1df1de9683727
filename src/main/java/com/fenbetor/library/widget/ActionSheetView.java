/*
 * Builds bottom action sheets whose option buttons write the chosen option into an optional
 * TextView and report it to one shared OnOtherButtonClickListener. The first create takes a
 * context and fragment manager on each call and reports only the title and position. The map-based
 * create uses the pair stored by the two-argument constructor, and it also reports the key and
 * fills a Result. Neither method shows the sheet; the caller gets the builder back.
 */
package com.fenbetor.library.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.fenbetor.library.R;
import com.fenbetor.library.entity.Result;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * 底部弹出框 选择操作view
 */
public class ActionSheetView {
    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * Read when a button is clicked, not when the sheet is built, so a listener set after create
     * still receives clicks.
     */
    private OnOtherButtonClickListener mListener;

    public ActionSheetView(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    public ActionSheetView() {

    }

    public ActionSheet.Builder create(Context context, FragmentManager fragmentManager,
                                      final TextView textView, final String... titles) {
        // Tapping outside closes the sheet like the cancel button. Only option buttons reach
        // onOtherButtonClick, and its pos indexes titles in the order they were passed.
        return ActionSheet.createBuilder(context, fragmentManager)
                .setCancelableOnTouchOutside(true)
                .setCancelButtonTitle(context.getString(R.string.cancel))
                .setOtherButtonTitles(titles)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int pos) {
                        if (textView != null) {
                            textView.setText(titles[pos]);
                        }
                        if (mListener != null) {
                            // No map is involved here, so the key argument is always null.
                            mListener.onOtherButtonClick(titles[pos], null, pos);
                        }
                    }
                });
    }

    public ActionSheet.Builder create(final TextView textView, Map<String, String> titleMap, final Result result) {
        // Keys and titles both come from the same sorted key list, so index pos names the same
        // entry in both arrays. For {"b"="Beta","a"="Alpha"} the buttons read Alpha, Beta, and
        // tapping position 1 reports key "b" with "Beta".
        final String[] titles = getValues(titleMap);
        final String[] keys = getKeys(titleMap);
        return ActionSheet.createBuilder(mContext, mFragmentManager)
                .setCancelableOnTouchOutside(true)
                .setCancelButtonTitle(mContext.getString(R.string.cancel))
                .setOtherButtonTitles(titles)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int pos) {
                        if (textView != null) {
                            textView.setText(titles[pos]);
                        }
                        if (result != null) {
                            result.setKey(keys[pos]);
                            result.setValue(titles[pos]);
                        }
                        if (mListener != null) {
                            mListener.onOtherButtonClick(titles[pos], keys[pos], pos);
                        }
                    }
                });
    }

    /**
     * Looks each value up through getKeys, so the values follow the sorted keys rather than the
     * map's iteration order.
     */
    private String[] getValues(Map<String, String> titleMap) {
        String[] titles = new String[titleMap.size()];
        String[] sortKeys = getKeys(titleMap);
        for (int i = 0; i < sortKeys.length; i++) {
            titles[i] = titleMap.get(sortKeys[i]);
        }
        return titles;
    }

    private String[] getKeys(Map<String, String> titleMap) {
        String[] keys = new String[titleMap.size()];
        Set<String> keySet = titleMap.keySet();
        int i = 0;
        for (String key : keySet) {
            keys[i++] = key;
        }
        // Sorting fixes the order for any map type. String ordering is by character, so "10" comes
        // before "9".
        Arrays.sort(keys);
        return keys;
    }

    public void setOnOtherButtonClickListener(OnOtherButtonClickListener listener) {
        this.mListener = listener;
    }


    public interface OnOtherButtonClickListener {
        void onOtherButtonClick(String title, String key, int position);
    }
}
