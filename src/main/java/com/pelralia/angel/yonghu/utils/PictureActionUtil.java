/*
 * Turns picture references into files. getPathFromUri resolves a picked image's URI to a
 * filesystem path, and compressImage re-encodes the file at such a path as JPEG. Neither throws on
 * failure: compressImage hands back the source path and getPathFromUri returns null.
 */
package com.pelralia.angel.yonghu.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers for picked and taken pictures.
 */
public class PictureActionUtil {

    /**
     * Re-encodes the image at srcPath as JPEG with the given quality (0-100) into dstPath, which
     * may be the same file. Returns dstPath, or srcPath if the image could not be compressed.
     */
    public static String compressImage(String srcPath, String dstPath, int quality) {
        // The whole image is decoded into memory before the output stream opens, which is why
        // dstPath may equal srcPath. Opening the stream empties the file only after its pixels
        // have been read.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            // A file that cannot be decoded is left as it is and its path is returned.
            return srcPath;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return dstPath;
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            StreamUtil.closeQuietly(fos);
            // Frees the bitmap's pixel memory on every path once the write has finished or failed.
            bitmap.recycle();
        }
    }

    /**
     * The file path of a picked picture: the path of a file URI, or the media store's data column
     * for a content URI. Returns null if the content URI has no path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file URI carries its path itself, so no query is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the result lacks the column; path then stays null.
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            // Closed on every path where the query returned a cursor, including when it had no
            // rows.
            cursor.close();
        }
        return path;
    }
}
