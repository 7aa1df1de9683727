/*
 * Shows one page of menu entries as a grid. onCreateView reads a MenuRole list and a column count
 * from the fragment arguments and binds them to a RecyclerView through the inner adapter. A tap is
 * forwarded to the listener from setOnItemClickListener along with its position and the MenuRole
 * there. The listener is read at tap time, so it can be set before or after the view is built.
 */
package com.fenbetor.library.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenbetor.library.R;
import com.fenbetor.library.constant.CommonConstant;
import com.fenbetor.library.entity.MenuRole;
import com.fenbetor.library.interfaces.OnItemClickListener;

import java.util.List;

public class PagerFragment extends BaseFragment {

    private List<MenuRole> mTabItems;
    private OnItemClickListener mListener;

    public PagerFragment() {
        // Required empty public constructor
    }

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept in mRootView. Later calls return the same view without
        // reading the arguments again.
        if (mRootView == null) {
            // Arguments must be set before the view is created; with none, bundle is null and the
            // next line throws.
            Bundle bundle = getArguments();
            // 页面数据
            mTabItems = bundle.getParcelableArrayList(CommonConstant.INTENT_DATA);
            // 页面列个数
            int colNum = bundle.getInt(CommonConstant.INTENT_COL_NUM);

            mRootView = inflater.inflate(R.layout.fragment_pager, null);

            ItemIndicatorAdapter adapter = new ItemIndicatorAdapter(mTabItems);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mListener != null) {
                        // The position indexes mTabItems, the same list the adapter shows, so the
                        // item matches the tapped cell as long as that list is not changed
                        // elsewhere.
                        mListener.onItemClick(view, position, mTabItems.get(position));
                    }
                }
            });
            RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), colNum));
            recyclerView.setAdapter(adapter);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRootView != null) {
            ((ViewGroup) mRootView).removeView(mRootView);
            // Clearing mRootView makes the next onCreateView rebuild the view and read the
            // arguments again.
            mRootView = null;
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    // ItemAdapter
    public class ItemIndicatorAdapter extends BaseQuickAdapter<MenuRole> {

        public ItemIndicatorAdapter(List<MenuRole> data) {
            super(R.layout.item_pager_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MenuRole item) {
            // A null entry hides its cell and also clears its icon and text, so a recycled holder
            // shows nothing left over from an earlier item.
            if (item != null) {
                baseViewHolder.itemView.setVisibility(View.VISIBLE);

                baseViewHolder.setImageResource(R.id.iv_indicator, item.getMenuImgRes());
                baseViewHolder.setText(R.id.tv_indicator, item.getMenuName());
            } else {
                // hidden
                baseViewHolder.itemView.setVisibility(View.GONE);

                // Resource id 0 clears the image.
                baseViewHolder.setImageResource(R.id.iv_indicator, 0);
                baseViewHolder.setText(R.id.tv_indicator, "");
            }
        }
    }
}
