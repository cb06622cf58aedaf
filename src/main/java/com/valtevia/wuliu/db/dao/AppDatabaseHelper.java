/*
 * One SQLiteOpenHelper, shared by LocationDao, NotificationDao and WeiZhangCarDao, at schema
 * version 3. A fresh install runs onCreate and gets all three tables, while an older file is
 * brought up to the current schema by onUpgrade. resetInstance and closeDatabase drop the shared
 * helper, and the next getInstance opens a new one.
 */
package com.valtevia.wuliu.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.util.PrefsUtil;

public class AppDatabaseHelper extends SQLiteOpenHelper {
	private static AppDatabaseHelper instance;

	/**
	 * Wraps the application context so that the static instance does not keep an Activity alive;
	 * it is synchronized so that concurrent first calls build only one helper.
	 */
	public synchronized static AppDatabaseHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new AppDatabaseHelper(ctx.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Closes the current helper's database before replacing it; unlike getInstance, it passes ctx
	 * as given.
	 */
	public synchronized static AppDatabaseHelper resetInstance(Context ctx) {
		if (instance != null) {
			instance.closeDatabase();
		}
		instance = new AppDatabaseHelper(ctx);
		return instance;
	}

	// the database file is named after the location table
	private AppDatabaseHelper(Context ctx) {
		super(ctx, getTableName(), null, DB_VERSION);

	}

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version on the next open,
	 * so each increase needs a matching branch there.
	 */
	private static final int DB_VERSION = 3;

	public static String getTableName() {
		return LocationDao.TABLE_NAME;
	}

	private static String getUserName() {
		return PrefsUtil.getPrefs(Mapplication.getInstance()).getString("userName", "");
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_LOCATION_TABLE);
		db.execSQL(CREATE_WEIZHANG_CAR_TABLE);
		db.execSQL(CREATE_NOTIFICATION_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// At version 2 the notification table existed without havaread. From version 1 only the
		// second branch runs, and its CREATE already includes havaread, so both paths end at the
		// version 3 schema.
		if (oldVersion == 2) {
			db.execSQL("ALTER TABLE notification ADD COLUMN havaread INTEGER ;");
		}

		if (oldVersion < 2) {
			db.execSQL(CREATE_WEIZHANG_CAR_TABLE);
			db.execSQL(CREATE_NOTIFICATION_TABLE);
		}
	}

	private static final String CREATE_LOCATION_TABLE = "CREATE TABLE "
			+ LocationDao.TABLE_NAME + " (" + LocationDao.COLUMN_LATITUDE
			+ " TEXT, " + LocationDao.COLUMN_LONGITUDE + " TEXT, "
			+ LocationDao.COLUMN_USERNAME + " TEXT," + LocationDao.COLUMN_DATE
			+ " TEXT," + LocationDao.COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT);";

	private static final String CREATE_WEIZHANG_CAR_TABLE = "CREATE TABLE "
			+ WeiZhangCarDao.TABLE_NAME + "(" + WeiZhangCarDao.COLUMN_CITY
			+ " TEXT, " + WeiZhangCarDao.COLUMN_CLASS_NO + " TEXT, "
			+ WeiZhangCarDao.COLUMN_ENGINE_NO + " TEXT, "
			+ WeiZhangCarDao.COLUMN_HPHM + " TEXT, "
			+ WeiZhangCarDao.COLUMN_INSURANCE_TIME + " TEXT, "
			+ WeiZhangCarDao.COLUMN_DATE + " TEXT, "
			+ WeiZhangCarDao.COLUMN_USERNAME + " TEXT, "
			+ WeiZhangCarDao.COLUMN_WEIZHANG_INFO + " TEXT, "
			+ WeiZhangCarDao.COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT);";

	private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE "
			+ NotificationDao.TABLE_NAME + "(" + NotificationDao.COLUMN_MESSAGE
			+ " TEXT, " + NotificationDao.COLUMN_TYPE + " TEXT, "
			+ NotificationDao.COLUMN_DATE + " TEXT, "
			+ NotificationDao.COLUMN_USERNAME + " TEXT, "
			+ NotificationDao.COLUMN_HAVE_READ + " INTEGER ,"
			+ NotificationDao.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";

	/**
	 * Acts on the static instance, which is not necessarily this object. Close failures are
	 * printed and ignored, and instance is set to null either way.
	 */
	public void closeDatabase() {
		if (instance == null) {
			return;
		}
		try {
			instance.getWritableDatabase().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		instance = null;
	}

}
