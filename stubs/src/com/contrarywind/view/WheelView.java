// Stand-in for Android-PickerView 4.x (wheelview module): one vertical wheel of text items. The
// item in the middle band, between the two divider lines, is the selected one. Drag or fling to
// turn it, or tap an item above or below the middle to bring it there. The pickers create these
// wheels themselves and put them into the wheel container of the caller's layout.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /**
     * The listener type is nested inside this stub, while Android-PickerView declares
     * OnItemSelectedListener in its own com.contrarywind.listener package.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Rows shown at once; the middle one is the selection. */
    private static final int VISIBLE_ITEMS = 7;
    private static final int SETTLE_DURATION = 200;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private List<String> items = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;

    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private String label = "";
    private boolean centerLabel = true;

    /** Scroll position in px: the selected item rests at selected * itemHeight(). */
    private float scrollPos;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downY;
    private float lastY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(Math.max(1f, density));
        setTextSize(18);
        setTextColorCenter(0xFF2A2A2A);
        setTextColorOut(0xFFA8A8A8);
        setDividerColor(0xFFD5D5D5);
    }

    // ---- content and selection ------------------------------------------------------------

    /** Replaces the items; the selection stays at its index, moved back inside the new list. */
    public void setItems(List<String> newItems) {
        // Android-PickerView's WheelView takes its items through setAdapter with a WheelAdapter.
        // This stub instead copies a plain list of strings and treats null as an empty list.
        items = newItems == null ? new ArrayList<String>() : new ArrayList<>(newItems);
        scroller.forceFinished(true);
        selected = clampIndex(selected);
        scrollPos = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    /** Selects the item at once (clamped to the list); the listener hears of a change. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int target = clampIndex(index);
        scrollPos = target * itemHeight();
        invalidate();
        select(target);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    // ---- look ------------------------------------------------------------------------------

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Every size is applied in this stub, including zero and negative ones. Android-PickerView
        // ignores a size that is not above zero.
        centerPaint.setTextSize(size * density);
        outPaint.setTextSize(size * density);
        scrollPos = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float multiplier) {
        // Any multiplier is kept as given in this stub. Android-PickerView keeps the row spacing
        // between 1.0 and 4.0 times the text height.
        lineSpacingMultiplier = multiplier;
        scrollPos = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Horizontal shift of the text in px. */
    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /** true: the label is drawn once, beside the middle item; false: after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, centerPaint.measureText(item + label));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int middle = Math.round(scrollPos / h);
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, middle - reach); i <= Math.min(items.size() - 1, middle + reach); i++) {
            float rowCenter = centerY + i * h - scrollPos;
            Paint paint = i == middle ? centerPaint : outPaint;
            String text = centerLabel ? items.get(i) : items.get(i) + label;
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (i == middle && centerLabel && label.length() > 0) {
                Paint.Align align = centerPaint.getTextAlign();
                centerPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + centerPaint.measureText(items.get(i)) / 2 + 4 * density, baseline, centerPaint);
                centerPaint.setTextAlign(align);
            }
        }
    }

    // ---- touch ------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float h = itemHeight();
        float maxPos = Math.max(0, items.size() - 1) * h;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    scrollPos = Math.max(0, Math.min(maxPos, scrollPos - (event.getY() - lastY)));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap on a row above or below the middle brings that row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    settleTo(selected + rows);
                    performClick();
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, (int) scrollPos, 0, (int) -velocity, 0, 0, 0, (int) maxPos);
                        int target = clampIndex(Math.round(scroller.getFinalY() / h));
                        scroller.setFinalY((int) (target * h));
                        select(target);
                        postInvalidateOnAnimation();
                    } else {
                        settleTo(Math.round(scrollPos / h));
                    }
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(scrollPos / h));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    /** Selects the item now and slides the wheel to it. */
    private void settleTo(int index) {
        int target = clampIndex(index);
        scroller.startScroll(0, (int) scrollPos, 0, (int) (target * itemHeight() - scrollPos), SETTLE_DURATION);
        select(target);
        postInvalidateOnAnimation();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            if (scroller.isFinished()) {
                scrollPos = selected * itemHeight();
            }
            postInvalidateOnAnimation();
        }
    }
}
