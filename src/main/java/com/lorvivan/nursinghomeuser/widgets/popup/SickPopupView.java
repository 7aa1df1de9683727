/*
 * Disease-history picker with a list of Sick items whose selection can be toggled, a
 * selected/total counter and a confirm button. Item 0 is exclusive: selecting it clears every
 * other item, and selecting any other item clears it. Confirm sends the selected ids and names,
 * each joined with ';' in list order, to OnSureSickListener and dismisses.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.adapter.SickPopupAdapter;
import com.lorvivan.nursinghomeuser.entity.Sick;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病史PopupView
 */
public class SickPopupView extends BasePopupView implements BaseQuickAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_sure)
    TextView mTvSure;


    private SickPopupAdapter mAdapter;

    /**
     * Replaced by the caller's list in the constructor. Selection flags are written straight onto
     * those Sick objects, so the caller sees them change.
     */
    private List<Sick> mList = new ArrayList<>();

    private OnSureSickListener mListener;

    private Activity mContext;

    public SickPopupView(Activity context, List<Sick> data) {
        super(context, R.layout.layout_sick_popup);
        this.mContext = context;
        this.mList = data;
        initView();
    }

    /**
     * Runs after the base constructor has bound the views. The counter and confirm state reflect
     * items already selected in the passed data; for example, one of five selected gives "1/5" and
     * an enabled confirm.
     */
    private void initView() {
        mAdapter = new SickPopupAdapter(mList);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, R.drawable.line_solid));
        mRecyclerView.setAdapter(mAdapter);

        mTvNum.setText(String.format("%1$s/%2$s", getSelectedNum(), mList.size()));
        mTvSure.setEnabled(getSelectedNum() > 0);
    }


    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onSureSick(getSelectedSickId(), getSelectedSick());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Toggles first, then enforces exclusivity. Example with [0, A, B] and A, B selected:
        // tapping 0 leaves only 0 selected, showing "1/3"; tapping 0 again shows "0/3" and
        // disables confirm.
        mList.get(position).setSelected(!mList.get(position).isSelected());
        if (position == 0) {
            setOtherUnSelected(0);
            // Once the others are cleared, item 0's state tells whether anything is selected.
            mTvSure.setEnabled(mList.get(position).isSelected());
            mTvNum.setText(String.format("%1$s/%2$s", getSelectedNum(), mList.size()));

        } else {
            // Tapping any other item clears item 0, even when that tap deselects the tapped item.
            mList.get(0).setSelected(false);
            mTvNum.setText(String.format("%1$s/%2$s", getSelectedNum(), mList.size()));
            mTvSure.setEnabled(getSelectedNum() > 0);
        }

        // Redraws all rows, since more than the tapped row may have changed.
        mAdapter.notifyDataSetChanged();
    }

    private void setOtherUnSelected(int position) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i != position) {
                    mList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Counted fresh on each call by scanning the whole list.
     */
    private int getSelectedNum() {
        int count = 0;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Joins the selected names with ';', giving for example "A;B". Returns "" when nothing is
     * selected and null when the list is empty.
     */
    private String getSelectedSick() {
        if (mList != null && mList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int n = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    if (n == 0) {
                        builder.append(mList.get(i).getName());
                    } else {
                        builder.append(";").append(mList.get(i).getName());
                    }
                    n++;
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Walks the list the same way as getSelectedSick, so ids and names line up position by
     * position.
     */
    private String getSelectedSickId() {
        if (mList != null && mList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int n = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    if (n == 0) {
                        builder.append(mList.get(i).getId());
                    } else {
                        builder.append(";").append(mList.get(i).getId());
                    }
                    n++;
                }
            }
            return builder.toString();
        }
        return null;
    }


    public interface OnSureSickListener {
        void onSureSick(String id, String names);
    }

    public void setOnSureSickListener(OnSureSickListener listener) {
        this.mListener = listener;
    }
}
