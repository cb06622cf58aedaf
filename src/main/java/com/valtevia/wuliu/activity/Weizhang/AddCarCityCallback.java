/*
 * Receives the asset text loaded by CityInfoLoadTask and hands it to the add-car activity as a
 * weakly held reference in cityCodeRef.
 */
package com.valtevia.wuliu.activity.Weizhang;

import java.lang.ref.WeakReference;

class AddCarCityCallback implements CityPinyinUtils.CityInfoCallback {

	final WeizhangAddCarActivity activity;

	AddCarCityCallback(WeizhangAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityInfoLoaded(String result) {
		activity.cityCodeRef = new WeakReference<String>(result);
	}

}
