// Stand-in for SmartRefreshLayout 1.x: the text footer shown below the content while it is pulled
// up for more. It can be a child of SmartRefreshLayout in a layout; otherwise the layout makes one.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only these four lines exist here; the library's footer also has failed and no-more-data
     * text, plus an arrow and a progress icon.
     */
    @Override
    protected CharSequence textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "释放立即加载";
            case STATE_WORKING:
                return "正在加载...";
            case STATE_FINISHED:
                return "加载完成";
            default:
                return "上拉加载更多";
        }
    }
}
