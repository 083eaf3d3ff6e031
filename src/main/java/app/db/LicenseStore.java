/*
 * Persists per-user license records in the BANK_SEED_DB SQLite table through SeedDatabaseHelper,
 * each row holding a user id, a license blob and a client id, with lookups and updates keyed on
 * the user id. Insert, load, update, count and list-all each open a database handle from the
 * helper and close it in their own finally block, so no method depends on a handle left open by
 * another. Database failures are mostly turned into LicenseException with a user-facing message.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import app.core.SeedDatabaseHelper;
import app.exception.LicenseException;
import app.model.LicenseData;

import java.util.ArrayList;

public class LicenseStore{
	private SeedDatabaseHelper dbHelper;
	private String tableName="BANK_SEED_DB";
	public static final String USER_ID_COLUMN = "_userId";
	public static final String CLIENT_ID_COLUMN = "clientId";
	
	public static final String LICENSE_COLUMN = "license";


	public LicenseStore(Context context) {
		this.dbHelper = new SeedDatabaseHelper(context);
	}

	public void insertLicense(LicenseData metaData) throws LicenseException {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		SQLiteStatement insertStmt = null;

		try {
			byte[] enc = metaData.getLicense();

			// The positional VALUES list binds user id, license blob and client id in that order,
			// so it depends on the table's column order rather than on the named column constants.
			insertStmt = db.compileStatement("INSERT into " + tableName + " VALUES (?,?,?)");
			
			insertStmt.bindString(1, metaData.getUserId());
			insertStmt.bindBlob(2, enc);
			insertStmt.bindString(3, metaData.getClientId());
			
			
			insertStmt.execute();
			Log.d("DATA STORED??", "STORED");

		} catch (SQLiteConstraintException e) {
			throw new LicenseException("User is already registered on this device.");
		} finally {
			if (insertStmt != null)
				insertStmt.close();
			db.close();
		}
	}

	/**
	 * Any exception from closing the helper is swallowed, so this call never throws.
	 */
	public void close() {
		try {
			dbHelper.close();
		} catch (Exception e) {

		}
	}

	public ArrayList getAllLicenses() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList licenses = null;
		String sql = "select " + USER_ID_COLUMN + "," + LICENSE_COLUMN + "," + CLIENT_ID_COLUMN + " from " + tableName;
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();

		licenses = new ArrayList();
		try {

			// The do-while reads the first row before testing moveToNext, so on an empty table
			// getBlob throws on the unpositioned cursor and the catch returns null rather than an
			// empty list.
			do {
				Log.d("Inside Loop", "Yes");
				// Indices 0, 1 and 2 follow the select list order: user id, license, client id.
				byte[] license = cursor.getBlob(1);
				String clientId = cursor.getString(2);

				LicenseData seedDBRow = new LicenseData();
				seedDBRow.setUserId(cursor.getString(0));
				seedDBRow.setClientId(clientId);
				seedDBRow.setLicense(license);

				licenses.add(seedDBRow);
			} while (cursor.moveToNext());

		} catch (Exception e) {
			e.printStackTrace();
			licenses = null;
		} finally {
			db.close();
			cursor.close();

		}

		return licenses;
	}

	public LicenseData loadLicense(LicenseData metaData) throws LicenseException {
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String userId = metaData.getUserId();
		String[] columns = {USER_ID_COLUMN, LICENSE_COLUMN, CLIENT_ID_COLUMN};

		Cursor cursor = null;

		try {
			cursor = db.query(tableName, columns, USER_ID_COLUMN + " = ?", new String[]{userId}, null, null, null);

			// For an unknown user id the exception thrown here is caught just below and rethrown
			// with the same message, as is any other failure in this block.
			if (cursor.getCount() == 0)
				throw new LicenseException("User is not registered on this device. Please register yourself first.");

			cursor.moveToFirst();
			// Only the first matching row is read, and the passed object is filled in place with
			// client id and license and then returned.
			byte[] license = cursor.getBlob(1);
			metaData.setClientId(cursor.getString(2));
			metaData.setLicense(license);

		} catch (Exception e) {
			throw new LicenseException("User is not registered on this device. Please register yourself first.");
		} finally {
			db.close();
			cursor.close();
		}

		return metaData;
	}

	public int countUsers() throws LicenseException {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String selectQuery = "select COUNT(*) from " + tableName;
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// COUNT(*) always yields exactly one row, so column 0 of it is the total, 0 for an
			// empty table.
			cursor.moveToFirst();
			int count = cursor.getInt(0);

			return count;

		} catch (Exception e) {
			throw new LicenseException(e.getMessage());
		} finally {
			db.close();
			cursor.close();
		}
	}

	public void updateLicense(LicenseData metaData) throws LicenseException {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			byte[] enc = metaData.getLicense();
			String clientId=metaData.getClientId();
			
			ContentValues updateValues = new ContentValues();
			updateValues.put(LICENSE_COLUMN, enc);
			updateValues.put(CLIENT_ID_COLUMN,clientId);
			
			// The number of rows changed is ignored, so an unknown user id updates nothing and the
			// method still returns normally.
			db.update(tableName, updateValues, USER_ID_COLUMN + " = ? ", new String[]{metaData.getUserId()});

		} catch (Exception e) {
			throw new LicenseException(e.getMessage());
		} finally {
			db.close();
		}
	}
}
