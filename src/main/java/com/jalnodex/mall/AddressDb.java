/*
 * Reads region rows from a prebuilt SQLite file shipped in the app's assets. The constructor
 * copies the asset into the app's database folder the first time, then wraps it in
 * AddressDbHelper, and getInstance keeps one shared object until close drops it. Every query
 * method is synchronized, opens the readable database, reads inside a transaction, and closes the
 * cursor and database in finally. Each call therefore starts from a fresh open, and a failure
 * gives an empty list or a default value.
 */
package com.jalnodex.mall;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AddressDb {

	private static AddressDb instance = null;
	private final int dbVersion = 1;
	private final String dbName = "address.db";
	private AddressDbHelper dbHelper = null;

	public AddressDb(Context context) {

		this.copyDatabaseFromAssets(context);

		this.dbHelper = new AddressDbHelper(context, this.dbName, null, this.dbVersion);
	}

	public synchronized static AddressDb getInstance(Context context) {

		if (instance == null) {
			instance = new AddressDb(context);
		}

		return instance;
	}

	public void close() {

		dbHelper.closeHelper();
		dbHelper = null;
		// Clearing the static reference makes the next getInstance build a new object, which
		// reruns the copy check and creates a fresh helper.
		instance = null;
	}

	/**
	 * Returns true when the file already existed or the copy finished, and any exception is
	 * printed and yields false. The copy runs only when no file exists at the database path, so an
	 * existing file is never replaced by the asset.
	 */
	private boolean copyDatabaseFromAssets(Context context) {

		boolean result = false;

		try {

			String dbPath = context.getDatabasePath(dbName).getPath();

			File dbfile = new File(dbPath);

			if (!dbfile.exists()) {

				dbfile.getParentFile().mkdirs();
				dbfile.createNewFile();

				InputStream is = context.getAssets().open(dbName);
				FileOutputStream fos = new FileOutputStream(dbfile);
				// Streams in 1024-byte chunks and writes only the count read each time, so the
				// last, shorter chunk is not padded.
				byte[] buffer = new byte[1024];
				int count = 0;

				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}

				fos.flush();
				is.close();
				fos.close();
			}

			result = true;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Selects rows whose cityid is '1' and maps each to provinceid and cityname, the cityname key
	 * being what AddressAdapter displays.
	 */
	public synchronized ArrayList<HashMap<String, Object>> getProvinces() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.beginTransaction();
		Cursor cursor = null;

		try {
			String sql = String
					.format("select * from meiyuanchun_region where cityid ='1'");
			cursor = db.rawQuery(sql, null);

			System.out.println("\u942a\u4f77\u5524 --" + cursor.getCount());
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("provinceid",
						cursor.getInt(cursor.getColumnIndex("provinceid")));
				map.put("cityname",
						cursor.getString(cursor.getColumnIndex("cityname")));
				list.add(map);
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}

				db.endTransaction();
				db.close();

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Binds cityid as a query argument. Each map stores the provinceid column under the key
	 * proviceid, so readers of this list must use that spelling.
	 */
	public synchronized ArrayList<HashMap<String, Object>> getRegionByCityId(
			String cityid) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.beginTransaction();

		Cursor cursor = null;

		try {
			String sql = "select * from meiyuanchun_region where cityid = ?";
			cursor = db.rawQuery(sql, new String[] { cityid });

			System.out.println(cursor.getCount());
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("cityid",
						cursor.getInt(cursor.getColumnIndex("cityid")));
				map.put("proviceid",
						cursor.getInt(cursor.getColumnIndex("provinceid")));
				map.put("cityname",
						cursor.getString(cursor.getColumnIndex("cityname")));
				list.add(map);
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {

				if (cursor != null) {
					cursor.close();
				}

				db.endTransaction();
				db.close();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return list;
	}
	
	/**
	 * Runs the same query as getRegionByCityId but keeps only provinceid and cityname, giving maps
	 * shaped like those from getProvinces.
	 */
	public synchronized ArrayList<HashMap<String, Object>> getRegionSummaryByCityId(
			String cityid) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.beginTransaction();

		Cursor cursor = null;

		try {
			String sql = "select * from meiyuanchun_region where cityid = ?";
			cursor = db.rawQuery(sql, new String[] { cityid });

			System.out.println(cursor.getCount());
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("provinceid", cursor.getInt(cursor.getColumnIndex("provinceid")));
				map.put("cityname", cursor.getString(cursor.getColumnIndex("cityname")));
				list.add(map);
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {

				if (cursor != null) {
					cursor.close();
				}

				db.endTransaction();
				db.close();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return list;
	}
	
	/**
	 * When several rows share the name, the loop keeps the last row's provinceid; with no match or
	 * an error the result is the text 0.
	 */
	public synchronized String getProvinceIdByCityName(
			String cityname) {
		int provinceId = 0; //provinceid

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.beginTransaction();

		Cursor cursor = null;

		try {
			String sql = "select * from meiyuanchun_region where cityname = ?";
			cursor = db.rawQuery(sql, new String[] { cityname });

			System.out.println("cursor:"+cursor.getCount());
			while (cursor.moveToNext()) {
				provinceId = cursor.getInt(cursor.getColumnIndex("provinceid"));
				System.out.println("provinceId_1"+provinceId);
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {

				if (cursor != null) {
					cursor.close();
				}

				db.endTransaction();
				db.close();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return provinceId+"";
	}

	public static class AddressDbHelper extends SQLiteOpenHelper {

		private static AddressDbHelper instance;
		private static String dbPath;
		private Context context;

		public AddressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cf,
				int version) {
			super(context, name, cf, version);
		}

		/**
		 * Closes any database the helper has open; later getReadableDatabase calls reopen it.
		 */
		public synchronized void closeHelper() {
			this.close();
		}

		/**
		 * Left empty because the schema and data arrive in the copied asset file.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

}
