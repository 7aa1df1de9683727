/*
 * Filters cities as the user types. Each text change re-queries the bundled city database through
 * DBUtil, refills the list and shows an empty-result view when nothing matches. DBManager opens
 * the database in onCreate, and onDestroy closes it. The list starts with all cities, and taps on
 * items do nothing.
 */
package com.lorvivan.cityselect.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.cityselect.DBManager;
import com.lorvivan.cityselect.DBUtil;
import com.lorvivan.cityselect.R;
import com.lorvivan.cityselect.adapter.CityAdapter;
import com.lorvivan.cityselect.entity.City;
import com.fenbetor.library.activity.BaseActivity;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CitySearchActivity extends BaseActivity
        implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private RecyclerView mRecyclerView;
    private ClearEditText mEdtSearch;
    private CityAdapter mCityAdapter;
    /**
     * The adapter's backing list: it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<City> mCities = new ArrayList<>();
    private SQLiteDatabase mDB;
    private DBManager mDbManager;
    private LinearLayout mLlEmptySearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEdtSearch = findViewById(R.id.edt_search);
        mLlEmptySearch = findViewById(R.id.ll_empty_search);
        // The adapter gets mCities itself, so edits to that list appear after a notify.
        mCityAdapter = new CityAdapter(mCities);
        mCityAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRecyclerView.setAdapter(mCityAdapter);
        // 初始化数据库
        mDbManager = new DBManager(this);
        // Opening must come before getSqLiteDatabase, which returns null until then, and before
        // the watcher and the first fill query mDB.
        mDbManager.openDataBase();
        mDB = mDbManager.getSqLiteDatabase();

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input is trimmed, so whitespace-only text lists every city.
                // mCities is the adapter's backing list, so it is refilled in place rather than
                // replaced.
                mCities.clear();
                mCities.addAll(DBUtil.getCitiesBy(mDB, s.toString().trim()));
                mCityAdapter.notifyDataSetChanged();
                // 搜索结果为空 显示提示 否则不显示
                if(mCities != null && mCities.size() > 0){
                    mLlEmptySearch.setVisibility(View.GONE);
                }else{
                    mLlEmptySearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //  初始化显示
        // Initial fill with all cities.
        mCities.addAll(DBUtil.getCitiesBy(mDB, ""));
        mCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle that onCreate opened.
        mDbManager.closeDatabase();
    }
}
