/*
 * Drives the home tab: a looping four-image banner, a marquee of fixed headlines, a list of hot
 * nurse services and a set of entry buttons. initView wires the views once, then getData asks
 * MainController for nurse services. The answer is handled in onEvent as a DataEvent coded
 * "get_nurse_service". Its list is cut to at most ten items and copied into mNurseServices, the
 * same list instance handed to HotServiceAdapter, and row taps read that list by position to open
 * service details. The city button starts a chooser for a result, and onActivityResult writes the
 * chosen city's name into tv_city.
 */
package com.lorvivan.nursinghomeuser.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.lorvivan.cityselect.activity.CitySelectActivity;
import com.lorvivan.cityselect.entity.City;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.CommonServiceActivity;
import com.lorvivan.nursinghomeuser.activity.home.GroupTaskActivity;
import com.lorvivan.nursinghomeuser.activity.home.HealthGuaranteeActivity;
import com.lorvivan.nursinghomeuser.activity.home.HospitalCareActivity;
import com.lorvivan.nursinghomeuser.activity.home.NurseServiceActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.activity.home.shopping.ShoppingMainActivity;
import com.lorvivan.nursinghomeuser.adapter.HotServiceAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.NurseService;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MarqueeView.OnItemClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    @BindView(R.id.roll_pager_view)
    RollPagerView mVpRoll;
    @BindView(R.id.recycler_view)
    RecyclerView mRvSuper;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    private HotServiceAdapter mHotServiceAdapter;
    /**
     * Backing rows for mHotServiceAdapter. notifyDataSetChanged refills this list in place rather
     * than replacing it, and onItemClick indexes into it by adapter position.
     */
    private List<NurseService> mNurseServices = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        int color = getResources().getColor(R.color.colorPrimary);
        // The banner's hint dots are built from the theme's primary colour and white.
        mVpRoll.setHintView(new ColorPointHintView(mActivity, color, Color.WHITE));
        // LoopAdapter supplies the four banner images and needs mVpRoll as its pager.
        mVpRoll.setAdapter(new LoopAdapter(mVpRoll));

        mHotServiceAdapter = new HotServiceAdapter(mNurseServices);
        mHotServiceAdapter.setOnRecyclerViewItemClickListener(this);
        mRvSuper.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSuper.addItemDecoration(new RecycleViewDivider(mActivity, R.drawable.line_solid));
        mRvSuper.setAdapter(mHotServiceAdapter);

        // The marquee headlines are fixed in code, not loaded; tapping one only shows its text as
        // a toast through onItemClick(int, TextView).
        List<String> info = new ArrayList<>();
        info.add("生活中的急救常识");
        info.add("打呼噜的预防及保健知识");
        info.add("生活中懂得些急救常识，准没错");
        info.add("小彩蛋预定了西欧按摩");
        info.add("中国互联网加速发展");
        mMarqueeView.startWithList(info);
        mMarqueeView.setOnItemClickListener(this);

        mScrollView.setOnScrollChangeListener(this);
    }

    @Override
    public void getData() {
        // Starts the nurse-service load. Nothing is returned here, and the rows only change when
        // onEvent receives the matching event.
        MainController.getInstance().getNurseService();
    }

    @OnClick({R.id.tv_health_exercise, R.id.rl_treatment, R.id.rl_health_guarantee, R.id.rl_group_task,
            R.id.tv_nutrition, R.id.tv_home_nurse,  R.id.tv_rehabilitation, R.id.tv_shopping,
            R.id.tv_mother_baby_care, R.id.rl_nurse_go_home, R.id.tv_postoperation, R.id.tv_mouth, R.id.tv_health_beauty, R.id.tv_city})
    public void onClick(View view) {
        // The eight service buttons share CommonServiceActivity and differ only by the string
        // extra intent_type, "1" to "8". The rest open their own screens, and the city button
        // waits for a result.
        switch (view.getId()) {
            case R.id.tv_mother_baby_care:
                Intent intent = new Intent(mActivity, CommonServiceActivity.class);
                intent.putExtra("intent_type", "1");
                startActivity(intent);
                break;
            case R.id.tv_postoperation:
                Intent intent2 = new Intent(mActivity, CommonServiceActivity.class);
                intent2.putExtra("intent_type", "2");
                startActivity(intent2);
                break;
            case R.id.tv_mouth:
                Intent intent3 = new Intent(mActivity, CommonServiceActivity.class);
                intent3.putExtra("intent_type", "3");
                startActivity(intent3);
                break;
            case R.id.tv_home_nurse:
                Intent intent4 = new Intent(mActivity, CommonServiceActivity.class);
                intent4.putExtra("intent_type", "4");
                startActivity(intent4);
                break;
            case R.id.tv_rehabilitation:
                Intent intent5 = new Intent(mActivity, CommonServiceActivity.class);
                intent5.putExtra("intent_type", "5");
                startActivity(intent5);
                break;
            case R.id.tv_health_exercise:
                Intent intent6 = new Intent(mActivity, CommonServiceActivity.class);
                intent6.putExtra("intent_type", "6");
                startActivity(intent6);
                break;
            case R.id.tv_health_beauty:
                Intent intent7 = new Intent(mActivity, CommonServiceActivity.class);
                intent7.putExtra("intent_type", "7");
                startActivity(intent7);
                break;
            case R.id.tv_nutrition:

                Intent intent8 = new Intent(mActivity, CommonServiceActivity.class);
                intent8.putExtra("intent_type", "8");
                startActivity(intent8);
                break;
            case R.id.rl_group_task:
                startActivity(GroupTaskActivity.class);
                break;
            case R.id.tv_shopping:

                startActivity(ShoppingMainActivity.class);
                break;
            case R.id.rl_treatment:
                startActivity(HospitalCareActivity.class);
                break;
            case R.id.rl_health_guarantee:
                startActivity(HealthGuaranteeActivity.class);
                break;
            case R.id.rl_nurse_go_home:
                startActivity(NurseServiceActivity.class);
                break;
            case R.id.tv_city:
                // REQUEST_CODE_CITY_SELECT lets onActivityResult tell this answer apart from any
                // other result delivered to the fragment.
                startActivityForResult(new Intent(mActivity, CitySelectActivity.class),
                        CitySelectActivity.REQUEST_CODE_CITY_SELECT);
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        // Only get_nurse_service is handled; a failed event leaves the current rows untouched.
        switch (event.getEventCode()) {
            case "get_nurse_service":
                if (event.isSuccess()) {
                    // The cast is unchecked: the event result is taken to be a list of
                    // NurseService.
                    notifyDataSetChanged((List<NurseService>) event.getResult());
                }
                break;
        }
    }

    /**
     * Copies at most the first ten services into mNurseServices and refreshes the adapter. With 25
     * results, indices 0 to 9 are kept; with 4, all 4 are kept. An empty list clears the rows, and
     * null changes nothing, not even the refresh.
     */
    private void notifyDataSetChanged(List<NurseService> result) {
        if (result != null) {
            mNurseServices.clear();
            if (result.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    mNurseServices.add(result.get(i));
                }
            } else {
                mNurseServices.addAll(result);
            }
            mHotServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        toast(textView.getText().toString());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is an adapter row index, and it matches mNurseServices because the adapter is
        // built on that list. The service id goes to ServiceDetailsActivity2 as intent_id.
        Intent intent = new Intent(mActivity, ServiceDetailsActivity2.class);
        intent.putExtra("intent_id", mNurseServices.get(position).getId());
        mActivity.startActivity(intent);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    /**
     * Banner pages: getRealCount reports the four drawable ids in imgs, and getView builds a new
     * ImageView on each call. getView indexes imgs with position directly, so position must stay
     * in 0 to 3.
     */
    private class LoopAdapter extends LoopPagerAdapter {
        private int[] imgs = {
                R.mipmap.bg_dossier_brainvessels,
                R.mipmap.bg_dossier_diabetes,
                R.mipmap.bg_dossier_heartdisease,
                R.mipmap.bg_dossier_hypertension
        };

        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setImageResource(imgs[position]);
            // CENTER_CROP scales the image to cover the page and crops the overflow rather than
            // leaving bars.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image fills the page both ways.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getRealCount() {
            return imgs.length;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled chooser or another request changes nothing, and a
        // null data intent is also ignored. The chosen City comes back as a serializable extra
        // under extra_data, and tv_city is found again through mRootView rather than through a
        // bound field.
        if (CitySelectActivity.REQUEST_CODE_CITY_SELECT == requestCode
                && CitySelectActivity.RESULT_CODE_CITY_SELECT == resultCode) {
            if (data != null) {
                City city = (City) data.getSerializableExtra("extra_data");
                ((TextView) mRootView.findViewById(R.id.tv_city)).setText(city.getName());
            }
        }
    }
}
