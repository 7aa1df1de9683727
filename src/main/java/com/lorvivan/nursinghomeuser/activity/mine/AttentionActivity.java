/*
 * Lists nurses in a SuperRecyclerView and opens a nurse's detail screen on tap. getData shows the
 * loading indicator and asks MainController for the list. The answer is handled in onEvent under
 * the code attention_list: results are appended to mNurses, the list given to the adapter, and a
 * failure shows the empty view. Pull-to-refresh and load-more only stop their spinners after a
 * delay and request no data.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.find.NurseDetailActivity;
import com.lorvivan.nursinghomeuser.adapter.NurseAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class AttentionActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener,
        OnRefreshListener, OnLoadMoreListener
{

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;

    /**
     * Handed to NurseAdapter in initView; notifyDataSetChanged below appends to this list and then
     * tells the adapter to redraw.
     */
    private List<Nurse> mNurses = new ArrayList<>();
    private NurseAdapter mAdapter;
    /**
     * The Handler is created with the activity, so its delayed runnables run on the main thread,
     * where touching views is allowed.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_attention;
    }

    @Override
    public void initView()
    {
        mAdapter = new NurseAdapter(mNurses);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        mRvSuper.setLayoutManager(new LinearLayoutManager(this));
        mRvSuper.addItemDecoration(new RecycleViewDivider(this,R.drawable.line_solid));
        mRvSuper.setRefreshListener(this);
        mRvSuper.setLoadMoreListener(this);
        mRvSuper.setAdapterWithProgress(mAdapter);
    }

    @Override
    public void getData()
    {
        showLoading();
        MainController.getInstance().attentionList();
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Stores the tapped nurse's id in MainController and also passes it as the intent_id
        // extra. The position indexes mNurses, so it must match the adapter's row order.
        MainController.getInstance().setNurseId(mNurses.get(position).getId());
        Intent intent = new Intent(this, NurseDetailActivity.class);
        intent.putExtra("intent_id", mNurses.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onEvent(DataEvent event)
    {
        switch (event.getEventCode())
        {
            case "attention_list":
                if (event.isSuccess())
                {
                    // The cast is unchecked: a result of another element type only fails later,
                    // when an element is read as a Nurse.
                    List<Nurse> result = (List<Nurse>) event.getResult();
                    notifyDataSetChanged(result);
                } else
                {
                    toast(event.getErrMessage());
                    mRvSuper.showEmpty();
                }
                // hideLoading runs on both success and failure, so the indicator shown in getData
                // is always cleared.
                hideLoading();
                break;

        }
    }

    private void notifyDataSetChanged(List<Nurse> result)
    {
        // A null result shows the empty view. A non-null one is appended to what mNurses already
        // holds, not swapped in, before the adapter is notified.
        if (result != null)
        {
            mNurses.addAll(result);
            mAdapter.notifyDataSetChanged();
        } else
        {
            mRvSuper.showEmpty();
        }
    }

    @Override
    public void onRefresh()
    {
        // Refresh fetches nothing; after 2000 ms the refresh spinner is simply stopped.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mRvSuper.setRefreshing(false);
            }
        }, 2000);

    }

    @Override
    public void onLoadMore()
    {
        // After 5000 ms the load-more spinner stops and a "no more" toast is shown; no further
        // page is requested.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mRvSuper.setLoadingMore(false);
                toast("没有更多了");
            }
        }, 5000);
    }
}
