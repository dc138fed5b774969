/*
 * Draws a percentage bar that fills upward from the bottom of the view, with the percentage text
 * centred across it. onMeasure caches the size to draw in, setProgress stores the value and picks
 * the colours, and onDraw turns both into a filled rectangle and a label.
 */
package com.pelralia.angel.yonghu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class VerticalProgressBar extends View{

    private Paint barPaint, textPaint;
    private int progress;
    private int barWidth, barHeight;

    public VerticalProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * getTextBounds depends on the paint's current text size, so onDraw sets the size before
     * calling this.
     */
    private int measureText(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private void initPaints() {
        barPaint = new Paint();
        textPaint = new Paint();
        barPaint.setColor(Color.rgb(26, 226, 212));
        textPaint.setColor(Color.BLACK);
    }

    /**
     * The fill top is barHeight minus the progress share of it: barHeight 200 and progress 25 give
     * a rectangle from y=150 to y=200. Text size is a third of the bar width and the baseline sits
     * at half the height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制进度条
        canvas.drawRect(0, barHeight-(progress/100.0f)*barHeight, barWidth, barHeight, barPaint);
        // 绘制文字

        textPaint.setTextSize((int)(barWidth/3));
        canvas.drawText(progress + "%", (barWidth - measureText(progress + "%")) / 2, (int)(barHeight/2), textPaint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are read again on every measure pass, so onDraw always uses the latest layout,
        // one pixel short on each side.
        barWidth = getMeasuredWidth()-1;
        barHeight = getMeasuredHeight()-1;
    }

    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(int progress){
        this.progress = progress;
        // A value of 10 or less switches the bar and the label to red; anything higher restores
        // the colours set in initPaints.
        if(progress<=10){
            barPaint.setColor(Color.rgb(216,44,65));
            textPaint.setColor(Color.RED);
        }else {
            barPaint.setColor(Color.rgb(26, 226, 212));
            textPaint.setColor(Color.BLACK);
        }
        postInvalidate(); // 在非主线程中刷新
    }
}
