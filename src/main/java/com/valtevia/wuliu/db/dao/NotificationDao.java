/*
 * Stores notifications per member in the notification table, each with a type and a havaread flag
 * where 0 means unread. insertNotification files a row under the memberId from the "driver"
 * preferences, while the mark, count, queryByTypes and deleteByTypes methods filter on
 * Mapplication.getAppModel().getMemberid(). Type values are bound as placeholder arguments, but
 * the member id is spliced into the SQL text.
 */
package com.valtevia.wuliu.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valtevia.wuliu.activity.Mapplication;

public class NotificationDao {
	public final static String TABLE_NAME = "notification";
	public final static String COLUMN_ID = "_id";
	public final static String COLUMN_MESSAGE = "message";
	public final static String COLUMN_TYPE = "type";
	public final static String COLUMN_DATE = "date";
	public final static String COLUMN_USERNAME = "username";
	public final static String COLUMN_HAVE_READ = "havaread";

	private Context context;
	private AppDatabaseHelper dbHelper;

	public NotificationDao(Context context) {
		this.context = context;
		dbHelper = AppDatabaseHelper.getInstance(context);
	}

	/**
	 * Saves the record with the current time and memberId, leaving the database handle shared
	 * with the other DAOs open.
	 */
	public void insertNotification(NotificationRecord record) {
		Log.i("da", record.message);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_MESSAGE, record.message);
		values.put(COLUMN_TYPE, record.type);
		values.put(COLUMN_USERNAME, getUserName());
		values.put(COLUMN_DATE, System.currentTimeMillis());
		values.put(COLUMN_HAVE_READ, record.haveRead);
		database.insert(TABLE_NAME, null, values);
	}

	/**
	 * types must hold at least one entry. For {"a","b"} the clause reads ( type = ?  or type = ?)
	 * and havaread = 0 and username =<id>, so only that member's unread rows of those types are
	 * set to 1.
	 */
	public void markReadByTypes(String[] types) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		String sql = "";
		for (int i = 0; i < types.length; i++) {
			sql += i == 0 ? " " + COLUMN_TYPE + " = ? " : " or " + COLUMN_TYPE
					+ " = ?";
		}
		ContentValues values = new ContentValues();
		values.put(COLUMN_HAVE_READ, 1);
		database.update(TABLE_NAME, values, "(" + sql + ") and " + COLUMN_HAVE_READ
				+ " = 0 and " + COLUMN_USERNAME + " ="
				+ Mapplication.getAppModel().getMemberid(), types);

	}

	/**
	 * The subquery narrows the table to the member's unread rows, and the outer clause ORs the
	 * types. For {"a","b"}, with three unread "a" rows and one unread "c" row, the result is 3.
	 */
	public int countUnread(String[] types) {
		int count = 0;
		String server = "( select * from " + TABLE_NAME + " where "
				+ COLUMN_USERNAME + " = "
				+ Mapplication.getAppModel().getMemberid() + " and "
				+ COLUMN_HAVE_READ + " = 0 ) ";
		String sql = "select count(*) from " + server + " where ";
		for (int i = 0; i < types.length; i++) {
			sql += i == 0 ? " " + COLUMN_TYPE + " = ? " : " or " + COLUMN_TYPE
					+ " = ?";
		}
		Log.i("sql", sql);
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, types);
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	private String getUserName() {
		return Mapplication
				.getInstance()
				.getSharedPreferences("driver",
						android.content.Context.MODE_MULTI_PROCESS)
				.getString("memberId", null);
	}

	/**
	 * @param type
	 *            通知类型
	 * @return 使用完记得调用cursor.close
	 */
	public Cursor queryByType(String type) {
		return dbHelper.getReadableDatabase().rawQuery(
				"select * from " + TABLE_NAME + " where " + COLUMN_TYPE
						+ " = ?", new String[] { type });
	}

	/**
	 * Builds type in (  ? , ? ) for two types, or type in (  ? ) for one, so types must not be
	 * empty. Rows are distinct across the four selected columns and come newest first, and the
	 * caller must close the cursor.
	 */
	public Cursor queryByTypes(String[] types) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String typeQuerySql = " " + COLUMN_TYPE + " in ( ";
		for (int i = 0; i < types.length; i++) {
			if (i == types.length - 1) {
				typeQuerySql += " ? )";
			} else {
				typeQuerySql += " ? ,";
			}
		}
		typeQuerySql += " and " + COLUMN_USERNAME + " = "
				+ Mapplication.getAppModel().getMemberid();
		Log.i("NotificationDao", typeQuerySql);
		return database.query(true, TABLE_NAME, new String[] { COLUMN_ID,
				COLUMN_MESSAGE, COLUMN_TYPE, COLUMN_DATE }, typeQuerySql, types,
				null, null, COLUMN_DATE + " desc", null, null);
	}

	/**
	 * Uses the same in-list as queryByTypes, limited to the current member's rows.
	 */
	public void deleteByTypes(String[] types) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		String typeQuerySql = " " + COLUMN_TYPE + " in ( ";
		for (int i = 0; i < types.length; i++) {
			if (i == types.length - 1) {
				typeQuerySql += " ? )";
			} else {
				typeQuerySql += " ? , ";
			}

		}
		database.delete(TABLE_NAME, typeQuerySql + " and " + COLUMN_USERNAME
				+ " = " + Mapplication.getAppModel().getMemberid(), types);
	}

	/**
	 * Filters on type only, so rows of that type are removed for every member.
	 */
	public void deleteByType(String type) {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_TYPE + "=?",
				new String[] { type });
	}

	public static class NotificationRecord {
		public String message;
		public String type;
		public String summary;
		/**
		 * Defaults to 0, the unread value that countUnread and markReadByTypes look for.
		 */
		public int haveRead = 0;
	}
	
}
