/*
 * Wraps the app's private SharedPreferences file "driver" as a single shared instance. It stores
 * the driver's account, profile and vehicle details, plus a search history string, an image folder
 * path and an update flag. getInstance opens the file once and creates the one editor that every
 * setter uses. Each setter writes one key and commits at once. Each getter reads one key and
 * returns null, false or a default path when the key is absent.
 */
package com.valtevia.wuliu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class DriverPrefs {

	/**
	 * Name of the preferences file; data saved earlier is found only under this name.
	 */
	private static final String PREFS_NAME	=	"driver";
	/**
	 * Static, but it is assigned in the constructor, and getInstance runs that constructor only
	 * once.
	 */
	private static SharedPreferences prefs;
	private static DriverPrefs instance;
	/**
	 * One editor is reused for every write; each setter commits right after its put, so no edits
	 * stay pending between calls.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * These strings are the keys already stored on disk, so changing one would leave the values
	 * saved under the old key unread.
	 */
	public static final String		USER_NAME						=	"userName"									;
	public static final String		MEMBER_ID						=	"memberId"									;
	public static final String		USER_AUTH_STATUS				=	"userAuthStatus"							;
	public static final String		DRIVER_NAME						=	"driverName"								;
	public static final String		NICK_NAME						=	"nickName"									;
	public static final String		ID_CARD_NO						=	"idCardNo"									;
	/**
	 * PWD and PASSWORD are separate keys with their own setters and getters; writing one does not
	 * change the other.
	 */
	public static final String		PWD								=	"pwd"										;
	public static final String		PASSWORD						=	"password"									;
	public static final String		SEARCH_HISTORY					=	"searchHistory"								;
	public static final String		IMAGE_PATH						=	"imagePath"									;
	public static final String		DRIVER_VEHICLE_NUM				=	"driverVehicleNum"							;
	public static final String		DRIVER_VEHICLE_TRAILERS_NUM		=	"driverVehicleTrailersNum"					;
	public static final String		DRIVER_VEHICLE_TYPE				=	"driverVehicleType"							;
	public static final String		DRIVER_VEHICLE_LOAD				=	"driverVehicleLoad"							;
	public static final String		DRIVER_VEHICLE_LENGTH			=	"driverVehicleLength"						;
	public static final String		DRIVER_VEHICLE_RANGE			=	"driverVehicleRange"						;
	public static final String		DRIVER_VEHICLE_PHOTO			=	"driverVehiclePhoto"						;
	public static final String		DRIVER_VEHICLE_DRIVING_PHOTO	=	"driverVehicleDriveringPhoto"				;
	public static final String		DRIVER_VEHICLE_DRIVING_NEG_PHOTO=	"driverVehicleDriveringNegPhoto"			;
	public static final String		DRIVER_HEADER_IMG				=	"driverHeaderImg"							;
	public static final String		DRIVER_LICENSE_PHOTO			=	"driverLicensePhoto"						;
	/**
	 * Holds a boolean, unlike the string keys above; getUpdate reads it with a default of false.
	 */
	public static final String		UPDATE							=	"update"									;

	private DriverPrefs(Context context) {
		// MODE_PRIVATE keeps the file to this app; the context is used only here and is not
		// stored.
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * Synchronized so two threads cannot both build an instance; only the first caller's context
	 * is used, and later contexts are ignored.
	 */
	public static synchronized DriverPrefs getInstance(Context context) {
		if (instance == null)
			instance = new DriverPrefs(context);
		return instance;
	}
	/**清空首选项*/
	public void clear() {
		// Removes every key in the file, including the image path, so getImagePath falls back to
		// its default afterwards.
		editor.clear();
		editor.commit();
	}
	
	public void setUserName(String userName){
		editor.putString(USER_NAME, userName);
		// commit writes synchronously before returning; every setter below follows the same
		// put-then-commit pattern, so setting several values means several writes.
		editor.commit();
	}
	public void setPwd(String pwd){
		editor.putString(PWD, pwd);
		editor.commit();
	}
	public void setPassword(String password){
		editor.putString(PASSWORD, password);
		editor.commit();
	}
	public void setMemberId(String memberId){
		editor .putString(MEMBER_ID, memberId);
		editor.commit();
	}
	public void setUserAuthStatus(String userAuthStatus) {
		editor .putString(USER_AUTH_STATUS, userAuthStatus);
		editor.commit();
	}
	public void setDriverName(String driverName) {
		editor.putString(DRIVER_NAME, driverName);
		editor.commit();
	}
	
	public void setNickName(String nickName){
		editor.putString(NICK_NAME, nickName);
		editor.commit();
	}
	
	public void setIdCardNo(String idCardNo){
		editor.putString(ID_CARD_NO, idCardNo);
		editor.commit();
	}
	
	public void setUpdate(boolean update){
		editor.putBoolean(UPDATE, update);
		editor.commit();
	}
	
	public String getUserName(){
		// Getters return null when the key was never set or after clear.
		return prefs.getString(USER_NAME, null);
	}
	
	public String getMemberId(){
		return prefs.getString(MEMBER_ID, null);
	}
	
	public String getUserAuthStatus(){
		return prefs.getString(USER_AUTH_STATUS, null);
	}
	
	public String getDriverName(){
		return prefs.getString(DRIVER_NAME, null);
	}
	
	public String getNickName(){
		return prefs.getString(NICK_NAME, null);
	}
	
	public String getIdCardNo(){
		return prefs.getString(ID_CARD_NO, null);
	}
	
	public String getPwd(){
		return prefs.getString(PWD, null);
	}
	public String getPassword(){
		return prefs.getString(PASSWORD, null);
	}
	public boolean getUpdate(){
		return prefs.getBoolean(UPDATE, false);
	}
	
	public String getSearchHistory(){
		return prefs.getString(SEARCH_HISTORY, null);
	}
	/**
	 * The history is kept as one string; splitting or joining entries is up to the caller.
	 */
	public void setSearchHistory(String searchHistory){
		editor .putString(SEARCH_HISTORY, searchHistory);
		editor.commit();
	}
	public String getImagePath(){
		// The default is the external storage directory joined to Constants.ROOT_DIR by plain
		// string concatenation with no separator added, so any separator must come from ROOT_DIR
		// itself.
		return prefs.getString(IMAGE_PATH, Environment.getExternalStorageDirectory()+Constants.ROOT_DIR);
	}
	
	public void setImagePath(String imagePath){
		editor.putString(IMAGE_PATH, imagePath);
		editor.commit();
	}
	
	public String getDriverHeaderImg() {
		return prefs.getString(DRIVER_HEADER_IMG, null);
	}

	/**
	 * The argument is stored under DRIVER_HEADER_IMG and read back by getDriverHeaderImg.
	 */
	public void setDriverHeaderImg(String driverLicensePhoto) {
		editor.putString(DRIVER_HEADER_IMG, driverLicensePhoto);
		editor.commit();
	}
	
	public String getDriverLicensePhoto() {
		return prefs.getString(DRIVER_LICENSE_PHOTO, null);
	}

	public void setDriverLicensePhoto(String driverLicensePhoto) {
		editor.putString(DRIVER_LICENSE_PHOTO, driverLicensePhoto);
		editor.commit();
	}
	/**
	 * Returns the key itself, for code that needs the raw key rather than the getter.
	 */
	public static String getImagepathKey() {
		return IMAGE_PATH;
	}
	/**
	 * Each vehicle field below uses the same pattern: a string value, null when absent, and one
	 * commit per set.
	 */
	public String getDriverVehicleNum() {
		return prefs.getString(DRIVER_VEHICLE_NUM, null);
	}

	public void setDriverVehicleNum(String driverVehicleNum) {
		editor.putString(DRIVER_VEHICLE_NUM, driverVehicleNum);
		editor.commit();
	}
	public String getDriverVehicleTrailersNum() {
		return prefs.getString(DRIVER_VEHICLE_TRAILERS_NUM, null);
	}

	public void setDriverVehicleTrailersNum(String driverVehicleTrailersNum) {
		editor.putString(DRIVER_VEHICLE_TRAILERS_NUM, driverVehicleTrailersNum);
		editor.commit();
	}
	public String getDriverVehicleType() {
		return prefs.getString(DRIVER_VEHICLE_TYPE, null);
	}

	public void setDriverVehicleType(String driverVehicleType) {
		editor.putString(DRIVER_VEHICLE_TYPE, driverVehicleType);
		editor.commit();
	}
	public String getDriverVehicleLoad() {
		return prefs.getString(DRIVER_VEHICLE_LOAD, null);
	}

	public void setDriverVehicleLoad(String driverVehicleLoad) {
		editor.putString(DRIVER_VEHICLE_LOAD, driverVehicleLoad);
		editor.commit();
	}
	public String getDriverVehicleLength() {
		return prefs.getString(DRIVER_VEHICLE_LENGTH, null);
	}

	public void setDriverVehicleLength(String driverVehicleLength) {
		editor.putString(DRIVER_VEHICLE_LENGTH, driverVehicleLength);
		editor.commit();
	}
	public String getDriverVehicleRange() {
		return prefs.getString(DRIVER_VEHICLE_RANGE, null);
	}

	public void setDriverVehicleRange(String driverVehicleRange) {
		editor.putString(DRIVER_VEHICLE_RANGE, driverVehicleRange);
		editor.commit();
	}
	public String getDriverVehiclePhoto() {
		return prefs.getString(DRIVER_VEHICLE_PHOTO, null);
	}

	public void setDriverVehiclePhoto(String driverVehiclePhoto) {
		editor.putString(DRIVER_VEHICLE_PHOTO, driverVehiclePhoto);
		editor.commit();
	}
	public String getDriverVehicleDrivingPhoto() {
		return prefs.getString(DRIVER_VEHICLE_DRIVING_PHOTO, null);
	}

	public void setDriverVehicleDrivingPhoto(String driverVehicleDrivingPhoto) {
		editor.putString(DRIVER_VEHICLE_DRIVING_PHOTO, driverVehicleDrivingPhoto);
		editor.commit();
	}
	public String getDriverVehicleDrivingNegPhoto() {
		return prefs.getString(DRIVER_VEHICLE_DRIVING_NEG_PHOTO, null);
	}

	public void setDriverVehicleDrivingNegPhoto(String driverVehicleDrivingNegPhoto) {
		editor.putString(DRIVER_VEHICLE_DRIVING_NEG_PHOTO, driverVehicleDrivingNegPhoto);
		editor.commit();
	}

}
