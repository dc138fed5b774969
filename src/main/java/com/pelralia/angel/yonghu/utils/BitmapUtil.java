/*
 * Decodes a picture file at reduced size in two passes: the first reads only the dimensions, and
 * the second decodes pixels with a power-of-two sample size chosen from them.
 */
package com.pelralia.angel.yonghu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** Size a decoded portrait needs at most; larger images are sampled down. */
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /**
     * Decodes the image file, sampled down by a power of two so that it is no larger than needed
     * for REQ_WIDTH x REQ_HEIGHT. Returns null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode no bitmap is allocated and only outWidth and outHeight are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles only while both halved sides still reach the target. For 2000x3000, the first
        // check gives 1000x1500, which passes, and the next gives 500x750, which fails on height,
        // so the size stays 2.
        while (options.outWidth / (inSampleSize * 2) >= REQ_WIDTH && options.outHeight / (inSampleSize * 2) >= REQ_HEIGHT) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
