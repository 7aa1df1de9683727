/*
 * A LinearLayout that inflates a layout holding a RecyclerView and shows a vertical list of
 * MenuRole rows, each with an image and a text. One of the two init overloads must be called after
 * construction: it either wraps the list in the inner adapter or takes a caller's adapter. Either
 * way it sets a vertical LinearLayoutManager, adds a divider, attaches the adapter and registers
 * this view for item clicks. Each click is passed on to OnItemClickListener together with the
 * MenuRole at that position in mData. The nested enums only declare groups of menu constants.
 */
package com.fenbetor.library.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenbetor.library.R;
import com.fenbetor.library.entity.MenuRole;

import java.util.List;

/**
 * @desc 封装wedgit，左图右字形式列表
 */

public class ItemRecyclerView extends LinearLayout implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    /**
     * List whose indexes match adapter positions; null until one of the init overloads runs.
     */
    private List<MenuRole> mData;
    private RecyclerView mRecyclerView;
    /**
     * Outer click callback; while it is null, clicks are dropped without touching mData.
     */
    private OnItemClickListener mListener;


    public ItemRecyclerView(Context context) {
        this(context, null);
    }


    public ItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true, the inflated content is added to this view, so findViewById
        // searches the new children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_item_recycler_view, this, true);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);

    }

    /**
     * A null list leaves the view unchanged: no layout manager, divider or adapter is set.
     */
    public void init(List<MenuRole> data) {
        if (data != null) {
            this.mData = data;
            ItemAdapter adapter = new ItemAdapter(data);
            // Registering this view sends adapter clicks through onItemClick, which adds the
            // MenuRole to the callback.
            adapter.setOnRecyclerViewItemClickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), R.drawable.line_solid));
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void init(BaseQuickAdapter<MenuRole> adapter) {
        if (adapter != null) {
            // mData is taken from the adapter's own list, so a position from the adapter indexes
            // the same data.
            this.mData = adapter.getData();
            adapter.setOnRecyclerViewItemClickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), R.drawable.line_solid));
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * position is the adapter position and is used directly as the index into mData.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mListener != null) {
            // Looks up the clicked item here, so callers get the MenuRole without keeping their
            // own copy of the list.
            mListener.onItemClick(view, position, this.mData.get(position));

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Receives the clicked row view, its adapter position and the MenuRole stored at that
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MenuRole role);
    }

    /**
     * Binds each MenuRole into the item_recycler_view row layout.
     */
    private class ItemAdapter extends BaseQuickAdapter<MenuRole> {


        @Override
        protected void convert(BaseViewHolder baseViewHolder, MenuRole role) {
            // A null entry hides the row and clears its text and image (image id 0), so a reused
            // holder shows no stale content.
            if (role == null) {
                baseViewHolder.itemView.setVisibility(GONE);
                baseViewHolder.setText(R.id.tv_item, "");
                baseViewHolder.setImageResource(R.id.iv_img, 0);
            } else {
                baseViewHolder.itemView.setVisibility(VISIBLE);
                baseViewHolder.setText(R.id.tv_item, role.getMenuName());
                baseViewHolder.setImageResource(R.id.iv_img, role.getMenuImgRes());
            }
        }


        /**
         * Passes the row layout id and the list to BaseQuickAdapter, which keeps the list as its
         * data.
         */
        public ItemAdapter(List<MenuRole> data) {
            super(R.layout.item_recycler_view, data);
        }
    }

    /**
     * 我的关注‘关怀咨询’项目列表
     */
    public enum MenuRoleDrMessageLab {
        HEALTH_CONSULT, SIGN_MSG, BODY_INDEX, WORK_PLAN, MEDICINE_LACK, HOME_CARE, CALL_MSG, FOLLOWUP
    }

    /**
     * 专科服务
     */
    public enum MenuRoleSpecialServiceLab {
        HEALTH_MESSAGE, BUY_MEDICINE, APPLY_MEDICINE_TOOL, BIRTH_REGISTER, BMI, PRE_PRODUCTION, HEPATITIS_B, SMOKE_HARM
    }

    /**
     * 医生个人中心项目列表
     */
    public enum MenuRoleDrProfileLab {
        HEALTH_GUIDE, HEALTH_EDUCATION, MEDICINE_REMAIN, WORK_PLAN, HOME_CARE_SET, PERFORMANCE_EXAMINE, TEAM_MANAGE, DEVICE_MANAGE, FOLLOWUP_REMAIN, PERSONAL_DATA, EVALUATE, MEDICINE_MAINTENANCE, TCM
    }

    /**
     * 个人中心‘病友列表’项目列表
     */
    public enum MenuRolePatientProfileLab {
        MY_EQUIPMENT, MY_APPOINTMENT, MY_FAMILY, MY_START, REMIND_SET, PAY_RECORD, PERSONAL_DATA, EVALUATE, LIMITED_SETTINGS
    }

    /**
     * 我的关注‘我的消息’项目列表
     */
    public enum MenuRolePatientMessageLab {
        SYSTEM_MSG, BODY_CHECK_TIP, HEALTH_EXCEPTION, HEALTH_CONSULT, MEDICINE_LACK_TIP, HEALTH_EDUCATION, HEALTH_INDICATION, SIGN_MSG, MEDICINE_GUIDE, VACCINE_TIP, MEDICINE_USAGE_REMIND
    }
}
