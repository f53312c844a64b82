/*
 * Shows a splash screen that fades in the logo, starts loading the splash ad and the
 * OpenChatFragment ad, then opens MainActivity and finishes itself. The wait is the remote
 * "conf_splash_delay" minus the time onCreate spent before posting. When the splash ad is wanted
 * but not yet ready at that point, a second post waits a further remote interval.
 * shouldShowSplashAd is static and is evaluated both before loading and again when the first wait
 * ends. Every pending post goes through the one handler, which onDestroy clears.
 */
package winter.whatsapp.openchat.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;

import org.AdLoadConfig;
import org.AdLoader;
import org.OpenChatFragment;
import org.AppUtils;
import org.RemoteConfig;
import org.AppPrefs;

import winter.whatsapp.openchat.OpenChatApp;
import winter.whatsapp.openchat.R;

public class SplashActivity extends BaseActivity{
    public static final String SLOT_SPLASH_AD = "slot_splash_ad";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. Both delayed runnables use it, which lets onDestroy cancel them
     * together.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long startTime = System.currentTimeMillis();
        setContentView(R.layout.splash_activity_layout);

        // Fades the logo from 30% to full opacity over 1200 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(findViewById(R.id.logo), "alpha", 0.3f,1f);
        animation.setDuration(1200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();

        AdLoadConfig advanceConfig = new AdLoadConfig();
        advanceConfig.maxTryCount = 2;
        advanceConfig.loadTimeOut = 500;
        // Only starts the load and does not wait for it; readiness is checked when the first delay
        // ends.
        if(shouldShowSplashAd()) {
            AdLoader.getInstance(SLOT_SPLASH_AD, this).loadAdAsync(this, advanceConfig, null);
        }
        OpenChatFragment.preloadAd();

        long endTime = System.currentTimeMillis();
        // Example: a config value of 3000 and 200 ms spent in setup give a 2800 ms post. If setup
        // took longer than the config value, the delay is negative and the handler runs the post
        // as soon as it can.
        long delay = RemoteConfig.getLong("conf_splash_delay") - (endTime - startTime);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Give the splash ad some extra time if it is not ready yet
                if(shouldShowSplashAd() && !AdLoader.getInstance(SLOT_SPLASH_AD, SplashActivity.this).isAdReady()) {
                    // The extra wait is fixed. MainActivity opens when it ends, whether or not the
                    // ad became ready.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openMainActivity();
                        }
                    }, RemoteConfig.getLong("conf_splash_ad_extra_delay"));
                } else {
                    openMainActivity();
                }
            }
        }, delay);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A splash that is left before its delay ends opens no main screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true only when full ads are allowed, the install is at least "conf_splash_ramp_min"
     * minutes old, and at least "conf_splash_interval_min" minutes have passed since the stored
     * last splash ad. Example: an interval of 30 needs 1,800,000 ms since that timestamp.
     */
    public static boolean shouldShowSplashAd() {
        if (!OpenChatApp.shouldShowFullAd()) {
            return false;
        }
        long rampMin = RemoteConfig.getLong("conf_splash_ramp_min");
        long installAge = System.currentTimeMillis() - AppUtils.getInstallTime(OpenChatApp.getAppContext(), "open.chat.whatsapp.directchat.message");
        if (installAge < rampMin * 60 * 1000) {
            return false;
        }

        long showMin = RemoteConfig.getLong("conf_splash_interval_min");
        long lastSplashAd = AppPrefs.getLastSplashAd();
        long sinceLastSplashAd = System.currentTimeMillis() - lastSplashAd;
        if (sinceLastSplashAd >= showMin * 60 * 1000) {
            return true;
        }
        return false;
    }

    private void openMainActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(SplashActivity.this, MainActivity.class);
        intent.putExtra("open.chat.whatsapp.directchat.message.extra_from", "from_splash");
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
