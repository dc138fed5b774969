/*
 * Binds the views of UpdateTimerActivity. Each required view is looked up in the source view, cast
 * to its field's type and stored on the activity. The eight clickable views also get a debouncing
 * listener that forwards every click to onViewClicked. unbind reverses this by clearing the
 * activity fields, detaching those listeners and dropping its own references, and it may run only
 * once.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class UpdateTimerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private UpdateTimerActivity target;

    /**
     * Views that carry a click listener, kept so that unbind can detach those listeners later.
     */
    private View backIvView;
    private View optionTvView;
    private View startTimeTvView;
    private View stopTimeTvView;
    private View repetitionTvView;
    private View startTimeRelView;
    private View stopTimeRelView;
    private View receptionRelView;

    public UpdateTimerActivity_ViewBinding(final UpdateTimerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout; the description names both the field and the click method that depend on that
        // view.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
        // one, then calls doClick for the rest.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are looked up and cast in one call and are not remembered
        // by this class.
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
        target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
        target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
        target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
        optionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv' and method 'onViewClicked'");
        target.startTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        startTimeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_time_tv, "field 'stopTimeTv' and method 'onViewClicked'");
        target.stopTimeTv = Utils.castView(view, R.id.stop_time_tv, "field 'stopTimeTv'", TextView.class);
        stopTimeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repetition_tv, "field 'repetitionTv' and method 'onViewClicked'");
        target.repetitionTv = Utils.castView(view, R.id.repetition_tv, "field 'repetitionTv'", TextView.class);
        repetitionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_rel, "field 'startTimeRel' and method 'onViewClicked'");
        target.startTimeRel = Utils.castView(view, R.id.start_time_rel, "field 'startTimeRel'", RelativeLayout.class);
        startTimeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_time_rel, "field 'stopTimeRel' and method 'onViewClicked'");
        target.stopTimeRel = Utils.castView(view, R.id.stop_time_rel, "field 'stopTimeRel'", RelativeLayout.class);
        stopTimeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reception_rel, "field 'receptionRel' and method 'onViewClicked'");
        target.receptionRel = Utils.castView(view, R.id.reception_rel, "field 'receptionRel'", RelativeLayout.class);
        receptionRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateTimerActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clears the activity's view fields so that the activity no longer holds these views.
        target.backIv = null;
        target.leftTv = null;
        target.titleTv = null;
        target.setIv = null;
        target.addIv = null;
        target.filterTimeIv = null;
        target.optionTv = null;
        target.startTimeTv = null;
        target.stopTimeTv = null;
        target.repetitionTv = null;
        target.startTimeRel = null;
        target.stopTimeRel = null;
        target.receptionRel = null;


        // Each listener is detached before its reference is dropped, because the listeners capture
        // the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        optionTvView.setOnClickListener(null);
        optionTvView = null;
        startTimeTvView.setOnClickListener(null);
        startTimeTvView = null;
        stopTimeTvView.setOnClickListener(null);
        stopTimeTvView = null;
        repetitionTvView.setOnClickListener(null);
        repetitionTvView = null;
        startTimeRelView.setOnClickListener(null);
        startTimeRelView = null;
        stopTimeRelView.setOnClickListener(null);
        stopTimeRelView = null;
        receptionRelView.setOnClickListener(null);
        receptionRelView = null;

    }
}
