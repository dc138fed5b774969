/*
 * Callback for device items: int or string values, optionally with an online flag, plus refresh.
 */
package com.pelralia.angel.yonghu.listener;

public interface DeviceItemListener {

    void onIntSet(String jsonStr, int value);

    void onStringSet(String jsonStr, String value);

    void onIntSetWithFlag(String jsonStr, int value, boolean isOnline);

    void onStringSetWithFlag(String jsonStr, String value, boolean isOnline);

    void onRefresh();
}
