/*
 * Feeds HomeFragment's grid with one tile per entry of HomeFragment.itemTitles, each tile showing
 * the matching icon from itemIcons.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class HomeGridAdapter extends BaseAdapter {
	final HomeFragment home;
	
	HomeGridAdapter(HomeFragment home) {
		this.home = home;
	}


		@Override
		public int getCount() {
			return HomeFragment.itemTitles.length;
		}

		@Override
		public Object getItem(int position) {
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh tile on every call without reusing convertView, and binds only the
			// icon, not the title.
			View homeView=View.inflate(home.getActivity(), R.layout.list_item_home, null);
			ImageView iv=(ImageView)homeView.findViewById(R.id.iv_item_image);
			iv.setImageResource(HomeFragment.itemIcons[position]);
			System.out.println("homeview");
			return homeView;
		}

	}
