/*
 * Receives location fixes from the Baidu location client and passes the city and coordinates to
 * CamelRingActivity.updateLocation. When an address string is present, it is also stored in the
 * activity's location field.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class CamelRingLocationListener implements BDLocationListener {
	final CamelRingActivity activity;

	CamelRingLocationListener(CamelRingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix without a city is dropped whole, so neither the address nor the coordinates
		// change.
		if ((location == null) || (location.getCity() == null)) {
			return;
		}
		if (location.getAddrStr() != null) {
			this.activity.location = location.getAddrStr().toString();

			Log.i(CamelRingActivity.TAG, this.activity.location);
		}
		Log.i(CamelRingActivity.TAG, location.getCity().toString() + location.getLocType());
		this.activity.updateLocation(location.getCity().toString(), location.getLatitude(), location.getLongitude());
	}
}
