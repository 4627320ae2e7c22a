/*
 * Stands in for the phone's picture library (the MediaStore provider) when the app runs under
 * Robolectric: a content provider under MediaStore's authority holding the pictures that were
 * added to it (a file and the time it was added) in an SQLite table. A query on the pictures'
 * URI runs against that table with the caller's projection, selection and order; opening a
 * picture's URI opens its file. Use: PhotoLibrary.install() in the test, then add(file, seconds).
 */
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

public class PhotoLibrary extends ContentProvider {
    private static final String TABLE = "images";
    private SQLiteDatabase pictures;

    /** Registers the library as the provider of MediaStore's authority and returns it. */
    public static PhotoLibrary install() {
        return Robolectric.setupContentProvider(PhotoLibrary.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        pictures = SQLiteDatabase.create(null);
        pictures.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.Images.Media._ID + " INTEGER PRIMARY KEY, "
                + MediaStore.Images.Media.DATE_ADDED + " INTEGER, " + MediaStore.Images.Media.DATA + " TEXT)");
        return true;
    }

    /** Adds a picture taken from the file, added at the given time (seconds); returns its URI. */
    public Uri add(File file, long dateAddedSeconds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAddedSeconds);
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        long id = pictures.insert(TABLE, null, values);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            return null;
        }
        return pictures.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!isOnePicture(uri)) {
            throw new FileNotFoundException(uri.toString());
        }
        try (Cursor row = pictures.query(TABLE, new String[] {MediaStore.Images.Media.DATA},
                MediaStore.Images.Media._ID + " = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static boolean isOnePicture(Uri uri) {
        return uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/");
    }

    @Override
    public String getType(Uri uri) {
        return isOnePicture(uri) ? "image/jpeg" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The library is filled through add()");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The library is filled through add()");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The library is filled through add()");
    }
}
