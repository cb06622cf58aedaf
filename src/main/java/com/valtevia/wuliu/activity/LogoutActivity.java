/*
 * Screen built from activity_logout with a cancel button and a download button. Both buttons are
 * routed through this activity's single onClick, which dispatches on the view id to cancel or
 * download.
 */
package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valtevia.wuliu.base.StatActivity;

public class LogoutActivity extends StatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logout);
		initViews();
	}
	/*
	 * 初始化所有控件
	 */
	private void initViews(){
		Button btCancelUpdate=(Button) findViewById(R.id.btn_cancel_update);
		Button btDownload=(Button)findViewById(R.id.btn_updatedialog_download);
		btCancelUpdate.setOnClickListener(this);
		btDownload.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through the switch with no effect.
		switch (v.getId()) {
		case R.id.btn_cancel_update:
			cancel();
			break;
		case R.id.btn_updatedialog_download:
			download();
			break;
		}
		
	}

	private void download() {
		
		
	}

	private void cancel() {
		
		
	}

}
