/*
 * Shows a driver's vehicle record (plate, trailer plate, type, load, length, range) in a read-only
 * layout, and lets the user switch to an edit layout, pick type and length from popup lists, enter
 * plates through popup keyboards, and save. onCreate first fills both layouts from the application
 * model, then starts LoadVehicleTask, which posts the member id, parses the reply into the shared
 * driverInfo object and overwrites both layouts on the UI thread. The save button validates the
 * inputs and skips the request when every edited value equals its read-only twin; otherwise
 * SaveVehicleTask posts them, and on success the edited values are copied back into the read-only
 * views. Both tasks post the same params map field, so keys set by one stay in the map for the
 * other. The back key closes one open popup at a time before it closes the screen.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevia.wuliu.Task.CarLengthLoadTask;
import com.valtevia.wuliu.Task.CarTypeLoadTask;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.widget.ListSpinnerAdapter;
import com.valtevia.wuliu.widget.SpinnerItem;
import com.valtevia.wuliu.widget.SpinnerItemAdapter;
import com.valtevia.wuliu.widget.SpinnerPopupWindow;
import com.valtevia.wuliu.ui.CarNumPopup;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.StringUtils;
import com.valtevia.wuliu.vo.TmsDriverVO;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的车辆
 */
public class MoreMyCarActivity extends StatActivity implements View.OnClickListener,View.OnTouchListener,ListSpinnerAdapter.OnItemSelectListener {

	private static final String TAG = "MORMYCARACTIVITY";
	protected static final int REQUEST_NONE = 0; 
	String username;
	String memberId;
	LinearLayout showLayout;
	LinearLayout hideLayout;
	/**
	 * Popup plate keyboards bound to plateInput and trailerPlateInput; they are created near the
	 * end of onCreate, so onTouch relies on onCreate having finished.
	 */
	CarNumPopup plateKeyboard,trailerPlateKeyboard;
	LinearLayout.LayoutParams layoutParams  ; 
	int spacing;
	EditText carRangeInput ;
	EditText trailerPlateInput,plateInput;
	/**
	 * Display size minus 2 pixels, read once in onCreate; every popup uses the full width and half
	 * of the height.
	 */
	int screenWidth,screenHeight ;
	private ProgressDialog progressDialog ; 
	private TextView editButton ;
	MessageDialogFragment dialog ;
	//车辆类型
	private ListSpinnerAdapter carTypeAdapter;
	//车辆长度
	private ListSpinnerAdapter carLengthAdapter;
	//备用车辆
	private ListSpinnerAdapter spareAdapter;
	
	private View spareView;
	private TextView carTypeView;
	private TextView carLengthView;
	private SpinnerPopupWindow carTypePopup;
	private SpinnerPopupWindow carLengthPopup;
	private SpinnerPopupWindow rangePopup;

	/**
	 * Besides display, these read-only views are the baseline that the save handler compares the
	 * edited values with to decide whether anything changed.
	 */
	TextView plateText,trailerPlateText,carTypeReadText,carLengthReadText,carLoadReadText,carRangeReadText ; 
	EditText carLoadInput ;
	//只读显示框
	int[] readViewIds = {R.id.read_car_num,R.id.read_car_num_gua,R.id.read_car_type,R.id.read_car_load,R.id.read_car_length,R.id.read_car_range};
	//输入框
	int[] carViewIds = { R.id.car_load ,R.id.car_range} ;
	//保存按钮
	Button submitButton = null ;
	/**
	 * Still freshly constructed when onCreate reads it; LoadVehicleTask fills it on its background
	 * thread and hands the same object to its onPostExecute.
	 */
	private TmsDriverVO driverInfo = new TmsDriverVO();
	/**
	 * Form posted by both background tasks; entries are only put, never removed, so each post
	 * carries every key set so far.
	 */
	Map params = new HashMap();
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//这里重写返回键
			if(plateKeyboard!=null && plateKeyboard.isShowing()){
				plateKeyboard.dismiss() ; 
			}else if(trailerPlateKeyboard!=null && trailerPlateKeyboard.isShowing()){
				trailerPlateKeyboard.dismiss() ; 
			}else if(carTypePopup!=null && carTypePopup.isShowing()){
				carTypePopup.dismiss() ;
			}else if(carLengthPopup!=null && carLengthPopup.isShowing()){
				carLengthPopup.dismiss() ;
			}else if(rangePopup!=null && rangePopup.isShowing()){
				rangePopup.dismiss() ;
			}else {
				finish();
			}
			retVal = true; 
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_mycar);
		((ImageView)findViewById(R.id.more_back)).setOnClickListener(new MyCarBackListener(this));
		((TextView)findViewById(R.id.more_back_text)).setOnClickListener(new MyCarFinishListener(this));
		
		showLayout = (LinearLayout) findViewById(R.id.show) ; 
		hideLayout = (LinearLayout) findViewById(R.id.hide) ; 
		// memberId is the value both LoadVehicleTask and SaveVehicleTask send as memberId.
		username = Mapplication.getAppModel().getUsername();
		memberId = Mapplication.getAppModel().getMemberid(); 
		progressDialog = new ProgressDialog(this) ;

		editButton = (TextView) findViewById(R.id.more_edit) ;
		editButton.setOnClickListener(this);
		progressDialog.setTitle("提示") ;
		
		submitButton = (Button) findViewById(R.id.more_submit) ;
		submitButton.setVisibility(View.GONE);
		submitButton.setOnClickListener(this);
		
		progressDialog.setMessage("loading……") ;
		carLoadInput = (EditText) findViewById(R.id.car_load);
		carRangeInput = (EditText) findViewById(R.id.car_range);
		
		carTypeReadText = (TextView) findViewById(R.id.read_car_type) ; 
		
		plateText = (TextView) findViewById(R.id.read_car_num) ;
		trailerPlateText =(TextView) findViewById(R.id.read_car_num_gua) ;
		carLengthReadText= (TextView) findViewById(R.id.read_car_length) ;
		carLoadReadText =(TextView) findViewById(R.id.read_car_load) ; 
		carRangeReadText= (TextView) findViewById(R.id.read_car_range) ;
		WindowManager manager = getWindowManager();
		
		// Example: a 1080 by 1920 display gives screenWidth 1078 and screenHeight 1918, so each
		// popup gets height 959.
		screenWidth = manager.getDefaultDisplay().getWidth()-2;
		screenHeight = manager.getDefaultDisplay().getHeight() -2;
		plateInput = (EditText) findViewById(R.id.num);
		trailerPlateInput = (EditText) findViewById(R.id.num2);
		carTypeView = (TextView)findViewById(R.id.car_type);
		
		//填充车辆类型
		carTypeAdapter = new SpinnerItemAdapter(this,carTypeView);
		// CarTypeLoadTask fills the same adapter the popup shows; a pick in the popup comes back
		// through onItemSelected and is written into carTypeView.
		new CarTypeLoadTask((SpinnerItemAdapter) carTypeAdapter).execute(new String[0]) ; 
		// The fourth argument is (screenWidth-20)/3 here and (screenWidth-20)/6 for the length
		// popup; with screenWidth 1078 that is 352 and 176, using integer division.
		carTypePopup = new SpinnerPopupWindow(this,screenWidth,(screenHeight/2),(screenWidth-20)/3,"车辆类型");
		carTypePopup.setAdapter(carTypeAdapter);
		carTypePopup.setOnItemSelectListener(this);
		carLengthView = (TextView)findViewById(R.id.car_length);
		//填充车辆长度
		carLengthAdapter = new SpinnerItemAdapter(this,carLengthView);
		new CarLengthLoadTask((SpinnerItemAdapter) carLengthAdapter).execute(new String[0]) ; 
		Log.e("sddasdfssssssss", screenWidth+"");
		Log.e("sasdasssssssssss", (screenWidth-20)/6+"");
		carLengthPopup = new SpinnerPopupWindow(this,screenWidth,(screenHeight/2),(screenWidth-20)/6,"车辆长度");
		carLengthPopup.setAdapter(carLengthAdapter);
		carLengthPopup.setOnItemSelectListener(this);
		setPlateNum(driverInfo.getDriverVehicleNum()) ;
		setTrailerPlateNum(driverInfo.getDriverVehicleTrailersNum()) ; 
		// First pass from the application model, so the screen shows values before the server
		// replies; a successful LoadVehicleTask later replaces them.
		carTypeView.setText(Mapplication.getAppModel().getDriverVehicleType());
		carLengthView.setText(Mapplication.getAppModel().getDriverVehicleLength());
		carRangeInput.setText(Mapplication.getAppModel().getDriverVehicleRange()) ;
		plateText.setText(Mapplication.getAppModel().getDriverVehicleNum()) ;
		trailerPlateText.setText(Mapplication.getAppModel().getDriverVehicleTrailersNum()) ;
		carTypeReadText.setText(Mapplication.getAppModel().getDriverVehicleType()) ;
		carLengthReadText.setText(Mapplication.getAppModel().getDriverVehicleLength()) ;
		DecimalFormat format = new DecimalFormat("0");
		// The stored load must be numeric text for Double.valueOf; the "0" pattern prints it with
		// no decimals, so "12.4" shows as "12". Null shows as empty.
		carLoadInput.setText(Mapplication.getAppModel().getDriverVehicleLoad()==null?"":format.format(Double.valueOf(Mapplication.getAppModel().getDriverVehicleLoad()))+"") ; 
		carLoadReadText.setText(Mapplication.getAppModel().getDriverVehicleLoad()==null?"":format.format(Double.valueOf(Mapplication.getAppModel().getDriverVehicleLoad()))+"") ;
		carRangeReadText.setText(Mapplication.getAppModel().getDriverVehicleRange()) ;
		// Only status "1" or "4" makes the edit button visible; nothing here hides it, so
		// otherwise its visibility is whatever the layout sets.
		if(Mapplication.getAppModel().getUserAuthStatus()!=null && (Mapplication.getAppModel().getUserAuthStatus().equals("1") || Mapplication.getAppModel().getUserAuthStatus().equals("4"))){
			editButton.setVisibility(View.VISIBLE);
		}
		plateInput.setOnTouchListener(this);
		trailerPlateInput.setOnTouchListener(this);
		carLoadInput.setOnTouchListener(this);
		carRangeInput.setOnTouchListener(this);
		carTypeView.setOnTouchListener(this);
		carLengthView.setOnTouchListener(this);
		//取消显示软键盘
		/** 隐藏EditText获取焦点时的软键盘 **/
		if(Build.VERSION.SDK_INT<= 10){
			//车牌号
			plateInput.setInputType(InputType.TYPE_NULL);
			trailerPlateInput.setInputType(InputType.TYPE_NULL);
			carTypeView.setInputType(InputType.TYPE_NULL);//禁止显示键盘
			carLengthView.setInputType(InputType.TYPE_NULL);//禁止显示键盘
		}else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// From API 11, setShowSoftInputOnFocus(false) is called by reflection on each field.
			// Any failure is only printed, and it also skips the calls after the one that failed.
			try {
				Class<EditText> cls = EditText.class; 
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus",boolean.class);  
				setSoftInputShownOnFocus.setAccessible(true); 
				setSoftInputShownOnFocus.invoke(plateInput, false);
				setSoftInputShownOnFocus.invoke(trailerPlateInput, false);
				setSoftInputShownOnFocus.invoke(carTypeView, false);
				setSoftInputShownOnFocus.invoke(carLengthView, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The last argument matches the lengths the save check requires: 7 for the plate, 6 for
		// the trailer plate.
		plateKeyboard = new CarNumPopup(this,screenWidth,(screenHeight/2),plateInput,7) ;
		trailerPlateKeyboard = new CarNumPopup(this,screenWidth,(screenHeight/2),trailerPlateInput,6) ;
		// Started after every view and popup exists, because its onPostExecute writes into these
		// views.
		new LoadVehicleTask(this).execute(new String[]{memberId}) ; 

		
	}
	/**
	 * 将选中的条目填入下拉框所属的输入框
	 */
	private void applyItem(int position,ListSpinnerAdapter adapter){
		Resources res = getBaseContext().getResources();
		res.getDrawable(R.drawable.edittext_bg_normal);
		res.getDrawable(R.drawable.spinner);
		// Positions outside the adapter, including -1, are ignored. The anchor view must be an
		// EditText or the cast throws; the cursor is moved after the new text.
		if(position >=0 && position<adapter.getCount()){
			SpinnerItem item = (SpinnerItem) adapter.getItem(position);
			((EditText)adapter.getAnchorView()).setText(item.toString());
			((EditText)adapter.getAnchorView()).setSelection(item.toString().length());
		}
	}
	@Override
	public void onItemSelected(int position, ListSpinnerAdapter adapter) {
		// Both the type and the length popups report here; the adapter passed in picks the target
		// field through its anchor view.
		applyItem(position, adapter);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i("ONTOUCH", "ontouch");
		Resources res = getBaseContext().getResources();
		res.getDrawable(R.drawable.spinner);
		Log.e("onTouch:", v.getId()+"") ; 
		// Each custom-input field first hides the system keyboard, then opens its own popup at the
		// bottom of the screen.
		switch (v.getId()) {
		case R.id.num:
			carTypeView.clearFocus();
			//隐藏输入法
			if (getCurrentFocus() != null) {			
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
			plateKeyboard.showAtLocation(plateInput,Gravity.BOTTOM, 0, 0);
			break ; 
		case R.id.num2:
			if (getCurrentFocus() != null) {			
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
			trailerPlateKeyboard.showAtLocation(trailerPlateInput, Gravity.BOTTOM, 0, 0); ;
			break ; 
		case R.id.car_type:
			if (getCurrentFocus() != null) {			
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
			// Width is set back to the full screen width before each show.
			carTypePopup.setWidth(screenWidth);
			carTypePopup.showAtLocation(carTypeView, Gravity.BOTTOM,0,0);
			break;
		case R.id.car_length:
			if (getCurrentFocus() != null) {			
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
			carLengthPopup.setWidth(screenWidth);
			carLengthPopup.showAtLocation(carLengthView, Gravity.BOTTOM,0,0);
			break;
		// Load and range use the normal soft keyboard, so their touches are only logged.
		case R.id.car_load:
		case R.id.car_range:
			Log.i("ONTOUCH", "car_load/car_range");
			break;
		default:
			break;
		}
	
		// Returning false lets the view keep handling the touch, so it still takes focus and
		// places its cursor.
		return false;
	}
	
	@Override
	public void onClick(View v) {
		Log.e("onClick:", v.getId()+"") ;
		Resources res = getBaseContext().getResources();
		res.getDrawable(R.drawable.edittext_bg_normal);
		res.getDrawable(R.drawable.edittext_bg_focus);
	
		switch (v.getId()) {
		case R.id.more_edit:
			
			//编辑按钮
			if(editButton.getText().equals("编辑")){
				// The button text is the mode flag: while it reads 编辑 the read-only layout is
				// showing, so a tap opens the edit layout and shows the save button; any other
				// text switches back.
				showLayout.setVisibility(View.GONE);
				hideLayout.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				editButton.setText("取消") ;
			}else {
				//取消按钮
				showLayout.setVisibility(View.VISIBLE);
				hideLayout.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				editButton.setText("编辑") ; 
			}
			break;
			//保存按钮
		case R.id.more_submit:
			// Plates are upper-cased before the A–Z range checks below.
			String num = plateInput.getText().toString().trim().toUpperCase() ;
			String num2 = trailerPlateInput.getText().toString().trim().toUpperCase() ;
			String carType = carTypeView.getText().toString().trim() ; 
			String carLoad = carLoadInput.getText().toString().trim() ;
			String carLength =carLengthView.getText().toString().trim() ;
			String carRange = carRangeInput.getText().toString().trim() ; 
			boolean plateNumResult = false ; 
			boolean trailerPlateNumResult = false ; 
			// A true flag means the plate is rejected. Any length but 7 is rejected; for 7
			// characters, "京A12345" passes because index 2 is '1', while "京ABCDEF" is rejected
			// because indexes 2 to 6 are all letters.
			if(num.length()!=7){
				plateNumResult = true ; 
			}else {
				//车牌第3位起全部为字母时视为错误
				plateNumResult = true ; 
				for(int i=2;i<7;i++){
					if(!(num.charAt(i)<='Z' && num.charAt(i)>='A')){
						plateNumResult = false ; 
						break ; 
					}
				}
			}
			
			if(plateNumResult){
				Toast.makeText(v.getContext(),"您输入的车牌号码错误,请重新输入",Toast.LENGTH_SHORT).show() ;
				return ; 
			}
			
			// An empty trailer plate is allowed. Any other length but 6 is rejected; for 6
			// characters, "鲁B1234" passes and "鲁BCDEF" is rejected, by the same rule as the plate.
			if(num2.length()==0){
				//未填写挂车车牌
			}else if (num2.length()>0 && num2.length()!=6) {
				trailerPlateNumResult = true ; 
			}else {
				//挂车车牌第3位起全部为字母时视为错误
				trailerPlateNumResult = true ; 
				for(int i=2;i<6;i++){
					if(!(num2.charAt(i)<='Z' && num2.charAt(i)>='A')){
						trailerPlateNumResult = false ; 
						break ; 
					}
				}
			}
			if(trailerPlateNumResult){
				Toast.makeText(v.getContext(),"您输入的挂车车牌号码错误,请重新输入",Toast.LENGTH_SHORT).show() ;
				return ; 
			}
			// Type, load and length must not be empty; range may be left empty.
			if(carType.equals("")){
				Toast.makeText(v.getContext(),"车辆类型不能为空",Toast.LENGTH_SHORT).show() ; 
				return ; 
			}
			
			if(carLoad.equals("")){
				Toast.makeText(v.getContext(),"核定载重不能为空",Toast.LENGTH_SHORT).show() ; 
				return ; 
			}
			
			if(carLength.equals("")){
				Toast.makeText(v.getContext(),"车辆长度不能为空",Toast.LENGTH_SHORT).show() ; 
				return ; 
			}
			// The suffix is added even when no trailer plate was entered, so an empty trailer is
			// sent and compared as 挂 alone.
			num2= num2+"挂" ; 
			// If all six values equal the read-only texts, no request is sent and only a notice is
			// shown.
			if(num.equals(plateText.getText().toString()) && num2.equals(trailerPlateText.getText().toString()) && carType.equals(carTypeReadText.getText().toString()) && carLoad.equals(carLoadReadText.getText().toString()) && carLength.equals(carLengthReadText.getText().toString()) && carRange.equals(carRangeReadText.getText().toString())){
				Toast.makeText(this, "您没有修改任何数据!", Toast.LENGTH_LONG).show();
			}else
				new SaveVehicleTask().execute(new String[]{memberId,num,num2,carType,carLoad,carLength,carRange}) ;
			break;

		default:
			break;
		}
	}
	/**
	 * 车辆保存
	 */
	class SaveVehicleTask extends AsyncTask {
		final MoreMyCarActivity activity = MoreMyCarActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Object doInBackground(Object... params) {
			// params is the String[] built by the save handler: memberId, plate, trailer with
			// suffix, type, load, length, range.
			return saveVehicle((String[])params);
		}
		protected String saveVehicle(String... params){
			String message=null;
			// Writes into the activity's shared map and overwrites any earlier values under these
			// keys.
			MoreMyCarActivity.this.params.put("memberId", params[0]) ;
			MoreMyCarActivity.this.params.put("vehicleNum", params[1]) ;
			MoreMyCarActivity.this.params.put("vehicleTrailersNum", params[2]) ;
			MoreMyCarActivity.this.params.put("vehicleType", params[3]) ;
			MoreMyCarActivity.this.params.put("vehicleLoad", params[4]) ;
			MoreMyCarActivity.this.params.put("vehicleLength", params[5]) ;
			MoreMyCarActivity.this.params.put("vehicleRange", params[6]) ;

			try {
				String jsonStr = NetUtils.postForm(MoreMyCarActivity.this.params, AppUtils.buildBaseUrl(R.string.saveVehicle));
				Log.e("saveVehicle Result:",jsonStr) ; 
				JSONArray jsonArray = new JSONArray(jsonStr);
				// The reply is a JSON array. An empty array gives "保存失败!"; otherwise the first
				// object's result flag decides, and true leaves message null, which means success.
				if( jsonArray.length()==0){
					message = "保存失败!" ; 
				}else{
					JSONObject json = jsonArray.getJSONObject(0);
					// optBoolean gives false when result is missing, so a missing flag counts as
					// failure. getString throws if message is missing, and the catch turns that
					// into "网络错误!".
					if(json.optBoolean("result")==false){
						message = json.getString("message") ; 
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				message = "网络错误!" ; 
			}
			// Null means success and any text means failure; onPostExecute picks the dialog by
			// this.
			return message ;
		}
		@Override
		protected void onPostExecute(Object result) {
			showSaveResult((String) result);
		}
		protected void showSaveResult(String result) {
			super.onPostExecute(result);
			// Any failure text takes this branch; the dialog is built with the fixed text 保存失败.
			if(result!=null ){
				dialog = MessageDialogFragment.getInstance("保存失败", new MyCarTabClickListener(this) ) ;
				// If the returned dialog is already attached, it is dismissed before show.
				if(dialog.isAdded())
					dialog.dismiss() ; 
				dialog.show(getSupportFragmentManager(), "bundleMyDialogFragmentSure");
			}
			else {
				// On success the read-only views are refreshed from the edit fields, so a later
				// save compares against what was just sent, the trailer with its "挂" suffix.
				String plateNum = plateInput.getText().toString() ;
				String trailerPlateNum = trailerPlateInput.getText().toString() ; 
				setPlateNum(plateNum) ;
				setTrailerPlateNum(trailerPlateNum) ; 
				plateText.setText(plateNum) ;
				trailerPlateText.setText(trailerPlateNum+"挂") ;
				carTypeReadText.setText(carTypeView.getText()) ; 
				carLoadReadText.setText(carLoadInput.getText()) ; 
				carLengthReadText.setText(carLengthView.getText()) ; 
				carRangeReadText.setText(carRangeInput.getText()) ; 
				showLayout.setVisibility(View.VISIBLE);
				hideLayout.setVisibility(View.GONE);
				editButton.setText("编辑") ; 
				submitButton.setVisibility(View.GONE);
				//保存成功
				dialog = MessageDialogFragment.getInstance("保存成功", new MyCarSubmitClickListener(this) ) ;
				if(dialog.isAdded())
					dialog.dismiss() ; 
				dialog.show(getSupportFragmentManager(), "bundleMyDialogFragmentSure");
			}
		}

	}
	/**
	 * 加载车辆信息
	 */
	class LoadVehicleTask extends AsyncTask{
		private final Context context ; 
		public LoadVehicleTask(Context context) {
			this.context = context ; 
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Object doInBackground(Object... params) {
			// params is the one-element array holding memberId.
			return loadVehicleInfo((String[])params);
		}
		@Override
		protected void onPostExecute(Object result) {
			showVehicleInfo((TmsDriverVO) result);
		}
		protected TmsDriverVO loadVehicleInfo(String... params){
			TmsDriverVO driverInfo = null ;
			// Only memberId is set here; the map is shared with SaveVehicleTask.
			MoreMyCarActivity.this.params.put("memberId", params[0]) ;
			try {
				String jsonStr = NetUtils.postForm(MoreMyCarActivity.this.params, AppUtils.buildBaseUrl(R.string.moreUserInfoUrl));
				Log.e(TAG,jsonStr) ; 
				JSONArray jsonArray = new JSONArray(jsonStr);
				if( jsonArray.length()!=0){
					JSONObject json = jsonArray.getJSONObject(0);
					// optString returns an empty string, never null, for a missing key, so only an
					// explicit "false" is treated as a rejection.
					String result = json.optString("result") ; 
					if(result==null || !result.equals("false")){
						// value holds a second JSON array encoded as a string; its first object
						// carries the vehicle fields.
						String jsonValue = json.optString("value") ;
						JSONArray moreJsonArray2 = new JSONArray(jsonValue);
						JSONObject json2 = moreJsonArray2.getJSONObject(0);
						// Fills the activity's own driverInfo object on this background thread
						// rather than a new one, and returns that object.
						TmsDriverVO info = MoreMyCarActivity.this.driverInfo ; 
						info.setDriverVehicleNum(StringUtils.trimToNull(json2.optString("driver_vehicle_num"))) ;
						info.setDriverVehicleTrailersNum(StringUtils.trimToNull(json2.optString("driver_vehicle_trailers_num"))) ;
						String driverLoad = json2.optString("driver_vehicle_load");
						info.setDriverVehicleLoad(StringUtils.parseDouble(driverLoad)) ; //核定载重
						info.setDriverVehicleType(StringUtils.trimToNull(json2.optString("driver_vehicle_type"))); //车辆类型
						info.setDriverVehicleLength(StringUtils.parseDouble(json2.optString("driver_vehicle_length"))); //车辆长度
						info.setDriverVehicleRange(StringUtils.trimToNull(json2.optString("driver_vehicle_range")));
						info.setDriverVehiclePhoto(StringUtils.trimToNull(json2.optString("driver_vehicle_photo")));//车辆照片
						info.setDriverVehicleDriveringPhoto(StringUtils.trimToNull(json2.optString("driver_vehicle_drivering_photo")));//行驶证-主页
						info.setDriverVehicleDriveringNegPhoto(StringUtils.trimToNull(json2.optString("driver_vehicle_drivering_neg_photo")));//行驶证-副页
						info.setUserAuthStatus(StringUtils.trimToNull(json2.optString("user_auth_status")));//认证状态
						driverInfo = info ; 
					}
				}
			} catch (Exception e) {
				// Any network or parsing failure leaves the local result null, so showVehicleInfo
				// does nothing and the values set in onCreate stay.
				e.printStackTrace();
			}
			return driverInfo ;
		}
		/**
		 * 展示车辆信息
		 */
		protected void showVehicleInfo(TmsDriverVO driverInfo) {
			// Writes both the edit fields and the read-only views, so a later save compares
			// against the server's values.
			if( driverInfo!=null){
				setPlateNum(driverInfo.getDriverVehicleNum()) ;
				setTrailerPlateNum(driverInfo.getDriverVehicleTrailersNum()) ; 
				DecimalFormat format = new DecimalFormat("0");
				carTypeView.setText(driverInfo.getDriverVehicleType()) ;
				// Empty when the load is null or prints as "null"; otherwise the "0" pattern drops
				// the decimals.
				carLoadInput.setText(driverInfo.getDriverVehicleLoad()==null||driverInfo.getDriverVehicleLoad().equals("null")?"":format.format(driverInfo.getDriverVehicleLoad())+"") ; 
				carLengthView.setText(driverInfo.getDriverVehicleLength()==null?"":driverInfo.getDriverVehicleLength()+"") ;
				carRangeInput.setText(driverInfo.getDriverVehicleRange()) ;
				
				// The literal text "null" from the reply is shown as empty.
				plateText.setText(driverInfo.getDriverVehicleNum()==null || driverInfo.getDriverVehicleNum().equals("null") ? "":driverInfo.getDriverVehicleNum()) ;
				trailerPlateText.setText(driverInfo.getDriverVehicleTrailersNum()==null || driverInfo.getDriverVehicleTrailersNum().equals("null")?"":driverInfo.getDriverVehicleTrailersNum()) ;
				carTypeReadText.setText(driverInfo.getDriverVehicleType()) ;
				carLoadReadText.setText(driverInfo.getDriverVehicleLoad()==null?"":format.format(driverInfo.getDriverVehicleLoad())+"") ;
				carLengthReadText.setText(driverInfo.getDriverVehicleLength()==null?"":driverInfo.getDriverVehicleLength()+"") ;
				carRangeReadText.setText(driverInfo.getDriverVehicleRange()) ;
				// As in onCreate, only status "1" or "4" shows the edit button, and it is never
				// hidden here.
				if(driverInfo.getUserAuthStatus()!=null && (driverInfo.getUserAuthStatus().equals("1") || driverInfo.getUserAuthStatus().equals("4"))){
					editButton.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void setPlateNum(String plateNum) {
		// Null or values shorter than 2 characters leave the plate input unchanged.
		if(plateNum!=null && plateNum.length()>=2){
			plateInput.setText(plateNum) ;
		}
	}
	public void setTrailerPlateNum(String trailerPlateNumStr) {
		// Same length rule as the plate; for example "鲁B1234挂" becomes "鲁B1234" in the input.
		if(trailerPlateNumStr!=null && trailerPlateNumStr.length()>=2){
			// The stored number carries the "挂" suffix that the save appends; the input holds
			// the plate alone.
			trailerPlateInput.setText(trailerPlateNumStr.replaceAll("挂$", "")) ;
		}
	}
}
