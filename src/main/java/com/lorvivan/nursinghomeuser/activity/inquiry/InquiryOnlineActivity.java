/*
 * Shows a paged list of nurses in a pull-to-refresh, load-more recycler and opens a nurse's detail
 * screen on tap. The first load, refresh and load-more all set mPageNo and ask MainController for
 * that page. The reply comes back as a "get_nurse" DataEvent whose list either replaces the shown
 * items (page 1) or is appended to them, after which both spinners stop. mPageNo and hasMore are
 * the shared state: load-more raises mPageNo before it asks, a failure lowers it again, and
 * hasMore decides whether load-more asks at all. The tapped nurse's id is also stored on the
 * MainController singleton and cleared when the activity is destroyed.
 */
package com.lorvivan.nursinghomeuser.activity.inquiry;

import android.content.Intent;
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

public class InquiryOnlineActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;

    /**
     * The adapter is built on this same instance, so the list is changed in place and never
     * reassigned, and positions in it match adapter positions.
     */
    private List<Nurse> mNurses = new ArrayList<>();
    private NurseAdapter mNurseAdapter;
    /**
     * One-based number of the page last requested.
     */
    private int mPageNo = 1;
    /**
     * Starts false, so a load-more before the first successful reply only shows the no-more toast.
     */
    private boolean hasMore;

    @Override
    public int getContentViewId() {
        return R.layout.activity_inquiry_online;
    }

    @Override
    public void initView() {
        mNurseAdapter = new NurseAdapter(mNurses);
        mNurseAdapter.setOnRecyclerViewItemClickListener(this);
        mRvSuper.setLayoutManager(new LinearLayoutManager(this));
        mRvSuper.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRvSuper.setRefreshListener(this);
        mRvSuper.setLoadMoreListener(this);
        mRvSuper.setAdapter(mNurseAdapter);
    }

    @Override
    public void getData() {
        // The blocking loader is shown only for the first load; refresh and load-more rely on the
        // recycler's own indicators.
        showLoading();
        getData(true);
    }

    /**
     * On load-more the caller has already raised mPageNo, so only a refresh changes it here,
     * resetting it to the first page.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mPageNo = 1;
        }
        MainController.getInstance().getNurse(String.valueOf(mPageNo), false);
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_nurse":
                if (event.isSuccess()) {
                    List<Nurse> nurses = (List<Nurse>) event.getResult();
                    notifyDataSetChanged(nurses);
                } else {
                    // a failed load-more asks for the same page again next time
                    if (mPageNo > 1) {
                        mPageNo--;
                    }
                    toast(event.getErrMessage());
                }
                // Both indicators are cleared whichever action started the request, on success and
                // failure alike.
                mRvSuper.setRefreshing(false);
                mRvSuper.setLoadingMore(false);
                hideLoading();
                break;
            default:
                break;
        }
    }

    private void notifyDataSetChanged(List<Nurse> nurses) {
        if (nurses != null) {
            // Page 1 replaces the list: after three pages of 20, a refresh resets mPageNo to 1 and
            // the 60 items give way to the new 20. A null result leaves both the list and hasMore
            // as they were.
            if (mPageNo == 1) {
                mNurses.clear();
            }
            mNurses.addAll(nurses);
            mNurseAdapter.notifyDataSetChanged();

            // a page shorter than 20 items is the last one
            hasMore = nurses.size() >= 20;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mNurses directly, which is valid because the adapter shows this
        // same list.
        MainController.getInstance().setNurseId(mNurses.get(position).getId());
        Intent intent = new Intent(this, NurseDetailActivity.class);
        intent.putExtra("intent_id", mNurses.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // Example: a page of 20 items sets hasMore, so the next pull asks for page 2; a page of 7
        // clears it, and further pulls only toast and stop the indicator.
        if (hasMore) {
            mRvSuper.setLoadingMore(true);

            // Raised before the request; the failure branch in onEvent lowers it again.
            mPageNo++;
            getData(false);
        } else {
            toast("没有更多了");
            mRvSuper.setLoadingMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the nurse id that onItemClick stored on the singleton.
        MainController.getInstance().setNurseId(null);
    }
}
