/*
 * Opens the ImageShower screen for one of three MoreAuthActivity pictures, chosen by the clicked
 * view's id: driver license, vehicle or vehicle driving photo. The matching photo name from
 * Mapplication.getAppModel() is passed in the image_name extra.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

class MoreAuthImageClickListener implements View.OnClickListener {

	private final MoreAuthActivity activity;

	public MoreAuthImageClickListener(MoreAuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击证件或车辆图片后打开对应的大图
		switch (v.getId()) {
		// Each case builds its own Intent; ids other than these three fall through and open no
		// screen.
		case R.id.more_driver_license_picture:
			Intent intent = new Intent(this.activity, com.valtevia.wuliu.activity.ImageShower.class);
			intent.putExtra("image_name",
					Mapplication.getAppModel().getDriverLicensePhoto());
			this.activity.startActivity(intent);
			break;

		case R.id.more_car_picture_1:
			Intent intent1 = new Intent(this.activity, com.valtevia.wuliu.activity.ImageShower.class);
			intent1.putExtra("image_name",
					Mapplication.getAppModel().getDriverVehiclePhoto());
			this.activity.startActivity(intent1);
			break;
		case R.id.more_car_lisense_picture_1:
			Intent intent2 = new Intent(this.activity, com.valtevia.wuliu.activity.ImageShower.class);
			intent2.putExtra("image_name",
					Mapplication.getAppModel().getDriverVehicleDriveringPhoto());
			this.activity.startActivity(intent2);
			break;
		}
	}
}
