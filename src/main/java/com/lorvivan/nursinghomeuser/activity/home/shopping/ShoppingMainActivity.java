/*
 * Lists goods in a two-column grid below a header banner that loops through four bundled images.
 * getData shows a loading indicator and asks MainController for the goods list. The reply arrives
 * in onEvent under the code "get_goods_list". It is appended to mGoodsInfos, the list given to
 * ShoppingMainAdapter. Tapping an item opens GoodsDetailsActivity with that Goods under
 * "intent_object", the key its initData reads.
 */
package com.lorvivan.nursinghomeuser.activity.home.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.ShoppingMainAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.widgets.SpaceItemDecoration;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMainActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mSuperRv;

    private List<Goods> mGoodsInfos = new ArrayList<>();
    private ShoppingMainAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shopping_main;
    }

    @Override
    public void initView() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_shopping_main, null);
        RollPagerView rollPagerView = header.findViewById(R.id.roll_pager_view);

        //设置指示器（顺序依次）
        int color = getResources().getColor(R.color.colorPrimary);
        rollPagerView.setHintView(new ColorPointHintView(this, color, Color.WHITE));

        rollPagerView.setAdapter(new LoopAdapter(rollPagerView));

        // mGoodsInfos is the list that notifyDataSetChange later appends to before calling
        // notifyDataSetChanged.
        mAdapter = new ShoppingMainAdapter(mGoodsInfos);
        mAdapter.addHeaderView(header);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        mSuperRv.setLayoutManager(new GridLayoutManager(this, 2));
        mSuperRv.addItemDecoration(new SpaceItemDecoration(15));
        mSuperRv.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        // The loading indicator is hidden in onEvent on both success and failure.
        showLoading();
        MainController.getInstance().getGoodsList();
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_goods_list":
                if (event.isSuccess()) {
                    // The result is cast unchecked to List<Goods>.
                    notifyDataSetChange((List<Goods>) event.getResult());
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
        }
    }

    private void notifyDataSetChange(List<Goods> result) {
        // A null result leaves the list and adapter untouched. Results are appended, not replaced,
        // so each delivered list adds to what is shown.
        if (result != null) {
            mGoodsInfos.addAll(result);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        // The Goods is looked up by the position the adapter reports and passed whole as a
        // serializable extra.
        intent.putExtra("intent_object", mGoodsInfos.get(position));
        startActivity(intent);
    }

    private class LoopAdapter extends LoopPagerAdapter {

        /**
         * The four local images; getRealCount returns their count, so positions 0 to 3 index this
         * array.
         */
        private int imgs[] = new int[]{R.mipmap.bg_dossier_brainvessels, R.mipmap.bg_dossier_diabetes, R.mipmap.bg_dossier_heartdisease, R.mipmap.bg_dossier_hypertension};

        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setImageResource(imgs[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getRealCount() {
            return imgs.length;
        }
    }
}
