/*
 * Shows three linked wheels for province, city and district, built from the tables the parent
 * loads, and returns the chosen values to the caller. onCreate binds the views, attaches listeners
 * and then fills the wheels. Turning the province wheel refreshes the city wheel, which in turn
 * refreshes the district wheel, and each refresh resets the child wheel to its first entry.
 * Confirming puts the selection into the launching intent and finishes with result code 1001.
 */
package com.valtevia.cascade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valtevia.wheel.widget.WheelView;
import com.valtevia.wheel.widget.adapters.ArrayWheelAdapter;
import com.valtevia.wheel.widget.OnWheelChangedListener;
import com.valtevia.wuliu.activity.R;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener{
	/**
	 * Extra keys for the selected province, city and district; the combined text goes under
	 * "result".
	 */
	public final static String CITY_EXTRA = "cityname";
	public final static String PROVINCE_EXTRA = "proviceName";
	public final static String DISTRICT_EXTRA = "districtName";
	private WheelView provinceWheel, cityWheel, districtWheel;
	private Button confirmButton;
	private ImageView close;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel);
		
		initViews();
		setListeners();
		setupWheels();
	}

	private void initViews(){
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		close = (ImageView) findViewById(R.id.btn_close);
	}
	
	private void setListeners(){
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);
		close.setOnClickListener(this);
	}
	
	private void setupWheels(){
		loadAreaData();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
		// 设置可见条目数量
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// updateCities already calls updateDistricts, so the district wheel is rebuilt twice here
		// with the same outcome.
		updateCities();
		updateDistricts();
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			String[] areas = districtsByCity.get(selectedCity);
			// newValue is the district wheel's new index into the current city's district names;
			// the zipcode lookup returns null when the name is not a key, as with the empty
			// placeholder.
			selectedDistrict = (areas == null || areas.length == 0) ? "" : areas[newValue];
			selectedZipcode = zipcodeByDistrict.get(selectedDistrict);
		}
	}
	
	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		selectedCity = citiesByProvince.get(selectedProvince)[pCurrent];
		String[] areas = districtsByCity.get(selectedCity);
		
		if (areas == null || areas.length == 0) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		districtWheel.setCurrentItem(0);
		selectedDistrict = areas[0];
	}
	
	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		System.out.println(selectedProvince == null);
		System.out.println(provinceNames == null);
		System.out.println(pCurrent);
		selectedProvince = provinceNames[pCurrent];
		
		String[] cities = citiesByProvince.get(selectedProvince);
		
		if (cities == null) {
			cities = new String[] { "" };
		}
		
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// The city wheel is reset before updateDistricts because that method reads the city
		// wheel's current index to pick the city.
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			this.finish();
			break;
		case R.id.btn_confirm:
			confirmSelection();
			break;
		}
	}
	
	/**
	 * "确定"选定
	 */
	private void confirmSelection(){
		Intent data = getIntent();
		String result;
		
		// A district of 不限 reduces the text to the city alone; otherwise city and district are
		// joined by one space, so CityA and DistrictB give "CityA DistrictB".
		if(selectedDistrict.equals("不限")){
			result = selectedCity;
		}else{
			result = selectedCity + " " + selectedDistrict;
		}
		
		// A province of 全国 overrides both cases, so the result is that literal.
		if (selectedProvince.equals("全国")) {
			result = "全国";
		}
		
		data.putExtra(PROVINCE_EXTRA,selectedProvince);
		data.putExtra(CITY_EXTRA, selectedCity);
		data.putExtra(DISTRICT_EXTRA, selectedDistrict);
		data.putExtra("result", result);
		
		setResult(1001, data);
		finish();
	}
}
