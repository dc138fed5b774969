/*
 * Provides the app's portrait folder under the shared external storage root. getIconDir makes the
 * folder and any missing parents when needed and returns the same path each time.
 */
package com.pelralia.angel.yonghu.storage;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps on external storage.
 */
public class FileStorage {

    /**
     * The folder for the user's portrait images, <external storage>/MyImg, created if missing.
     */
    public File getIconDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "MyImg");
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders. Its result is not checked, so the
            // File is returned either way.
            dir.mkdirs();
        }
        return dir;
    }
}
