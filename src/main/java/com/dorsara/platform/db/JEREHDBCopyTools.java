/*
 * Installs the database bundled as a raw resource and reads schema versions. coverDatabase
 * overwrites the app's database file with the bundled copy. getApkDataBaseVersion stages that copy
 * in a subdirectory, writes it out again as a database file and opens it to read its version.
 * getBD reads the version of the database currently installed.
 */
package com.dorsara.platform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlarix.liugong.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JEREHDBCopyTools {

	/**
	 * Replaces any existing database file, and its data, with the bundled copy; a failed copy
	 * deletes the target before the exception is caught here.
	 */
	public static void coverDatabase(Context context) {
		String real_path = context.getDatabasePath(DBUtils.DB_NAME).getParent();
		try {
			File dir = new File(real_path);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// The number is copydb's read buffer size; copydb loops, so it does not cap the file
			// length.
			copydb(R.raw.tbbsdbbk, real_path + "/tbbbsdb", 929408, context);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Copies the bundled database to a temporary location and reads its schema version.
	public static int getApkDataBaseVersion(Context context) {
		String real_path = context.getDatabasePath(DBUtils.DB_NAME).getParent();
		int versionNum = 0;
		String temp_path = real_path + "/tbbbs";
		try {
			String databaseFilename = temp_path + "/tbbbsdb";
			File dirDB = new File(real_path);
			if (!dirDB.exists()) {
				dirDB.mkdir();
			}
			File dir = new File(temp_path);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File file = new File(databaseFilename);
			// Removes the copy staged by an earlier call.
			if (file.exists()) {
				file.delete();
			}
			copydb(R.raw.tbbsdbbk, temp_path + "/tbbsdbback", 529408, context);

			File[] files = new File[1];
			files[0] = new File(temp_path + "/tbbsdbback");

			FileOutputStream fos = new FileOutputStream(databaseFilename); 
			createFromRawDbFiles(files, fos);

			// If the file is missing, openOrCreateDatabase makes an empty one whose version is 0;
			// 0 is also returned on any exception.
			SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
					databaseFilename, null);
			versionNum = database.getVersion();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionNum;
	}

	/**
	 * Opens read-only, so no helper callbacks run; returns 0 when the file is missing or cannot be
	 * opened.
	 */
	public static int getBD(Context context) {
		SQLiteDatabase databa;
		int versionNum = 0;
		try {
			File dbf = context.getDatabasePath(DBUtils.DB_NAME);
			if (dbf.exists()) {
				databa = SQLiteDatabase.openDatabase(dbf.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				versionNum = databa.getVersion();
				databa.close();
			}
		} catch (Exception e) {

		}
		return versionNum;
	}

	/**
	 * Streams the resource in chunks of FileSize bytes; on failure it deletes the destination and
	 * rethrows as RuntimeException so callers see the error.
	 */
	private static void copydb(int dbint, String databaseFilename,
			int FileSize, Context context) {
		try {
			InputStream is = context.getResources().openRawResource(dbint);
			FileOutputStream fos = new FileOutputStream(databaseFilename);
			byte[] buffer = new byte[FileSize];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			new File(databaseFilename).delete();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Appends the listed files to Fos, reading each with one read sized by available(), then
	 * closes Fos; IO errors are ignored.
	 */
	private static void createFromRawDbFiles(File[] filelist, FileOutputStream Fos) { 
		try {
			for (File file : filelist) {
				InputStream InputFile = new FileInputStream(file);

				int TotalLength = 0;
				try {
					TotalLength = InputFile.available();
				} catch (IOException e) {
				}

				byte[] buffer = new byte[TotalLength];

				int len = 0;
				try {
					len = InputFile.read(buffer);
				} catch (IOException e) {
				}

				Fos.write(buffer, 0, len);

				InputFile.close();
			}
			Fos.close(); 
		} catch (IOException e) {
		}
	}

}
