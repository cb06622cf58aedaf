/*
 * Builds the home screen. It shows either the saved user name or the login and register buttons,
 * fills a grid of shortcut tiles and hosts a tabbed pager of order lists. It also starts location
 * updates: a fix with a province and a city spawns WeatherFetchTask, and that task's result comes
 * back through HomeHandler, which shows the weather and the place and stops locating. onResume
 * restarts the client only while no weather has arrived.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.viewpagerindicator.TabPageIndicator;
import com.valtevia.wuliu.adapter.OrderTabsAdapter;
import com.valtevia.wuliu.base.StatFragment;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends StatFragment {
	private Button loginButton;
	private Button registerButton;
	private HomeClickListener clickListener = new HomeClickListener();
	private SharedPreferences prefs;
	private GridView gridView;
	/**
	 * Parallel arrays: index i of itemTitles pairs with index i of itemIcons. HomeGridAdapter
	 * sizes the grid by itemTitles, so both arrays must keep the same length.
	 */
	static String[] itemTitles={"最新货源","位置跟踪","更多服务","我的订单"};
	static int[] itemIcons={R.drawable.new_goods,R.drawable.follow_position,R.drawable.moreservice,R.drawable.my};
	public  LocationClient locationClient;
	HomeLocationListener locationListener;
	/**
	 * Written by WeatherFetchTask on a background thread and read by HomeHandler and onResume;
	 * null means no weather has arrived yet.
	 */
	String weatherText;
	String locationText;
	TextView weatherView;
	TextView locationView;
	/**
	 * Shared with WeatherFetchTask as the query parameters; handleLocation puts the city under
	 * cityname.
	 */
	Map<String,Object> requestParams = new HashMap<String,Object>();
	/**
	 * Binds to the looper of the thread that constructs the fragment, so messages from
	 * WeatherFetchTask are handled on that thread.
	 */
	Handler handler = new HomeHandler(this);
	private LocationClientOption.LocationMode locationMode;

    private final String tag = OrderListFragment2.class.getSimpleName();

    private ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View homeView = inflater.inflate(R.layout.fragment_home, null);
		return homeView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Login state comes from the "driver" preferences, and a non-null userName selects the
		// logged-in layout.
		prefs = getActivity().getSharedPreferences("driver", Context.MODE_PRIVATE);
		String userName = prefs.getString("userName", null);
		String memberId= prefs.getString("memberId", null);
		if(memberId!=null){
			System.out.println("memberId"+memberId);
		}
		
		RelativeLayout loginBeforeLayout = (RelativeLayout)getActivity().findViewById(R.id.rl_login_user_before);
		RelativeLayout loginAfterLayout = (RelativeLayout)getActivity().findViewById(R.id.rl_login_user_after);
		
		if (userName != null) {
			loginBeforeLayout.setVisibility(View.GONE);
			loginAfterLayout.setVisibility(View.VISIBLE);
			TextView userNameText = (TextView)getActivity().findViewById(R.id.tv_user_name);
			userNameText.setText(userName);
		}else{
			loginBeforeLayout.setVisibility(View.VISIBLE);
			loginAfterLayout.setVisibility(View.GONE);		
		}
		//获取天气和位置信息
		//获取位置信息
		locationClient = new LocationClient(getActivity());
		// The listener is registered before start so that the first fix reaches handleLocation.
		locationListener = new HomeLocationListener();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
		// 2000 ms gives roughly one fix every two seconds until HomeHandler stops the client.
		option.setScanSpan(2000);//设置发起定位请求的间隔
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
	    locationClient.setLocOption(option);
	    locationClient.start();//开始定位
	    
	    
	    gridView=(GridView)getActivity().findViewById(R.id.gv_btn_item);
	    gridView.setAdapter(new HomeGridAdapter(this));
		
		loginButton = (Button)getActivity().findViewById(R.id.btn_login);
		registerButton = (Button)getActivity().findViewById(R.id.btn_register);
		
		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
        // Uses the activity's fragment manager, so the page fragments belong to the activity and
        // not to this fragment.
        pagerAdapter = new OrderTabsAdapter(getActivity().getSupportFragmentManager());
        viewPager = (ViewPager) getView().findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) getView()
                .findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new OrderPageChangeListener(this));
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("OrderListFragment", "onActivityResult+requestCode" + requestCode
                + "resultCode" + resultCode);
    }

    /**
     * 选择Page并刷新列表
     */
    public void selectPage(int page) {
        // The adapter always returns its page fragment; refreshList does nothing until that
        // page's views exist.
        viewPager.setCurrentItem(page);
        // The cast assumes each page of OrderTabsAdapter is an OrderListFragment2; any other type
        // throws ClassCastException.
        OrderListFragment2 fragment = (OrderListFragment2) pagerAdapter
                .getItem(page);
        fragment.refreshList();
    }

    /**
     * Same as selectPage, but skips the refresh when the adapter returns null for the page.
     */
    public void selectPageIfReady(int page) {
        viewPager.setCurrentItem(page);
        OrderListFragment2 fragment = (OrderListFragment2) pagerAdapter
                .getItem(page);
        if (fragment != null)
            fragment.refreshList();
    }

	class HomeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Login finishes the host activity before launching LoginActivity, while register
			// leaves the host activity on the back stack.
			if (v.getId() == R.id.btn_login) {
				getActivity().finish();
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			}else if(v.getId()==R.id.btn_register){
				Intent intent = new Intent(getActivity(),RegisterActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			}
			
		}
		
	}

	public class HomeLocationListener implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location 
			System.out.println("开始");
			handleLocation(location);
		}
		
	}


	/**
	 * Each fix with both a province and a city stores the city in requestParams and starts a new
	 * weather thread. With the 2000 ms scan span, several threads can start before HomeHandler
	 * stops the client.
	 */
	public void handleLocation(BDLocation location) {
		if (location != null) {
			System.out.println(location.getLatitude()+""+location.getLongitude());
		}
		if(location!=null&&location.getProvince()!=null&&location.getCity()!=null){
			System.out.println(location.getAddrStr());
			requestParams.put("cityname",location.getCity());
			// Province and city are joined with no separator; HomeHandler shows the result later.
			locationText = location.getProvince()+location.getCity();
			if (locationText != null) {
				new Thread(new WeatherFetchTask(this)).start();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationClient.stop();
	}
	
	
	@Override
	public void onPause() {
		System.out.println("onPause");
		// Stops before super.onPause(); onResume starts the client again until the weather has arrived.
		locationClient.stop();
		super.onPause();
	}



	@Override
	public void onResume() {
		super.onResume();
		// Restarts only when the client exists, is stopped and no weather has been received. After
		// weather arrives, HomeHandler has also unregistered the listener.
		if (locationClient != null && !locationClient.isStarted() && weatherText == null) {
			locationClient.start();
		}
	}

	
	
	
}
