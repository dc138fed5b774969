// Stand-in for SmartRefreshLayout 1.x: the text header shown above the content while it is pulled
// down. SmartRefreshLayout creates one when its layout has no header child.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text only here; the library's header also shows an arrow, a spinner and the time of the last
     * refresh.
     */
    @Override
    protected CharSequence textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "释放立即刷新";
            case STATE_WORKING:
                return "正在刷新...";
            case STATE_FINISHED:
                return "刷新完成";
            default:
                return "下拉可以刷新";
        }
    }
}
