/*
 * Shows a list of goods orders, optionally limited to one state. setData keeps the latest list in
 * mDatas and, once initView has built the adapter, refills mList in place and refreshes it;
 * initView seeds mList from mDatas. Tapping an order opens ConfirmOrderActivity with that order's
 * goods, category and amount.
 */
package com.lorvivan.nursinghomeuser.fragment.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.shopping.ConfirmOrderActivity;
import com.lorvivan.nursinghomeuser.adapter.ShoppingOrderAdapter;
import com.lorvivan.nursinghomeuser.entity.GoodsOrder;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingOrderFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mSuperRv;

    private ShoppingOrderAdapter mAdapter;
    private List<GoodsOrder> mList = new ArrayList<>();
    private List<GoodsOrder> mDatas = new ArrayList<>();

    /**
     * An empty string disables filtering; any other value keeps only orders whose getState()
     * equals it. Set it before calling setData.
     */
    private String mType;

    @Override
    public int getContentViewId() {
        // Reuses the appointment layout, which supplies the super_recycler_view that mSuperRv
        // binds to.
        return R.layout.fragment_appoint;
    }

    @Override
    public void initView() {
        mList.clear();
        mList.addAll(mDatas);
        mAdapter = new ShoppingOrderAdapter(mList);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mSuperRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mSuperRv.addItemDecoration(new RecycleViewDivider(mActivity, R.drawable.space_solid));
        mSuperRv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mActivity, ConfirmOrderActivity.class);
        intent.putExtra("intent_object", mList.get(position).getGoods());
        intent.putExtra("intent_string", mList.get(position).getCategory());
        // getAmount() is text and is sent as an int under intent_int. Integer.parseInt turns "2"
        // into 2 and throws NumberFormatException on text such as "2.5".
        intent.putExtra("intent_int", Integer.parseInt(mList.get(position).getAmount()));
        startActivity(intent);
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * 设置数据
     */
    public void setData(List<GoodsOrder> datas) {
        List<GoodsOrder> list;
        if ("".equals(mType)) {
            list = datas;
        } else {
            list = filterList(datas);
        }

        // Data passed before initView is kept for initView to show. A null list shows the empty
        // view. A filter with no matches clears the rows instead.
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
     * Null or empty input gives null, which setData turns into the empty view. Otherwise the
     * result is a new list, empty if nothing matches, and that empty list clears the rows.
     */
    private List<GoodsOrder> filterList(List<GoodsOrder> datas) {
        List<GoodsOrder> list = null;
        if (datas != null && datas.size() > 0) {
            list = new ArrayList<>();
            for (GoodsOrder order : datas) {
                if (mType.equals(order.getState())) {
                    list.add(order);
                }
            }
        }
        return list;
    }
}
