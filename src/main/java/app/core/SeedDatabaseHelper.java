/*
 * Opens the app-private SQLite file seed.db at schema version 1 and creates the BANK_SEED_DB table
 * when the file is first made.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SeedDatabaseHelper extends SQLiteOpenHelper
{
	public SeedDatabaseHelper(Context context)
	{
		// A null factory makes SQLite use its default cursor.
		super(context, "seed.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Column order matches LicenseStore's positional insert
		db.execSQL("CREATE TABLE BANK_SEED_DB (_userId TEXT PRIMARY KEY, license BLOB, clientId TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
