package com.infosys.uicomponents;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataTableHelper extends SQLiteOpenHelper {

	private SQLiteDatabase database;
	private String tableName;
	private boolean readable;
	private boolean multiColumn = false;

/**
 * Creates the helper and opens the database.
 * @param context 
 * 						Context used to open the database
 * @param DATABASE_NAME
 * 						Name of the database file
 * @param cf
 * 						Cursor factory, may be null
 * @param  DATABASE_VERSION
 * 						Version of the schema of the database
 * @param TABLENAME
 * 						The name of the Table in the database
 * @param openReadable
 * 						Whether the database is opened readable instead of writable
 *
 */
	public DataTableHelper(Context context, String DATABASE_NAME, SQLiteDatabase.CursorFactory cf, int DATABASE_VERSION,
			String TABLENAME, boolean openReadable) {
		// The database is opened here, so creating the helper runs onCreate on a new file before
		// the fields below are set.
		super(context, DATABASE_NAME, cf, DATABASE_VERSION);
		tableName = TABLENAME;
		readable = openReadable;
		if (openReadable)
			database = getReadableDatabase();
		else
			database = getWritableDatabase();
	}

	public DataTableHelper(Context context, String tableName,
			boolean readable) {
		// Every table made through this constructor shares the file "data.db" at schema version 1.
		this(context, "data.db", null, 1, tableName, readable);
	}

	/**
	 * Drops any existing table of this name first, so all stored rows are lost; later inserts
	 * split each row on a comma into two columns.
	 */
	public void createKeyValueTable() {
		multiColumn = true;
		database.execSQL("drop table if exists " + tableName);
		database.execSQL("CREATE TABLE "+tableName+"( content TEXT, value TEXT )");
	}

	/**
	 * Drops any existing table of this name first; later inserts store each row whole.
	 */
	public void createSingleColumnTable() {
		multiColumn = false;
		database.execSQL("drop table if exists " + tableName);
		database.execSQL("CREATE TABLE "+tableName+"( content TEXT )");
	}

	/**
	 * The flag follows only the last create call on this instance, not the table on disk. In
	 * key-value mode the text must hold a comma: "a,b" stores "a" and "b", text after a second
	 * comma is dropped, and text with no comma throws.
	 */
	public void insertRow(String content) {
		if (multiColumn) {
			String[] kv = content.split(",");
			database.execSQL("INSERT INTO " + tableName + " VALUES(?,?)",
					new Object[] { kv[0], kv[1] });
		} else
			database.execSQL("INSERT INTO " + tableName + " VALUES(?)",
					new Object[] { content });
	}

	@Override
	public synchronized void close() {
		// Both the helper and the held handle are closed, so no method here works afterwards.
		super.close();
		database.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Keeps the handle of a newly created file so the constructor's later assignment matches
		// it.
		this.database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns null when the table is empty or the query fails; two-column rows come back joined as
	 * "content,value".
	 */
	public String[] readRows() {
		String[] rows = null;
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, null, null, null, null, null,
					null);
			if (cursor.getCount() > 0) {
				rows = new String[cursor.getCount()];
				int i = 0;
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					if (cursor.getColumnCount() == 2)
						rows[i] = cursor.getString(0) + "," + cursor.getString(1);
					else if (cursor.getColumnCount() == 1)
						rows[i] = cursor.getString(0);
					i++;
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return rows;
	}
}
