package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 提醒设置: shows the driver name; while none is stored, DriverNameLoader fetches it and
 * AlertMessageHandler stores it and reopens this screen.
 */
public class MoreSetAlertActivity extends StatActivity {
	Map requestParams = new HashMap();
	String driverName;
	AlertMessageHandler handler = new AlertMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);
		((TextView) findViewById(R.id.more_title)).setText(R.string.more_setalert);
		driverName = Mapplication.getAppModel().getDriverName();
		((TextView) findViewById(R.id.more_content)).setText(driverName);
		// requestParams is filled only when no name is stored, and a single background fetch is
		// started.
		if (driverName == null || driverName.equals("")) {
			requestParams.put("memberId", Mapplication.getAppModel().getMemberid());
			// The network call runs off the main thread, and the result comes back through
			// handler.
			new Thread(new DriverNameLoader(this)).start();
		}
	}
}
