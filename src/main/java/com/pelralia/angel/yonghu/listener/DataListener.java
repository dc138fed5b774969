/*
 * Callback interface delivering one String of data through onData.
 */
package com.pelralia.angel.yonghu.listener;

public interface DataListener {

    void onData(String data);

}
