/*
 * Shows a message list with a count badge and a swipe-out delete button on each row. initView
 * reads mMessages to set the badge, so it must run after initData has filled the list. Each row
 * gets one right-hand swipe menu item. Tapping that item calls delete with the row's adapter
 * position and then closes the menu.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.MessageCentreAdapter;
import com.lorvivan.nursinghomeuser.entity.Message;
import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;
import com.fenbetor.library.util.ScreenUtil;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCentreActivity extends BaseActivity implements BaseSwipeMenuAdapter.OnItemClickListener, OnSwipeMenuItemClickListener
{

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mSuperRv;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    private List<Message> mMessages = new ArrayList<>();
    private MessageCentreAdapter mAdapter;

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_message_centre;
    }


    @Override
    public void initData()
    {
        // Adds five default-constructed Message objects, so the list shows five rows and the badge
        // reads 5.
        mMessages.add(new Message());
        mMessages.add(new Message());
        mMessages.add(new Message());
        mMessages.add(new Message());
        mMessages.add(new Message());
    }

    @Override
    public void initView()
    {

        // With five entries the badge text is "5". An empty list hides the badge with GONE, so it
        // takes no space in the layout.
        if (mMessages.size() > 0)
        {
            // Concatenating with "" turns the int into a String; passing the int to setText
            // directly would make it be read as a string resource id.
            mTvCount.setText("" + mMessages.size());
            mTvCount.setVisibility(View.VISIBLE);
        } else
        {
            mTvCount.setVisibility(View.GONE);
        }

        mAdapter = new MessageCentreAdapter(mMessages);
        mAdapter.setOnItemClickListener(this);

        mSuperRv.setLayoutManager(new LinearLayoutManager(this));
        mSuperRv.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mSuperRv.setSwipeMenuCreator(mSwipeMenuCreator);
        mSuperRv.setSwipeMenuItemClickListener(this);
        mSuperRv.setAdapterWithProgress(mAdapter);

    }

    /**
     * Kept as a field initializer, so the creator already exists when initView passes it to
     * mSuperRv.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator()
    {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType)
        {
            SwipeMenuItem swipeMenuItem;
            // The item is 80 dp wide, converted to pixels for the current screen density, and as
            // tall as the row. Only the right menu gets an item, so rows open their menu from one
            // side only.
            swipeMenuItem = new SwipeMenuItem(swipeRightMenu.getContext()).setTextSize(16)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ScreenUtil.dpToPxInt(swipeRightMenu.getContext(), 80))
                    .setTextColor(getResources().getColor(R.color.white)).setText("删除").setBackgroundColor(getResources().getColor(R.color.google_red));
            swipeRightMenu.addMenuItem(swipeMenuItem);
        }
    };

    /**
     * Row taps are received here but do nothing.
     */
    @Override
    public void onItemClick(View view, int position)
    {
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction)
    {
        // Position 0 is the only menu item, the delete button built in mSwipeMenuCreator; any
        // other position is ignored.
        switch (menuPosition)
        {
            case 0:
                delete(adapterPosition);
                closeable.smoothCloseRightMenu();
                break;
        }
    }

    private void delete(int position)
    {
    }
}
