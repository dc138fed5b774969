/*
 * Shows the yearly counterpart of the monthly history page. Argument handling, binding and WebView
 * setup are all inherited from HistoryByMonthFragment. Only historyUrl is overridden, and the
 * parent's initWebView calls it, so the year addresses are chosen at load time.
 */
package com.pelralia.angel.yonghu.fragment;

import com.pelralia.angel.yonghu.config.Config;

/**
 * The year page of HistoryDataActivity: the month page's WebView on the device's yearly history
 * page for the history type (0 water quality, 1 water yield, 2 water temperature).
 */
public class HistoryByYearFragment extends HistoryByMonthFragment {

    /**
     * Like the parent's factory, it drops id and stores only the device id and type through the
     * shared arguments helper.
     */
    public static HistoryByYearFragment newInstance(String id, String deviceId, int historyType) {
        HistoryByYearFragment fragment = new HistoryByYearFragment();
        fragment.setArguments(arguments(deviceId, historyType));
        return fragment;
    }

    @Override
    protected String historyUrl(int historyType) {
        // As in the parent, any type other than 1 or 2 falls through to water quality.
        switch (historyType) {
            case 1:    //water yield
                return Config.deviceHistoryFlowYUrl;
            case 2:    //water temperature
                return Config.deviceHistoryTempYUrl;
            default:    //water quality
                return Config.deviceHistoryWarterYUrl;
        }
    }
}
