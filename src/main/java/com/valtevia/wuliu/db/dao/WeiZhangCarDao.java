/*
 * Keeps per-member car records in the weizhang_car table: city, hphm, engine and class numbers,
 * insurance time and a weizhangInfo text. Inserts and updates stamp the row with the current time
 * and with the member id from Mapplication.getAppModel(). queryAll and countCars filter on that
 * same id, which is spliced into the SQL text instead of being bound.
 */
package com.valtevia.wuliu.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.db.dao.model.WeiZhangCarModel;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangCarDao {
	public final static String TABLE_NAME = "weizhang_car";
	public final static String COLUMN_ID = "_id";
	public final static String COLUMN_CITY = "city";
	public final static String COLUMN_HPHM = "hphm";
	public final static String COLUMN_DATE = "date";
	public final static String COLUMN_USERNAME = "username";
	public final static String COLUMN_ENGINE_NO = "engineno";
	public final static String COLUMN_CLASS_NO = "classno";
	public final static String COLUMN_INSURANCE_TIME = "insurance_time";
	public final static String COLUMN_WEIZHANG_INFO = "weizhanginfo";
	private Context context;
	private AppDatabaseHelper dbHelper;

	public WeiZhangCarDao(Context ctx) {
		this.context = ctx;
		dbHelper = AppDatabaseHelper.getInstance(context);
	}

	/**
	 * Returns an empty list, never null, when the member has no cars. Ordering by date desc puts
	 * the most recently inserted or updated car first.
	 */
	public List<WeiZhangCarModel> queryAll() {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		List<WeiZhangCarModel> list = new ArrayList<WeiZhangCarModel>();
		Cursor cursor = database.rawQuery(" select * from " + TABLE_NAME
				+ " where " + COLUMN_USERNAME + " = "
				+ Mapplication.getAppModel().getMemberid() + " order by "
				+ COLUMN_DATE + " desc", null);
		while (cursor.moveToNext()) {
			WeiZhangCarModel carModel = new WeiZhangCarModel();
			// The id is read as an int into the model so that updateCar can match the row by it.
			carModel.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
			carModel.city = cursor.getString(cursor.getColumnIndex(COLUMN_CITY));
			carModel.hphm = cursor.getString(cursor.getColumnIndex(COLUMN_HPHM));
			carModel.date = cursor.getString(cursor.getColumnIndex(COLUMN_DATE));
			carModel.username = cursor.getString(cursor
					.getColumnIndex(COLUMN_USERNAME));
			carModel.engineNo = cursor.getString(cursor
					.getColumnIndex(COLUMN_ENGINE_NO));
			carModel.classNo = cursor
					.getString(cursor.getColumnIndex(COLUMN_CLASS_NO));
			carModel.insuranceTime = cursor.getString(cursor
					.getColumnIndex(COLUMN_INSURANCE_TIME));
			carModel.weizhangInfo = cursor.getString(cursor
					.getColumnIndex(COLUMN_WEIZHANG_INFO));
			list.add(carModel);
		}
		cursor.close();
		return list;
	}

	/**
	 * An id of -1 returns without writing. Every column is rewritten, so date moves to now and
	 * username to the current member. The row is matched by _id alone, so id 7 updates the row
	 * whose _id is 7.
	 */
	public void updateCar(WeiZhangCarModel carModel) {
		if (carModel.id == -1) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, carModel.id);
		values.put(COLUMN_CITY, carModel.city);
		values.put(COLUMN_HPHM, carModel.hphm);
		values.put(COLUMN_DATE, System.currentTimeMillis());
		values.put(COLUMN_USERNAME, Mapplication.getAppModel().getMemberid());
		values.put(COLUMN_ENGINE_NO, carModel.engineNo);
		values.put(COLUMN_CLASS_NO, carModel.classNo);
		values.put(COLUMN_INSURANCE_TIME, carModel.insuranceTime);
		values.put(COLUMN_WEIZHANG_INFO, carModel.weizhangInfo);
		dbHelper.getWritableDatabase().update(TABLE_NAME, values,
				COLUMN_ID + " = ?", new String[] { String.valueOf(carModel.id) });
	}

	public void removeCar(WeiZhangCarModel carModel) {
	}

	/**
	 * _id is left to AUTOINCREMENT. The shared database handle is left open for other users.
	 */
	public void insertCar(WeiZhangCarModel carModel) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_CITY, carModel.city);
		values.put(COLUMN_HPHM, carModel.hphm);
		// Stamping the current time puts a new car at the front of queryAll's newest-first order.
		values.put(COLUMN_DATE, System.currentTimeMillis());
		values.put(COLUMN_USERNAME, Mapplication.getAppModel().getMemberid());
		values.put(COLUMN_ENGINE_NO, carModel.engineNo);
		values.put(COLUMN_CLASS_NO, carModel.classNo);
		values.put(COLUMN_INSURANCE_TIME, carModel.insuranceTime);
		values.put(COLUMN_WEIZHANG_INFO, carModel.weizhangInfo);
		database.insert(TABLE_NAME, null, values);
	}

	/**
	 * Counts the current member's rows. count(*) always yields one row, so 0 means the member has
	 * no cars.
	 */
	public int countCars() {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select count(*) from " + TABLE_NAME
				+ " where " + COLUMN_USERNAME + " ="
				+ Mapplication.getAppModel().getMemberid(), null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

}
