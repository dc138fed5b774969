// Stand-in for hiflying SmartLink (com.hiflying.smartlink), written from the app's callers: what a
// linking run reports.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {

    /** A module joined the network. */
    void onLinked(SmartLinkedModule module);

    /** The run ended after a module joined. */
    void onCompleted();

    /** The run ended because no module answered in time. */
    void onTimeOut();
}
