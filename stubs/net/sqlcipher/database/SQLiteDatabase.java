// Stand-in for SQLCipher for Android (net.sqlcipher). The served SQLCipher AAR holds only Android-ABI
// native libraries, which do not load on the JVM, so every call is handed on to android.database.sqlite
// (Robolectric's SQLite here); the passphrase is taken and not used. Written from the game's calls.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
	/** Only a parameter type; the game passes null and none is used. */
	public interface CursorFactory {
	}

	private final android.database.sqlite.SQLiteDatabase mDatabase;

	SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
		mDatabase = database;
	}

	/** There are no native libraries to load. */
	public static void loadLibs(Context context) {
	}

	public void execSQL(String sql) {
		mDatabase.execSQL(sql);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return mDatabase.insert(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return mDatabase.update(table, values, whereClause, whereArgs);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return new Cursor(mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		return new Cursor(mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
	}

	public void close() {
		mDatabase.close();
	}
}
