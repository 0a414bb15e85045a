/*
 * SQLiteOpenHelper for DBUtils.DB_NAME at DBUtils.DB_VERSION. When the file is first created,
 * onCreate scans the entity package through DBPackageTools and runs a getCreateSQL statement for
 * each class. onUpgrade is empty, so raising DB_VERSION changes the stored version without
 * changing any table. The query and exec helpers act on a connection that the caller passes in.
 */
package com.dorsara.platform.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class JEREHDBHepler extends SQLiteOpenHelper {

	private Context context;

	public JEREHDBHepler(Context context) {
		super(context, DBUtils.DB_NAME, null, DBUtils.DB_VERSION);
		// Kept for the class scan in initTable.
		this.context = context;
	}

	/**
	 * 删除数据库
	 */
	public void deleteDataBase(Context context) {
		try {
			context.deleteDatabase(DBUtils.DB_NAME);
		} catch (Exception e) {

		}
	}

	/**
	 * get the connection
	 */
	public SQLiteDatabase getConnection() {
		SQLiteDatabase conn = null;
		try {
			// The first open runs onCreate; null is returned if opening fails.
			conn = getReadableDatabase();
		} catch (Exception ex) {

		}
		return conn;
	}

	/**
	 * 数据库查询
	 */
	public Cursor commonQuery(SQLiteDatabase conn, String sSQL) {
		// Runs without bind arguments; the caller must close the cursor.
		return conn.rawQuery(sSQL, null);
	}

	/**
	 * 数据库操作
	 */
	public boolean commonExecSQL(SQLiteDatabase conn, String sSQL) {
		// Returns false instead of throwing, so one failed statement does not stop its caller.
		boolean bFlag = false;
		try {
			conn.execSQL(sSQL);
			bFlag = true;
		} catch (Exception ex) {

		}
		return bFlag;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		initTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void initTable(SQLiteDatabase db) {
		List<Class<?>> list = DBPackageTools.getClasses(context,
				"com.dorsara.common.entity");
		for (int i = 0; i < list.size(); i++) {
			if ((!list.get(i).getClass().getName()
					.equalsIgnoreCase("IndexData"))
					&& (!list.get(i).getClass().getName()
							.equalsIgnoreCase("Pictures"))) {
				// Each statement runs through commonExecSQL, so a failed CREATE is skipped and the
				// loop goes on.
				commonExecSQL(db, DBUtils.getCreateSQL(list.get(i)));
			}
		}

	}

}
