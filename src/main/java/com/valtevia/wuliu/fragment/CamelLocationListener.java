/*
 * Passes location fixes to the fragment. When a street address is present, it is kept in the
 * fragment's location field for the publish screen, and the city and coordinates go to
 * onCityLocated.
 */
package com.valtevia.wuliu.fragment;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class CamelLocationListener implements BDLocationListener{
	final CamelRingFragment camelFragment;
	CamelLocationListener(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix without a city is dropped entirely, so no address is stored and the header is not
		// updated.
		if (location != null && location.getCity() != null) {
			if (location.getAddrStr() != null) {
				camelFragment.location = location.getAddrStr()
						.toString();
				Log.i(CamelRingFragment.TAG, camelFragment.location);
			}
			Log.i(CamelRingFragment.TAG, location.getCity().toString() + location.getLocType());
			camelFragment.onCityLocated(location.getCity().toString(),
					location.getLatitude(), location.getLongitude());
		}
	}
}
