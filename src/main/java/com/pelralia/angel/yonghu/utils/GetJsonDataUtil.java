/*
 * Reads an asset file line by line into one string. readLine strips line terminators, so lines are
 * joined with no separator between them.
 */
package com.pelralia.angel.yonghu.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads JSON data files shipped in the app's assets.
 */
public class GetJsonDataUtil {

    /**
     * The whole text of the asset file, read as UTF-8. If it cannot be read, what was read so far
     * (usually "") is returned.
     */
    public String readAssetText(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both paths; reader is still null if open failed, and closeQuietly skips a
            // null.
            StreamUtil.closeQuietly(reader);
        }
        return text.toString();
    }
}
