/*
 * Turns any throwable from a request into one user-visible message. It logs the message, chooses
 * the text by exception type, and passes it with the application context to T.showShort.
 */
package com.pelralia.angel.yonghu.http;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.utils.T;

import java.net.ConnectException;
import java.net.UnknownHostException;

public class ExceptionHandler {

    public static void handle(Throwable e){
        Context context = AngelYongHuApplication.getInstance();
        String errMsg;
        LogUtils.e(e.getMessage());
        if(e instanceof ApiException){
            // An ApiException with an empty or missing message is dropped without showing
            // anything.
            if(TextUtils.isEmpty(e.getMessage())){
                return;
            }
            errMsg = e.getMessage();
        }else if(e instanceof ResultException){
            ResultException ex = (ResultException)e;
            errMsg = ex.getErrMsg();
        }else if((e instanceof ConnectException) || (e instanceof UnknownHostException)){
            errMsg = context.getResources().getString(R.string.connect_exception);
        }else{
            errMsg = e.getMessage();
        }
        T.showShort(context, errMsg);
    }

}
