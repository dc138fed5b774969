// Stand-in for SmartRefreshLayout 1.x: the text indicator shared by ClassicsHeader and
// ClassicsFooter. SmartRefreshLayout tells it the pull state and it shows the matching line.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain TextView here, whereas in the library the classic indicators are RelativeLayouts that
 * hold an arrow, a progress image and a title.
 */
public abstract class InternalClassics extends TextView {

    /** Being pulled, not yet far enough to trigger. */
    public static final int STATE_PULLING = 0;
    /** Pulled far enough: letting go triggers. */
    public static final int STATE_RELEASE = 1;
    /** The listener has been called and the work is running. */
    public static final int STATE_WORKING = 2;
    /** finishRefresh / finishLoadMore was called. */
    public static final int STATE_FINISHED = 3;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int state = -1;

    public InternalClassics(Context context) {
        this(context, null);
    }

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * density));
        // Grey 15sp text unless the layout sets its own.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(15);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(0xFF666666);
        }
        onStateChanged(STATE_PULLING);
    }

    /** The text shown for a state; see the STATE_ constants. */
    protected abstract CharSequence textFor(int state);

    /**
     * This takes an int code, whereas the library passes the layout and the old and new
     * RefreshState values.
     */
    public void onStateChanged(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        setText(textFor(newState));
    }
}
