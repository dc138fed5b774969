/*
 * Callback interface reporting an int count through onMessage.
 */
package com.pelralia.angel.yonghu.listener;

public interface MessageListener {

    void onMessage(int count);
}
