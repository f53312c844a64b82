/*
 * Shared base for Ad implementations. It stores the unit id, placement, listener and network tag,
 * and tracks load time and show count. Subclasses call scheduleTimeout after starting a request
 * and cancelTimeout on any result; if the delay passes first, the Handler runs onTimeout on the
 * looper of the thread that created the ad. recordShow raises the count that isShown reads and
 * reports through Tracker, while the remaining getters return defaults for subclasses to override.
 */
package org;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseAd implements Ad {
    protected String adUnitId;
    protected String placement;
    protected AdCallback listener;
    protected String networkTag;
    /**
     * -1 means no load has succeeded yet.
     */
    protected long loadTime = -1;
    protected int showCount = 0;
    protected long timeoutMillis = 10000;
    /**
     * Bound to the creating thread's looper, so the timeout task runs on that thread.
     */
    protected Handler handler = new Handler(Looper.myLooper());

    /**
     * One Runnable instance is kept so removeCallbacks in cancelTimeout matches exactly what
     * scheduleTimeout posted.
     */
    private Runnable timeoutTask  = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    protected void scheduleTimeout(){
        // Each call posts another copy of the task; cancelTimeout removes every pending copy at
        // once.
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    protected void cancelTimeout(){
        handler.removeCallbacks(timeoutTask);
    }

    public String getPlacementKey() {
        return null;
    }

    public String getPlatformId() {
        return null;
    }

    public double getPriceFloor() {
        return 5.0d;
    }

    @Override
    public String getBidToken() {
        return null;
    }

    @Override
    public String getExtras() {
        return null;
    }

    @Override
    public Object getAd() {
        return null;
    }

    public String getTargetingKey() {
        return null;
    }

    @Override
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public boolean isShown() {
        return showCount > 0;
    }

    /**
     * Counts a show and tracks it
     */
    public void recordShow(View view) {
        // No upper limit: every call counts, so isShown turns true after the first call and stays
        // true.
        showCount++;
        trackShow();
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    protected void trackShow() {
        Tracker.trackShow(placement, getFormat(), adUnitId);
    }

    protected void trackLoad() {
        Tracker.trackLoad(networkTag, placement, getFormat(), adUnitId);
    }

    @Override
    public View createView(Context context, AdViewParams adViewParams) {
        return null;
    }

    public void onActivityResumed(Activity context) {
        // By default a resume simply triggers onShow, which does nothing here.
        onShow();
    }

    protected void onTimeout(){

    }

    @Override
    public void onShow(){

    }

    @Override
    public String getFormat(){
        return "";
    }

}
