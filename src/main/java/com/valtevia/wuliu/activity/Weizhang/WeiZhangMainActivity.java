/*
 * Lists the saved cars as swipeable pages. On creation it reads every car from WeiZhangCarDao,
 * builds one WeiZhangCarFragment per car, and wires the pager, its page-count indicator and a
 * listener that keeps the indicator on the selected page. With no cars, the pager and indicator
 * are hidden. Both add buttons open WeizhangAddCarActivity, and the list is read only in onCreate,
 * so it shows the database as of that moment.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.db.dao.WeiZhangCarDao;
import com.valtevia.wuliu.db.dao.model.WeiZhangCarModel;
import com.valtevia.wuliu.ui.ViewPagerIndicator;

import java.util.List;

public class WeiZhangMainActivity extends StatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ImageView addButton;
    private String tag = WeiZhangMainActivity.class.getSimpleName();
    /**
     * Package-private so that WeiZhangPageChangeListener can move it when the page changes.
     */
    ViewPagerIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weizhangmain);
        initViews();
    }

    private void initViews() {
        addButton = (ImageView) findViewById(R.id.iv_add);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (ViewPagerIndicator) findViewById(R.id.vi_main);
        ImageView centerAddButton = (ImageView) findViewById(R.id.iv_addcar);
        addButton.setOnClickListener(this);
        centerAddButton.setOnClickListener(this);
        loadCars();
    }

    private void loadCars() {
        WeiZhangCarDao weiZhangCarDao = new WeiZhangCarDao(this);
        List<WeiZhangCarModel> cars = weiZhangCarDao.queryAll();
        // Null and empty results are treated alike: nothing is built and the pager area is hidden.
        if (cars == null || cars.size() <= 0) {
            hideCarList();
            return;
        } else {
            Log.i(tag, "list is not null + size:" + cars.size());
            showCarList();
            // Fragments are created up front in DAO order, so three cars give pages 0 to 2 and
            // setPageNum(3).
            WeiZhangCarFragment[] carFragments = new WeiZhangCarFragment[cars.size()];
            for (int i = 0; i < cars.size(); i++) {
                carFragments[i] = WeiZhangCarFragment.newInstance(cars.get(i));
            }
            WeiZhangPagerAdapter adapter = new WeiZhangPagerAdapter(
                    WeiZhangMainActivity.this,
                    getSupportFragmentManager(), carFragments);
            viewPager.setAdapter(adapter);
            indicator.setPageNum(cars.size());
            viewPager.setOnPageChangeListener(new WeiZhangPageChangeListener(this));
        }
    }

    private void hideCarList() {
        viewPager.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
    }

    private void showCarList() {
        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    public void back(View view) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
            // The header button and the centre button both fall through to the same action.
            case R.id.iv_addcar:
                openAddCar();
                break;
        }
    }

    private void openAddCar() {
        Intent intent = new Intent(this, WeizhangAddCarActivity.class);
        this.startActivity(intent);
    }

}
