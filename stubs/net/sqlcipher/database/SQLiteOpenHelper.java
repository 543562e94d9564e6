// Stand-in for SQLCipher for Android (net.sqlcipher). The served SQLCipher AAR holds only Android-ABI
// native libraries, which do not load on the JVM, so every call is handed on to android.database.sqlite
// (Robolectric's SQLite here); the passphrase is taken and not used. Written from the game's calls.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {
	private final android.database.sqlite.SQLiteOpenHelper mHelper;

	public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
			@Override
			public void onCreate(android.database.sqlite.SQLiteDatabase db) {
				SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
			}

			@Override
			public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
				SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
			}
		};
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public SQLiteDatabase getWritableDatabase(String password) {
		return new SQLiteDatabase(mHelper.getWritableDatabase());
	}

	public SQLiteDatabase getReadableDatabase(String password) {
		return new SQLiteDatabase(mHelper.getReadableDatabase());
	}

	public synchronized void close() {
		mHelper.close();
	}
}
