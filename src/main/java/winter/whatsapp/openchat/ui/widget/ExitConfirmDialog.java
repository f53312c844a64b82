/*
 * Shows a bottom sheet that asks the user to confirm exiting and has room for a native ad. The
 * constructor wires the exit button and the Back key to an ExitListener and requests an ad for
 * "slot_exit_dialog_ad". When that ad loads, its view replaces the container's contents, and
 * loadExitAd starts another load for the same slot. The listener is set after construction through
 * setListener. Until then the button does nothing and Back cancels the dialog in the usual way.
 */
package winter.whatsapp.openchat.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import open.chat.whatsapp.directchat.message.R;

import org.AdViewParams;
import org.AdLoadConfig;
import org.AdLoader;
import org.Ad;
import org.AdCallback;
import org.PoleNativeAd;
import org.AppUtils;
import org.RemoteConfig;

import winter.whatsapp.openchat.OpenChatApp;

public class ExitConfirmDialog extends BottomSheetDialog {

    /**
     * Called by both exit paths, the button click and the release of the Back key, whenever a
     * listener is set.
     */
    public static interface ExitListener {
        void onExit();
    }

    public ExitConfirmDialog(Context context) {
        super(context);
        setContentView(winter.whatsapp.openchat.R.layout.exit_dialog_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(winter.whatsapp.openchat.R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClick(v);
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With a listener set, Back is consumed and treated as exit once, on release.
                // Without one, it returns false and the dialog's normal cancel applies.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        if (event.getAction() == KeyEvent.ACTION_UP) listener.onExit();
                        return true;
                    }
                }
                return false;
            }
        });

        // Up to 2 tries, a loadTimeOut of 0, a retry interval of 50 and the loader's
        // LOAD_STRATEGY.
        AdLoadConfig cfg = new AdLoadConfig();
        cfg.maxTryCount = 2L;
        cfg.loadTimeOut = 0;
        cfg.retryInterval = 50;
        cfg.loadStrategy = AdLoader.LOAD_STRATEGY;
        // Only onAdLoaded acts. Errors and the other events are ignored, so the container stays as
        // the layout defines it.
        AdLoader.getInstance("slot_exit_dialog_ad",context).loadAdAsync(context, cfg, new AdCallback() {

            @Override
            public void onAdLoaded(Ad ad) {
                ExitConfirmDialog.this.showNativeAd(ad);
                // Requests the next ad for the same slot with the computed size, but only if
                // isExitAdDue passes.
                loadExitAd();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onAdListLoaded(List<Ad> itemAdList) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdImpression(Ad ad) {

            }
            @Override
            public void onAdClosed(Ad ad) {

            }
        });

    }

    /**
     * The width is the screen width run through pxToDp, minus 10. The height keeps a 300:250
     * ratio.
     */
    private static AdSize createAdSize() {
        int width = AppUtils.getScreenWidth(OpenChatApp.getAppContext());
        width = AppUtils.pxToDp(OpenChatApp.getAppContext(),width) - 10;
        // Example: a 360 dp screen gives a width of 350 and a height of 350*250/300 = 291, since
        // integer division drops the fraction.
        int height = width * 250 / 300;
        return new AdSize(width, height);
    }

    /**
     * Passes a null callback, so this load shows nothing by itself. It only fills the slot for a
     * later request.
     */
    public static void loadExitAd() {
        if(isExitAdDue())
            AdLoader.getInstance("slot_exit_dialog_ad", OpenChatApp.getAppContext()).setAdSize(createAdSize()).loadAdAsync(OpenChatApp.getAppContext(),2,1000,null);
    }

    public static boolean isExitAdDue() {
        // The install age in ms must strictly exceed "conf_exit_dialog_ramp_sec" times 1000.
        // Example: 3600 requires more than one hour since install.
        return System.currentTimeMillis() - AppUtils.getInstallTime(OpenChatApp.getAppContext(), OpenChatApp.getAppContext().getPackageName()) > RemoteConfig.getLong("conf_exit_dialog_ramp_sec") * 1000;
    }

    private void showNativeAd(Ad ad) {
        if (ad == null)
            return;

        LinearLayout adContainer = findViewById(R.id.ad_container);

        AdViewParams params = new AdViewParams.Builder(winter.whatsapp.openchat.R.layout.native_ad_exit_dialog)
                .titleId(winter.whatsapp.openchat.R.id.ad_title)
                .subtitleId(winter.whatsapp.openchat.R.id.ad_subtitle_text)
                .coverImageId(winter.whatsapp.openchat.R.id.ad_cover_image)
                .mediaViewId(winter.whatsapp.openchat.R.id.ad_adm_mediaview)
                .iconImageId(winter.whatsapp.openchat.R.id.ad_icon_image)
                .callToActionId(winter.whatsapp.openchat.R.id.ad_cta_text)
                .choicesImageId(winter.whatsapp.openchat.R.id.ad_choices_image)
                .flagId(winter.whatsapp.openchat.R.id.ad_flag)
                .build();

        View adView = ad.createView(getContext(), params);

        // If the ad yields no view, the container keeps its current children and visibility.
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
        }

        // For the "pl" format, the wrapped PoleNativeAd gets ignoreFor with this slot and
        // "conf_pole_ignore_sec" converted to ms.
        if(ad.getFormat().equals("pl")) {
            PoleNativeAd poleNativeAd = (PoleNativeAd) ad.getAd();
            if(poleNativeAd != null) {
                poleNativeAd.ignoreFor(getContext(), "slot_exit_dialog_ad", 1000 * RemoteConfig.getLong("conf_pole_ignore_sec"));
            }
        }
    }

    /**
     * Null until setListener is called. Both the click handler and the key handler check it before
     * use.
     */
    private ExitListener listener;

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Does not dismiss the dialog. Any exit or dismissal is left to the listener.
     */
    public void onExitClick(View view) {
        if (listener != null) {
            listener.onExit();
        }
    }


}
