package com.dalletia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's own tables: kind 0 is tbl_reminder (arrival reminders), kind 1 is tbl_saveRoute (my
 * routes). Columns sit at DatabaseField's positions, column 0 being the row's sr_no. open must run
 * before the fetch, create, update and delete calls, and close ends the connection.
 */
public class DataBase {

	private static final String DATABASE_NAME = "Alert.db";
	private static final int DATABASE_VERSION = 1;
	private static String TAG = "DataBase";

	private static final String TABLE_REMINDER = "tbl_reminder";
	private static final String TABLE_SAVEROUTE = "tbl_saveRoute";

	private static final String FIELD_SR_NO = "sr_no";

	/**
	 * Column names of each kind, index 0 for tbl_reminder and 1 for tbl_saveRoute, each at its
	 * DatabaseField position.
	 */
	private static final String[][] COLUMNS = new String[2][7];
	static {
		COLUMNS[0][DatabaseField.Reminder_SR_NO] = FIELD_SR_NO;
		COLUMNS[0][DatabaseField.Reminder_ITEMSTOP] = "itemStop";
		COLUMNS[0][DatabaseField.Reminder_ITEMMILES] = "itemMiles";
		COLUMNS[0][DatabaseField.Reminder_URI] = "uri";
		COLUMNS[0][DatabaseField.Reminder_CODE] = "code";
		COLUMNS[0][DatabaseField.Reminder_SHORTNAME] = "shortName";
		COLUMNS[0][DatabaseField.Reminder_ID] = "id";

		COLUMNS[1][DatabaseField.SaveRoute_SR_NO] = FIELD_SR_NO;
		COLUMNS[1][DatabaseField.SaveRoute_SAVEROUTENAME] = "saveRouteName";
		COLUMNS[1][DatabaseField.SaveRoute_LONGNAME] = "longName";
		COLUMNS[1][DatabaseField.SaveRoute_DESCRIPTION] = "description";
		COLUMNS[1][DatabaseField.SaveRoute_URI] = "uri";
		COLUMNS[1][DatabaseField.SaveRoute_SHORTNAME] = "shortName";
		COLUMNS[1][DatabaseField.SaveRoute_ID] = "id";
	}

	private final Context mContext;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createTable(TABLE_REMINDER, COLUMNS[0]));
			db.execSQL(createTable(TABLE_SAVEROUTE, COLUMNS[1]));
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_REMINDER);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVEROUTE);
			onCreate(db);
		}

		/**
		 * Column 0 becomes the INTEGER key, every other column TEXT, in the given order.
		 */
		private static String createTable(String table, String[] columns) {
			String sql = "CREATE TABLE " + table + " (" + columns[0] + " INTEGER PRIMARY KEY AUTOINCREMENT";
			for (int i = 1; i < columns.length; i++) {
				sql += ", " + columns[i] + " TEXT";
			}
			return sql + ")";
		}
	}

	public DataBase(Context context) {
		this.mContext = context;
		mDbHelper = new DatabaseHelper(mContext);
	}

	public void open() {
		mDb = mDbHelper.getWritableDatabase();
	}

	/**
	 * Safe to call when nothing is open.
	 */
	public void close() {
		mDbHelper.close();
	}

	/**
	 * Deletes every row of both tables. It opens the database itself, so close ends it.
	 */
	public void clean() {
		open();
		mDb.delete(TABLE_REMINDER, null, null);
		mDb.delete(TABLE_SAVEROUTE, null, null);
		Log.e(TAG, "tables cleaned");
	}

	/**
	 * Rows of table matching where (SQL text such as "code='400001'"), all columns of kind in
	 * DatabaseField order. The cursor comes back on its first row.
	 */
	public Cursor fetchAlert(String table, int kind, String where) {
		Cursor c = mDb.query(table, COLUMNS[kind], where, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Every row of table, all columns of kind in DatabaseField order, in the order they were
	 * added. The cursor is before its first row.
	 */
	public Cursor fetchAllAlerts(String table, int kind) {
		return mDb.query(table, COLUMNS[kind], null, null, null, null, FIELD_SR_NO);
	}

	/**
	 * Adds a row whose values fill columns 1, 2, ... in order (sr_no is given by the table).
	 * Returns the new sr_no, or -1 on failure.
	 */
	public long createAlert(String table, int kind, String[] row) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < row.length; i++) {
			values.put(COLUMNS[kind][i + 1], row[i]);
		}
		return mDb.insert(table, null, values);
	}

	/**
	 * Sets columns 1, 2, ... of the row with this sr_no to values, in order; columns past the
	 * values keep theirs. True when a row changed.
	 */
	public boolean updateAlert(String table, int kind, int rowId, String[] values) {
		ContentValues args = new ContentValues();
		for (int i = 0; i < values.length; i++) {
			args.put(COLUMNS[kind][i + 1], values[i]);
		}
		return mDb.update(table, args, FIELD_SR_NO + "=?", new String[] { String.valueOf(rowId) }) > 0;
	}

	/**
	 * Deletes the rows of table matching where (SQL text such as "sr_no='3'"). True when a row was
	 * deleted. kind is not needed to delete.
	 */
	public boolean deleteAlert(String table, int kind, String where) {
		return mDb.delete(table, where, null) > 0;
	}

}
