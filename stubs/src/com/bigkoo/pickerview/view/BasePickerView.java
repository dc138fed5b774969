// Stand-in for Android-PickerView 4.x: what the options and time pickers share. The picker is a
// full-size overlay added to the host view group (the builder's decor view, or else the
// activity's content view) with the caller's layout at its bottom; a tap on the dimmed part
// dismisses it when the picker is outside-cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

public class BasePickerView {

    private static final int OVERLAY_COLOR = 0x60000000;
    private static final int SHOW_DURATION = 300;

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    private final ViewGroup host;
    private final FrameLayout rootView;
    protected final FrameLayout contentContainer;
    private OnDismissListener onDismissListener;

    public BasePickerView(PickerOptions options) {
        context = options.context;
        mPickerOptions = options;
        host = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(OVERLAY_COLOR);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches outside the caller's layout get here: it swallows its own.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mPickerOptions.outSideCancelable) {
                    dismiss();
                }
                return true;
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Inflates the caller's layout (setLayoutRes) into the picker. */
    protected View inflateCustomLayout() {
        View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
        contentContainer.addView(custom);
        return custom;
    }

    /** Hands the finished layout to the caller's CustomListener. */
    protected void callCustomListener(View custom) {
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(custom);
        }
    }

    /** The app's id of this name, declared by the stand-in's resources. */
    protected int idOf(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The wheel container of the caller's layout, coloured with the wheel background. */
    protected ViewGroup findWheelContainer(View custom, String idName) {
        ViewGroup container = (ViewGroup) custom.findViewById(idOf(idName));
        container.setBackgroundColor(mPickerOptions.bgColorWheel);
        return container;
    }

    /** Adds a wheel with the configured look; the wheels share the container's width equally. */
    protected WheelView addWheel(ViewGroup container, String idName, int index) {
        WheelView wheel = new WheelView(context);
        int id = idOf(idName);
        wheel.setId(id != 0 ? id : View.NO_ID);
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setTextXOffset(mPickerOptions.textXOffset[index]);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        show(true);
    }

    /** Adds the picker to its host; withAnim slides the layout in from the bottom. */
    public void show(boolean withAnim) {
        if (isShowing()) {
            return;
        }
        host.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
        if (withAnim) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(SHOW_DURATION);
            contentContainer.startAnimation(in);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /** Removes the picker and then tells the dismiss listener. */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
