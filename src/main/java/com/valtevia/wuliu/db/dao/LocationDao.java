/*
 * Keeps Baidu location fixes for the signed-in member in the location table and hands them back in
 * batches for upload. saveLocation adds a row stamped with the current time, getAllLocations reads
 * that member's newest 200 rows, and deleteLocations removes rows by their ids. The member id
 * comes from the "driver" preferences, opened with MODE_MULTI_PROCESS so that a value written by
 * another process is seen.
 */
package com.valtevia.wuliu.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.valtevia.wuliu.activity.Mapplication;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {
	public final static String TABLE_NAME = "location";
	public final static String COLUMN_ID = "_id";
	public final static String COLUMN_LONGITUDE = "longitude";
	public final static String COLUMN_LATITUDE = "latitude";
	public final static String COLUMN_DATE = "date";
	public final static String COLUMN_USERNAME = "username";
	private Context context;
	private AppDatabaseHelper dbHelper;

	private final static String TAG = "LOCATIONDAO";

	public LocationDao(Context context) {
		this.context = context;
		dbHelper = AppDatabaseHelper.getInstance(context);
	}

	/**
	 * Writes nothing when no memberId is stored, so a fix taken before sign-in is dropped instead
	 * of being filed under no member. Latitude and longitude are doubles written into TEXT
	 * columns.
	 */
	public void saveLocation(BDLocation bdLocation) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (!database.isOpen()) {
			Log.e(TAG, "db is close");
			return;
		}
		if (getMemberId() == null) {
			Log.e(TAG, "memberid is null");
			return;
		}
		Log.i(TAG, "save position");
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_LATITUDE, bdLocation.getLatitude());
		contentValues.put(COLUMN_LONGITUDE, bdLocation.getLongitude());
		contentValues.put(COLUMN_DATE, System.currentTimeMillis());
		contentValues.put(COLUMN_USERNAME, getMemberId());
		database.insert(TABLE_NAME, null, contentValues);
	}

	private String getMemberId() {
		return Mapplication
				.getInstance()
				.getSharedPreferences("driver",
						android.content.Context.MODE_MULTI_PROCESS)
				.getString("memberId", null);
	}

	public void deleteById(String id) {
		if (TextUtils.isEmpty(id)) {
			Log.w(TAG, "id is empty");
			return;
		}
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (!database.isOpen()) {
			return;
		}
		database.delete(TABLE_NAME, COLUMN_ID + " = ?", new String[] { id });

	}

	/**
	 * Returns null only when the database is not open; otherwise it returns a list, which may be
	 * empty.
	 */
	public List<LocationRecord> getAllLocations() {
		List<LocationRecord> list = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		if (!database.isOpen()) {
			Log.w(TAG, "db is close");
			return list;
		}
		list = new ArrayList<LocationRecord>();
		// The member id is spliced in as written, so with no id the clause reads "=null" and
		// matches no row. Rows come newest first, at most 200.
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME
				+ " where " + COLUMN_USERNAME + " =" + getMemberId() + " order by " + COLUMN_DATE + " desc limit 200", null);
		while (cursor.moveToNext()) {
			LocationRecord model = new LocationRecord();
			model.recordId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
			model.latitude = cursor.getString(cursor
					.getColumnIndex(COLUMN_LATITUDE));
			model.longitude = cursor.getString(cursor
					.getColumnIndex(COLUMN_LONGITUDE));
			model.date = cursor.getString(cursor.getColumnIndex(COLUMN_DATE));
			model.username = cursor.getString(cursor
					.getColumnIndex(COLUMN_USERNAME));
			list.add(model);
		}
		cursor.close();
		return list;
	}

	/**
	 * A null list is ignored. Each record is removed by its own delete, and records with an empty
	 * id are skipped by deleteById.
	 */
	public void deleteLocations(List<LocationRecord> uploadingLocations) {
		if (uploadingLocations != null) {
			for (int i = 0; i < uploadingLocations.size(); i++) {
				deleteById(uploadingLocations.get(i).recordId);
			}
		}

	}

}
