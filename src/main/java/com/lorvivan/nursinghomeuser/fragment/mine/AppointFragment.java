/*
 * Shows a list of appointment forms, optionally limited to one state. setType fixes the state, and
 * setData may run before or after initView. Before initView, the list is only stored in mDatas,
 * and initView copies it into mList. After initView, mList, the list backing AppointAdapter, is
 * refilled in place and the adapter is refreshed. A row tap passes the matching form to
 * AppointDetailActivity.
 */
package com.lorvivan.nursinghomeuser.fragment.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.AppointDetailActivity;
import com.lorvivan.nursinghomeuser.adapter.AppointAdapter;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AppointFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mSuperRv;

    private AppointAdapter mAdapter;
    private List<AppointForm> mList = new ArrayList<>();
    private List<AppointForm> mDatas = new ArrayList<>();

    /**
     * State filter set through setType. An empty string shows every form; any other value keeps
     * only forms whose getState() equals it. Set it before calling setData.
     */
    private String mType;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_appoint;
    }

    @Override
    public void initView() {
        mList.clear();
        mList.addAll(mDatas);
        mAdapter = new AppointAdapter(mList);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mSuperRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mSuperRv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mActivity, AppointDetailActivity.class);
        // mList holds the same rows as the adapter, so position selects the tapped form.
        intent.putExtra("intent_object", mList.get(position));
        startActivity(intent);
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * 设置数据
     */
    public void setData(List<AppointForm> datas) {
        List<AppointForm> list;
        if ("".equals(mType)) {
            list = datas;
        } else {
            list = filterList(datas);
        }

        // Data passed before initView is kept for initView to show. A null list shows the empty
        // view and keeps the old rows. A filter that matches nothing gives an empty list, which
        // clears the rows instead.
        if (mAdapter != null) {
            if (list != null) {
                mDatas = list;
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                mSuperRv.showEmpty();
            }
        } else if (list != null) {
            mDatas = list;
        }
    }

    /**
     * Returns null for a null or empty input; otherwise returns a new list of matching forms,
     * which may be empty. For states "1", "2", "1" and mType "1", two forms are kept.
     */
    private List<AppointForm> filterList(List<AppointForm> datas) {
        List<AppointForm> list = null;
        if (datas != null && datas.size() > 0) {
            list = new ArrayList<>();
            for (AppointForm form : datas) {
                if (mType.equals(form.getState())) {
                    list.add(form);
                }
            }
        }
        return list;
    }
}
