/*
 * Shows a paged list of nurses below a header view and opens a nurse's detail screen when a row is
 * tapped. Each page is requested through MainController.getNurse, and the result arrives later in
 * onEvent under the code "get_nurse_recommend". A refresh resets mPageNo to the first page and
 * replaces the list. A load-more advances mPageNo only when the previous page came back full. The
 * tapped nurse's id is stored in MainController and cleared again when the view is destroyed.
 */
package com.lorvivan.nursinghomeuser.fragment.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.find.NearbyActivity;
import com.lorvivan.nursinghomeuser.activity.find.NurseDetailActivity;
import com.lorvivan.nursinghomeuser.activity.find.PsychologyActivity;
import com.lorvivan.nursinghomeuser.adapter.NurseAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 护士-看护
 */

public class FindFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Paging starts at 1. The same constant decides both the reset on refresh and whether a result
     * replaces the list or is appended to it.
     */
    private static final int DEFAULT_PAGE        = 1;

    private              int mPageNo             = DEFAULT_PAGE;
    /**
     * Stays false until a successful load sets it, so a load-more before any data has arrived only
     * shows the "no more" toast.
     */
    private              boolean hasMore;
    /**
     * The adapter keeps a reference to this same list, so it is changed in place and never
     * reassigned.
     */
    private              List<Nurse> mNurses = new ArrayList<>();
    private              NurseAdapter mAdapter;
    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {
        // Inflated with a null parent, so the adapter attaches the header rather than the
        // inflater.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_nurse, null);
        mAdapter = new NurseAdapter(mNurses);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mAdapter.addHeaderView(view);
        mRvSuper.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSuper.addItemDecoration(new RecycleViewDivider(mActivity,R.drawable.line_solid));
        mRvSuper.setRefreshListener(this);
        mRvSuper.setLoadMoreListener(this);
        mRvSuper.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void getData() {
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if(isRefresh) {
            mPageNo = DEFAULT_PAGE;
        }
        // The page number goes to the controller as a string, and the reply comes back
        // asynchronously through onEvent.
        MainController.getInstance().getNurse(String.valueOf(mPageNo), true);
    }

    @OnClick({R.id.tv_nearby, R.id.tv_psychology_test,R.id.tvNursingCaseS,R.id.tvCaseInformation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nearby:
                startActivity(NearbyActivity.class);
                break;
            case R.id.tv_psychology_test:
                startActivity(PsychologyActivity.class);
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_nurse_recommend":
                if(event.isSuccess()) {
                    // Unchecked cast that relies on the controller putting a List of Nurse in the
                    // result for this event code.
                    List<Nurse> nurses = (List<Nurse>)event.getResult();
                    notifyDataSetChanged(nurses);
                } else {
                    // a failed load-more asks for the same page again next time
                    if(mPageNo > DEFAULT_PAGE) {
                        mPageNo --;
                    }
                    toast(event.getErrMessage());
                }
                // Both indicators are reset on success and on failure, because either a refresh or
                // a load-more may have started the request.
                mRvSuper.setRefreshing(false);
                mRvSuper.setLoadingMore(false);
                break;
        }
    }

    /**
     * A null result leaves both the list and hasMore unchanged.
     */
    private void notifyDataSetChanged(List<Nurse> results) {
        if(results != null) {
            // Page 1 replaces the old rows; later pages are appended after them.
            if(mPageNo == DEFAULT_PAGE) {
                mNurses.clear();
            }
            mNurses.addAll(results);
            mAdapter.notifyDataSetChanged();
            // A page of 20 or more items sets hasMore to true, so the next load-more requests
            // mPageNo + 1. A page of 19 sets it to false, which ends paging until the next
            // refresh.
            hasMore = results.size() >= 20;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // When the user is not logged in, nothing happens here on a tap.
        if(AppUtil.isLogin(mActivity)) {
            // The id is stored in the controller and also passed as the "intent_id" extra to the
            // detail activity.
            MainController.getInstance().setNurseId(mNurses.get(position).getId());
            Intent intent = new Intent(mActivity, NurseDetailActivity.class);
            intent.putExtra("intent_id", mNurses.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // For example, if page 1 returned 20 nurses, mPageNo becomes 2 before the request is made;
        // a failure later puts it back to 1.
        if(hasMore) {
            mRvSuper.setLoadingMore(true);
            mPageNo ++;
            getData(false);
        } else {
            toast("没有更多了");
            mRvSuper.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the stored nurse id so that it does not outlive this screen.
        MainController.getInstance().setNurseId(null);
    }
}
