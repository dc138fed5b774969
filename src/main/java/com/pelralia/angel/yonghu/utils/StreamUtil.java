/*
 * Closes a stream whose close may fail after its work is done, so finally blocks can release
 * readers and writers with one call that accepts null.
 */
package com.pelralia.angel.yonghu.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class StreamUtil {

    /** Closes the stream if there is one, ignoring any error. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
