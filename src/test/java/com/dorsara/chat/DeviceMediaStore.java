/*
 * Provides the "media" content provider for Robolectric tests. install registers it. add records a
 * path and a duration and returns a content uri whose last segment is the item's one-based
 * position. call with "scan_file" adds the scanned path with zero duration. query reads that last
 * segment back and returns one row of id, path and duration. Items live only in this instance's
 * list, so a uri resolves only against the installed instance. Insert, update, delete and getType
 * do nothing.
 */
package com.dorsara.chat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The phone's media store (authority "media"), which Robolectric does not have: it scans files
 * handed to the camera and answers the gallery's queries for the path, id and length of an item.
 */
public class DeviceMediaStore extends ContentProvider {

	/**
	 * Each entry holds the path and the duration in milliseconds as text; an entry's position plus
	 * one is the id used in its uri.
	 */
	final List<String[]> items = new ArrayList<String[]>(); // path, duration

	static DeviceMediaStore install() {
		return Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
	}

	/** A file the gallery shows; returns its content uri. */
	Uri add(String path, int durationMs) {
		items.add(new String[] { path, String.valueOf(durationMs) });
		// The size is read after the add, so the third add yields .../media/3, and query maps 3
		// back to index 2.
		return Uri.parse("content://media/external/images/media/" + items.size());
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle b = new Bundle();
		if ("scan_file".equals(method)) {
			// The scanned path becomes a new item with duration 0, and its uri is returned under
			// the stream extra key.
			b.putParcelable("android.intent.extra.STREAM", add(arg, 0));
		}
		return b;
	}

	@Override
	public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
		// A last segment that is not a number throws NumberFormatException, and an id of 0 or past
		// the list's end throws IndexOutOfBoundsException; projection, selection and order are
		// ignored.
		int id = Integer.parseInt(uri.getLastPathSegment());
		String[] it = items.get(id - 1);
		MatrixCursor c = new MatrixCursor(new String[] { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, "duration" });
		// The stored duration text is parsed back into an Integer, so the duration column comes
		// back as a number and not as text.
		c.addRow(new Object[] { id, it[0], Integer.valueOf(it[1]) });
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues v) {
		return null;
	}

	@Override
	public int delete(Uri uri, String s, String[] a) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues v, String s, String[] a) {
		return 0;
	}
}
