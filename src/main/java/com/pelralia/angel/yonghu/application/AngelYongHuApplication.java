/*
 * Keeps the running Application in a static field and a list of activities that lifecycle
 * callbacks maintain. An activity is added when it is created and removed when it is destroyed, so
 * the list holds exactly the activities between those two events. finishAllActivities walks that
 * list to end every screen at once.
 */
package com.pelralia.angel.yonghu.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It keeps itself as a static instance for code without a Context, and
 * tracks every activity that is alive so that a logout can close them all.
 */
public class AngelYongHuApplication extends Application {

    /**
     * Set in onCreate. getInstance returns null to anything that runs before the Application is
     * created.
     */
    private static AngelYongHuApplication instance;

    /**
     * Touched only from lifecycle callbacks and finishAllActivities, with no locking.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AngelYongHuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation, so an activity is in the list even before it is shown.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing here keeps destroyed activities from being held in the list.
                activities.remove(activity);
            }
        });
    }

    /**
     * Finishes every activity still alive. Each one leaves the list when it is destroyed.
     */
    public void finishAllActivities() {
        // Iterates over a copy, so the loop never sees the live list change under it whenever
        // onActivityDestroyed removes entries. Activities already finishing are skipped so finish
        // is not called twice.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
