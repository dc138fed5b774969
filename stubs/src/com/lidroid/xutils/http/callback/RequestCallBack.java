// Stand-in for xUtils 2 (com.lidroid.xutils.http.callback), written from the app's callers: what a
// request reports back, always on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Unlike xUtils, there are no onStart or onCancelled hooks to override.
 */
public abstract class RequestCallBack<T> {

    /** Progress of the transfer in bytes; total is -1 when the size is unknown. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
