/*
 * Shows a city picker. A header holds the located city and a grid of six fixed hot cities,
 * followed by every city from the bundled database, with a letter index for jumping. A Baidu
 * location client writes the current city into the header and is stopped after its first non-null
 * report. Tapping a list city, a hot city or the located-city label sets RESULT_CODE_CITY_SELECT
 * with the City under EXTRA_DATA and finishes. The search label opens CitySearchActivity instead.
 * onDestroy stops the client and closes the database that initView opened.
 */
package com.lorvivan.cityselect.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.cityselect.DBManager;
import com.lorvivan.cityselect.DBUtil;
import com.lorvivan.cityselect.R;
import com.lorvivan.cityselect.adapter.CityAdapter;
import com.lorvivan.cityselect.adapter.HotCityAdapter;
import com.lorvivan.cityselect.entity.City;
import com.lorvivan.cityselect.widget.MyLetterListView;
import com.fenbetor.library.activity.BaseActivity;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener,
        MyLetterListView.OnTouchingLetterChangedListener {

    public static final int REQUEST_CODE_CITY_SELECT = 0x100;

    /**
     * Result code set with each selection; the caller reads the City from EXTRA_DATA.
     */
    public static final int RESULT_CODE_CITY_SELECT = 0x110;

    /**
     * Key of the selected City extra in the result intent.
     */
    public static final String EXTRA_DATA = "extra_data";

    private TextView mTvSearch;
    private RecyclerView mRv;
    private List<City> mCities = new ArrayList<>();
    private List<City> mHotCity = new ArrayList<>();
    private TextView mTvLocation;
    private MyLetterListView mMyLvLetter;
    private TextView mTvOverlay;
    private DBManager mDbManager;

    // 定位客户端
    private LocationClient mLocationClient;

    // 定位到的城市
    private String mLocationCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        mTvSearch = findViewById(R.id.tv_search);
        mRv = findViewById(R.id.recycler_view);
        mMyLvLetter = findViewById(R.id.my_letter_list_view);
        mTvOverlay = findViewById(R.id.tv_overlay);

        // initData fills the hot list before initView builds its adapter. initView creates
        // mTvLocation, which the location listener below writes to.
        initData();
        initView();
        initEvent();

        // 定位
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        // Asks for a fix every 1000 ms until the listener or onDestroy stops the client.
        option.setScanSpan(1000);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true); // 打开地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initData() {
        // A fixed list; the second field is the letter stored as the city's pinyin.
        mHotCity.add(new City("北京", "B"));
        mHotCity.add(new City("上海", "S"));
        mHotCity.add(new City("广州", "G"));
        mHotCity.add(new City("深圳", "S"));
        mHotCity.add(new City("厦门", "X"));
        mHotCity.add(new City("福州", "F"));
    }

    private void initView() {
        View headerHotCity = getLayoutInflater().inflate(R.layout.header_hot_city, null);
        RecyclerView hotCityRecyclerView = headerHotCity.findViewById(R.id.header_recycler_view);
        mTvLocation = headerHotCity.findViewById(R.id.tv_location_city);
        mTvLocation.setOnClickListener(this);
        HotCityAdapter hotCityAdapter = new HotCityAdapter(mHotCity);
        hotCityAdapter.setOnRecyclerViewItemClickListener(this);
        hotCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hotCityRecyclerView.addItemDecoration(new SpacesItemDecoration(10,3));
        hotCityRecyclerView.setAdapter(hotCityAdapter);
        CityAdapter cityAdapter = new CityAdapter(mCities);
        cityAdapter.setOnRecyclerViewItemClickListener(this);
        // The hot-city section is the adapter's header, so list index i sits at adapter position i
        // + 1; onTouchingLetterChanged adds that 1.
        cityAdapter.addHeaderView(headerHotCity);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRv.setAdapter(cityAdapter);
        // 数据库
        mDbManager = new DBManager(this);
        mDbManager.openDataBase();
        SQLiteDatabase db = mDbManager.getSqLiteDatabase();
        List<City> cities = DBUtil.getCities(db);
        // Only the first city of each run of equal NameSort values shows its letter. Example:
        // pinyins A, A, B give true, false, true.
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            city.setShowLetter(true);
            // The first city is compared against an empty string, so it shows its letter unless
            // its own pinyin is empty.
            String lastLetter = i - 1 >= 0 ? cities.get(i - 1).getPinyin() : "";
            if(city.getPinyin().equals(lastLetter)){
                city.setShowLetter(false);
            }
        }
        mCities.addAll(cities);
        cityAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        mTvSearch.setOnClickListener(this);
        mMyLvLetter.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            Intent intent = new Intent(CitySelectActivity.this, CitySearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_location_city) {
            // Until a location report sets mLocationCity, tapping the label does nothing.
            if (!TextUtils.isEmpty(mLocationCity)) {
                Intent data = new Intent();
                // The located city is returned with an empty pinyin.
                data.putExtra(EXTRA_DATA, new City(mLocationCity, ""));
                setResult(RESULT_CODE_CITY_SELECT, data);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both adapters report taps here, and the clicked view's id tells which list the position
        // indexes.
        int id = view.getId();
        if (id == R.id.ll_city) {
            Intent data = new Intent();
            data.putExtra(EXTRA_DATA, mCities.get(position));
            setResult(RESULT_CODE_CITY_SELECT, data);
        } else if (id == R.id.ll_hot_city){
            Intent data = new Intent();
            data.putExtra(EXTRA_DATA, mHotCity.get(position));
            setResult(RESULT_CODE_CITY_SELECT, data);
        }
        // Finishes on every tap; a view with neither id closes without setting a result.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates if no report has arrived yet.
        mLocationClient.stop();
        mDbManager.closeDatabase();
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Cancels a pending hide, so the overlay stays for a full 1500 ms after the latest letter.
        if (mHideOverlay != null) {
            mTvOverlay.removeCallbacks(mHideOverlay);
        }

        // Returns -1 when no city has this pinyin; the list then stays where it is, but the
        // overlay still shows the letter.
        int position = getStartSameLetter(letter);
        // 定位
        if (position != -1) {
            // Adds 1 to skip the header. Example: the first B city at list index 12 scrolls to
            // adapter position 13.
            mRv.scrollToPosition(position + 1);
        }
        mTvOverlay.setText(letter);
        mTvOverlay.setVisibility(View.VISIBLE);
        mTvOverlay.postDelayed(mHideOverlay, 1500);
    }

    /**
     * Posted on the overlay view, so it runs on the UI thread.
     */
    private Runnable mHideOverlay = new Runnable() {
        @Override
        public void run() {
            mTvOverlay.setVisibility(View.GONE);
        }
    };

    /**
     * 获取以此字母开头city的position
     *
     * @param letter 字母
     * @return position
     */
    private int getStartSameLetter(String letter) {
        int position = -1;
        if (mCities != null && mCities.size() > 0) {
            for (int i = 0; i < mCities.size(); i++) {
                String headerLetter = mCities.get(i).getPinyin();
                // The whole NameSort value must equal the letter. The first match is returned,
                // which is the start of the run because the query sorts by NameSort.
                if (letter.equals(headerLetter)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Any non-null report updates the label and stops the client, whether or not it
                // carries a city, so no later reports arrive.
                mLocationCity = bdLocation.getCity();
                mTvLocation.setText(mLocationCity);
                // 定位成功后停止定位
                mLocationClient.stop();
            }
        }
    }

}
