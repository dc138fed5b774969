/*
 * Shows an ad image for AD_TIME milliseconds and then moves on, choosing the next screen by
 * whether a token is stored at that moment. onCreate loads the image and posts nextRunnable;
 * onDestroy removes it, so a closed screen never starts another one.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

/**
 * Ad page shown after the splash screen: the image whose id BootActivity stored, then, after a
 * short time, the login screen, or the main screen when a login is stored.
 */
public class AdActivity extends BaseActivity {

    /** How long the ad stays on screen, in milliseconds. */
    private static final long AD_TIME = 2000;

    @BindView(R.id.ad_iv)
    ImageView adIv;

    private PreferenceStorage preferenceStorage;

    /**
     * Created with the activity on the main thread, so nextRunnable runs there.
     */
    private Handler handler = new Handler();

    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // The token is read when the delay ends, not when the screen opens.
            if (TextUtils.isEmpty(preferenceStorage.getToken())) {
                startActivity(new Intent(AdActivity.this, LoginActivity.class));
            } else {
                startActivity(new Intent(AdActivity.this, MainActivity.class));
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        preferenceStorage = new PreferenceStorage(this);
        String adImgId = preferenceStorage.getAdImgId();
        // With no stored image id nothing is loaded, and the screen stays blank for the delay.
        if (!TextUtils.isEmpty(adImgId)) {
            Glide.with(this)
                    .load(Config.baseUrl + "/file/read?token=" + preferenceStorage.getToken() + "&id=" + adImgId)
                    .into(adIv);
        }
        handler.postDelayed(nextRunnable, AD_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable, so leaving early starts neither the login screen nor the
        // main screen.
        handler.removeCallbacks(nextRunnable);
        super.onDestroy();
    }
}
