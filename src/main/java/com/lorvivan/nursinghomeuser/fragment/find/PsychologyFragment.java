/*
 * Lists five blank Psychology items in a divided recycler view. It loads no data, and taps on
 * items have no effect.
 */
package com.lorvivan.nursinghomeuser.fragment.find;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.adapter.PsychologyAdapter;
import com.lorvivan.nursinghomeuser.entity.Psychology;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PsychologyFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private List<Psychology> mList = new ArrayList<>();
    private PsychologyAdapter mAdapter;

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_psychology;
    }

    @Override
    public void initView() {
        // Because mList is a field, it survives view recreation; clearing it first stops a
        // repeated initView from adding five more items each time.
        mList.clear();
        mList.add(new Psychology());
        mList.add(new Psychology());
        mList.add(new Psychology());
        mList.add(new Psychology());
        mList.add(new Psychology());
        // The adapter uses mList directly, so the five entries are exactly what it shows.
        mAdapter = new PsychologyAdapter(mList);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRvSuper.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSuper.addItemDecoration(new RecycleViewDivider(mActivity, R.drawable.line_solid));
        mRvSuper.setAdapter(mAdapter);
    }

    /**
     * The listener is registered in initView, but a tap does nothing.
     */
    @Override
    public void onItemClick(View v, int position) {
    }
}
