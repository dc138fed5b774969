// Stand-in for SmartRefreshLayout 1.x: a ViewGroup around one content view (a RecyclerView,
// ListView or a layout holding one) that offers pull-down-to-refresh at the content's top and
// pull-up-to-load-more at its end. A ClassicsHeader / ClassicsFooter child in the layout is used
// as the indicator; a missing one is created. Only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /** The finger moves the content by this share of its own travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;
    /** How long the "finished" line stays before the indicator slides away. */
    private static final int FINISH_DELAY = 300;

    private View content;
    private InternalClassics header;
    private InternalClassics footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    /** Set once setEnableLoadMore was called; a later setOnLoadMoreListener then leaves it be. */
    private boolean loadMoreSetByCaller;

    private int state = IDLE;
    /** Content shift in px: positive shows the header, negative the footer. */
    private int offset;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downY;
    private float dragStartY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child that is neither an indicator nor the first content view is never measured or
        // laid out here, whereas the library throws when given more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (InternalClassics) child;
            } else if (child instanceof InternalClassics) {
                header = (InternalClassics) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // ---- the app's API -------------------------------------------------------------------

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless the caller has already decided with setEnableLoadMore. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            // A null listener turns load-more off here; the library's setter can only turn it on.
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            header.onStateChanged(InternalClassics.STATE_FINISHED);
            finishWork();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) {
            footer.onStateChanged(InternalClassics.STATE_FINISHED);
            finishWork();
        }
        return this;
    }

    private void finishWork() {
        state = IDLE;
        animateOffset(0, FINISH_DELAY);
    }

    // ---- measuring and placing -----------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View indicator : new View[]{header, footer}) {
            if (indicator != null) {
                indicator.measure(indicatorWidth, indicatorHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        // The header waits just above the top edge and the footer just below the bottom edge;
        // pulling moves all three by the same translation, and the frame clips what is outside.
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            int bottom = getHeight() - getPaddingBottom();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        applyOffset(offset);
    }

    private void applyOffset(int value) {
        offset = value;
        for (View child : new View[]{content, header, footer}) {
            if (child != null) {
                child.setTranslationY(value);
            }
        }
    }

    private void animateOffset(int target, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
            }
        });
        animator.start();
    }

    // ---- touch -------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. on an empty list.
                downY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (state == PULLING_DOWN) {
                    // The pull grows linearly and without limit here, whereas the library damps it
                    // and caps it at a multiple of the header height.
                    int value = Math.max(0, (int) ((ev.getY() - dragStartY) * DRAG_RATE));
                    applyOffset(value);
                    header.onStateChanged(value >= header.getHeight()
                            ? InternalClassics.STATE_RELEASE : InternalClassics.STATE_PULLING);
                } else if (state == PULLING_UP) {
                    int value = Math.min(0, (int) ((ev.getY() - dragStartY) * DRAG_RATE));
                    applyOffset(value);
                    footer.onStateChanged(-value >= footer.getHeight()
                            ? InternalClassics.STATE_RELEASE : InternalClassics.STATE_PULLING);
                } else {
                    tryStartDrag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the finger has moved past the slop toward an edge the content is at. */
    private boolean tryStartDrag(float y) {
        if (state == PULLING_DOWN || state == PULLING_UP) {
            return true;
        }
        if (!isEnabled() || state != IDLE || animator != null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !canScroll(content, -1)) {
            state = PULLING_DOWN;
            header.onStateChanged(InternalClassics.STATE_PULLING);
        } else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
            state = PULLING_UP;
            footer.onStateChanged(InternalClassics.STATE_PULLING);
        } else {
            return false;
        }
        dragStartY = y;
        // The pull decides now; a child must not take the gesture back.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release() {
        if (state == PULLING_DOWN) {
            if (offset >= header.getHeight()) {
                state = REFRESHING;
                header.onStateChanged(InternalClassics.STATE_WORKING);
                animateOffset(header.getHeight(), 0);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else {
                state = IDLE;
                animateOffset(0, 0);
            }
        } else if (state == PULLING_UP) {
            if (-offset >= footer.getHeight()) {
                state = LOADING;
                footer.onStateChanged(InternalClassics.STATE_WORKING);
                animateOffset(-footer.getHeight(), 0);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            } else {
                state = IDLE;
                animateOffset(0, 0);
            }
        }
    }

    /**
     * Whether the view, or a visible scrolling view inside it, can still scroll in the direction
     * (negative: toward the top). A wrapper layout around a list asks the list.
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof AbsListView)
                && !(view instanceof ScrollView) && !(view instanceof ScrollingView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- layout params: margins on the content are honoured -----------------------------

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
