// Stand-in for SQLCipher for Android (net.sqlcipher). The served SQLCipher AAR holds only Android-ABI
// native libraries, which do not load on the JVM, so every call is handed on to android.database.sqlite
// (Robolectric's SQLite here); the passphrase is taken and not used. Written from the game's calls.
package net.sqlcipher;

public class Cursor {
	private final android.database.Cursor mCursor;

	public Cursor(android.database.Cursor cursor) {
		mCursor = cursor;
	}

	public boolean moveToFirst() {
		return mCursor.moveToFirst();
	}

	public boolean moveToNext() {
		return mCursor.moveToNext();
	}

	public String getString(int columnIndex) {
		return mCursor.getString(columnIndex);
	}

	public void close() {
		mCursor.close();
	}
}
