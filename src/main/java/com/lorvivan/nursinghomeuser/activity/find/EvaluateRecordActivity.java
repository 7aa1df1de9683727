/*
 * Lists evaluations page by page for one nurse, whose id comes from the intent_id extra. Requests
 * go out through MainController.evaluateQuery with the page number as a string. Replies arrive in
 * onEvent under evaluation_query, where page 1 replaces the list and later pages append to it.
 * Pull-to-refresh resets to page 1, load-more advances mPageNo before asking, and a failed reply
 * rolls it back. Tapping a row opens the service details for that evaluation's ser_id.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.adapter.EvaluateRecordAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Evaluate;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRecordActivity extends BaseActivity implements OnLoadMoreListener,
        OnRefreshListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener
{
    private static final int DEFAULT_PAGE = 1;
    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;

    private String mNurseId;

    private EvaluateRecordAdapter mAdapter;
    private List<Evaluate> mEvaluates=new ArrayList<>();
    private int mPageNo=DEFAULT_PAGE;
    /**
     * This stays false until the first non-null reply sets it, so a load-more before then only
     * shows the no-more toast.
     */
    private boolean hasMore;

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluate_record;
    }

    @Override
    public void initData() {
        mNurseId=getIntent().getStringExtra("intent_id");
    }

    @Override
    public void initView() {
        mAdapter = new EvaluateRecordAdapter(mEvaluates);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRvSuper.setLayoutManager(new LinearLayoutManager(this));
        mRvSuper.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRvSuper.setLoadMoreListener(this);
        mRvSuper.setRefreshListener(this);
        mRvSuper.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        // The loading dialog is shown only for the first load. Refresh and load-more rely on the
        // list's own indicators.
        showLoading();
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) mPageNo=DEFAULT_PAGE;
        MainController.getInstance().evaluateQuery(mNurseId,String.valueOf(mPageNo));
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "evaluation_query":
                if (event.isSuccess()){
                    List<Evaluate> result = (List<Evaluate>) event.getResult();
                    notifyDataSetChanged(result);
                }else {
                    // a failed load-more asks for the same page again next time
                    if (mPageNo > DEFAULT_PAGE) mPageNo--;
                    toast(event.getErrMessage());
                }
                // Both list indicators are cleared after every reply, success or failure, because
                // either refresh or load-more may have started the request.
                mRvSuper.setRefreshing(false);
                mRvSuper.setLoadingMore(false);
                hideLoading();
                break;
        }
    }

    /**
     * A null result leaves the list and hasMore untouched. mPageNo still holds the requested page,
     * so page 1 means a first load or refresh. A full page counts as 20 rows: 20 rows keeps
     * hasMore true and the next load-more asks for page 2, while 7 rows sets it false.
     */
    private void notifyDataSetChanged(List<Evaluate> result) {
        if (result!=null){
            if (mPageNo==DEFAULT_PAGE) mEvaluates.clear();
            mEvaluates.addAll(result);
            mAdapter.notifyDataSetChanged();
            // 返回条数不足一页时视为没有更多
            hasMore = result.size() >= 20;
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            mRvSuper.setLoadingMore(true);
            // The page is bumped before the request so mPageNo matches the page asked for when the
            // reply arrives.
            mPageNo++;
            getData(false);
        } else {
            toast("没有更多了");
            mRvSuper.setLoadingMore(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent(this,ServiceDetailsActivity2.class);
        // position indexes mEvaluates, the list the adapter was built with.
        intent.putExtra("intent_id",mEvaluates.get(position).getSer_id());
        startActivity(intent);
    }
}
