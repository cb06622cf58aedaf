/*
 * Supplies five order-list tabs. titles and statuses are parallel arrays, so tab i lists orders of
 * status statuses[i], with 0 meaning all orders.
 */
package com.valtevia.wuliu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtevia.wuliu.activity.OrderListFragment2;

public class OrderTabsAdapter extends FragmentPagerAdapter {
	private final String[] titles={"全部", "运输中","已卸货","已完成" ,"已取消"};
	private final int[] statuses = {0,2,5,3,4};
	/**
	 * Built once when the adapter is created; getItem returns the same instance for a tab every
	 * time.
	 */
	private final OrderListFragment2[] fragments = {
			OrderListFragment2.newInstance(statuses[0]),//全部
			OrderListFragment2.newInstance(statuses[1]),//运输中
			OrderListFragment2.newInstance(statuses[2]),//已卸货
			OrderListFragment2.newInstance(statuses[3]),//已完成
			OrderListFragment2.newInstance(statuses[4])//已取消
	};
	
	public OrderTabsAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position % titles.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return statuses.length;
	}

}
