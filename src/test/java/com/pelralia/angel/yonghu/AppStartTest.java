/*
 * Checks the cold start: the package's launcher intent must name BootActivity, launching it leads
 * to AdActivity and then to LoginActivity, and a screenshot of the login screen is written. Each
 * hop goes through AppHost.next, so each screen must open the next one by itself.
 */
package com.pelralia.angel.yonghu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.pelralia.angel.yonghu.activity.AdActivity;
import com.pelralia.angel.yonghu.activity.BootActivity;
import com.pelralia.angel.yonghu.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The start: the launcher activity, then the app's own flow to the login screen, each screen's
 * name printed and a screenshot of the last one saved (README's start command runs this alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startReachesLogin() throws Exception {
        // Touching SERVER first runs AppHost's static initializer, so the backend address is set
        // before the app reads it.
        System.out.println("backend: " + AppHost.SERVER.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the merged manifest through the package manager; if it
        // were null, the next line would fail.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BootActivity.class.getName(), launcher.getComponent().getClassName());
        Activity boot = AppHost.launch(BootActivity.class, launcher);
        Activity ad = AppHost.next(boot);
        assertEquals(AdActivity.class, ad.getClass());
        Activity login = AppHost.next(ad);
        assertEquals(LoginActivity.class, login.getClass());
        // The screenshot is taken of the login screen as it stands after the two hops.
        System.out.println("screenshot: " + AppHost.screenshot(login, "start-login").getAbsolutePath());
    }
}
