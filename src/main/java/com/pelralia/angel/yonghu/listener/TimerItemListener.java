/*
 * Callback interface passing an int position through onTimerItem.
 */
package com.pelralia.angel.yonghu.listener;

public interface TimerItemListener {

    void onTimerItem(int position);

}
