/*
 * Draws a rectangular outline in a grey stroke, with a small triangular notch pointing up from its
 * top edge. The constructor fixes all geometry from one dimension resource, onDraw builds the
 * outline from straight segments, and setOffsetModel slides the notch left, to the centre or right
 * before asking for a redraw.
 */
package com.pelralia.angel.yonghu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelralia.angel.yonghu.R;

public class ChoiceFilterFrame extends View {

    private Paint paint = new Paint();
    /**
     * inset is the gap between the side and bottom lines and the view edges; notchSize is twice
     * inset and is both the y of the top edge and the half-width of the notch base; offset moves
     * the notch away from the horizontal centre.
     */
    private float inset;
    private float offset;
    private float notchSize;

    public ChoiceFilterFrame(Context context) {
        this(context, null);

    }

    public ChoiceFilterFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceFilterFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(context.getResources().getColor(R.color.color_5D677A));
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.STROKE);
        inset = context.getResources().getDimension(R.dimen.px4);
        notchSize = inset*2;
        offset= 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 左侧一条线
        canvas.drawLine(inset, notchSize, inset, canvas.getHeight()-inset, paint);
        // 右侧一条线
        canvas.drawLine(canvas.getWidth() - inset, canvas.getHeight() - inset,
                canvas.getWidth() - inset, notchSize, paint);
        canvas.drawLine(inset, getHeight() - inset, canvas.getWidth() - inset,
                canvas.getHeight() - inset, paint);

        // The top edge is drawn as two segments that stop at the notch base, and two diagonals
        // meet at the apex on y=0; with width 200, inset 4 and offset 0 the segments run 4–92 and
        // 196–108 and the apex is at x=100.
        canvas.drawLine(inset, notchSize, canvas.getWidth() / 2 - notchSize + offset, notchSize, paint);
        canvas.drawLine(canvas.getWidth() - inset, notchSize, canvas.getWidth() / 2 + notchSize + offset, notchSize, paint);
        canvas.drawLine(canvas.getWidth() / 2 - notchSize + offset, notchSize,  canvas.getWidth() / 2 + offset, 0, paint);
        canvas.drawLine(canvas.getWidth() / 2 + notchSize + offset, notchSize , canvas.getWidth() / 2 + offset, 0, paint);

    }

    /**
     * Model 0 puts the notch 21 insets left of centre, 1 centres it and 2 puts it 21 insets right;
     * any other value keeps the current offset but still redraws, and postInvalidate allows calls
     * from any thread.
     */
    public void setOffsetModel(int model){
        switch (model){
            case 0:
                offset = -inset*21;
                break;
            case 1:
                offset = 0;
                break;
            case 2:
                offset = inset*21;
                break;
        }
        postInvalidate();
    }
}
