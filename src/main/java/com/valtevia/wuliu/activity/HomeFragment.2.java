package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.adapter.OrderTabsAdapter;

public class HomeFragment extends Fragment {

    private final String tag = OrderListFragment2.class.getSimpleName();

    private ViewPager viewPager;

    private android.support.v4.app.ah pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager adapter is built here, not in onCreateView, because it needs the host
        // activity's fragment manager.
        pagerAdapter = new OrderTabsAdapter(getActivity().j());
        viewPager = (ViewPager) getView().findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) getView()
                .findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Page changes go through OrderPageChangeListener, which decides whether to refresh.
        indicator.setOnPageChangeListener(new OrderPageChangeListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged here; no state changes.
        Log.i("OrderListFragment", "onActivityResult+requestCode" + requestCode
                + "resultCode" + resultCode);
    }

    /**
     * 选择Page并刷新列表
     */
    public void selectPage(int page) {
        // The fragment at this page must already exist; a null fragment throws
        // NullPointerException when refreshList is called.
        viewPager.setCurrentItem(page);
        OrderListFragment2 fragment = (OrderListFragment2) pagerAdapter
                .a(page);
        fragment.refreshList();
    }

    /**
     * Same as selectPage, but the refresh is skipped when the page's fragment has not been created
     * yet.
     */
    public void selectPageIfReady(int page) {
        viewPager.setCurrentItem(page);
        OrderListFragment2 fragment = (OrderListFragment2) pagerAdapter
                .a(page);
        if (fragment != null)
            fragment.refreshList();
    }
}
