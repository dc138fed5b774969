// Stand-in for hiflying SmartLink (com.hiflying.smartlink), written from the app's callers: a
// linker that sends a Wi-Fi network's name and password to a module waiting to join it.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;
}
