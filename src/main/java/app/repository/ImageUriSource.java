package app.repository;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads image ids from MediaStore external images and turns them into content URIs.
 */
public class ImageUriSource {

    private final Context context;

    ImageUriSource(Context context) {
        this.context = context;
    }

    /**
     * Returns URIs newest first by DATE_ADDED, and an empty list when the query yields no cursor.
     * Only _ID is read, although DATE_ADDED is also projected.
     */
    public List<Uri> getImageUris() {

        // Prepare a list for storing data
        List<Uri> imageUris = new ArrayList<>();

        // Get access to content
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Sorting order
        String order = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

        // Perform a query
        String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, order);
        if (cursor == null) {
            return imageUris;
        }

        // Prepare column index for image id field
        int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
        // Loop over the results and compose list of URIs
        while (cursor.moveToNext()) {
            long imageId = cursor.getLong(idColumn);
            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
            imageUris.add(imageUri);
        }
        cursor.close();

        // Return list of image URIs
        return imageUris;
    }


    /**
     * Returns null when the query yields no cursor or no rows. Otherwise it returns the first row,
     * which the DESC order makes the most recently added image.
     */
    public Uri getLatestImageUri() {

        Uri imageUri = null;

        // Get access to content
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Sorting order
        String order = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

        // Perform a query
        String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED };

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, order);
        if (cursor == null) {
            return imageUri;
        }
        int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);

        if (cursor.moveToFirst()) {
            long imageId = cursor.getLong(idColumn);
            imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
        }

        cursor.close();

        return imageUri;
    }


}
