/*
 * Holds one ad configuration: unit ids per network, a placement with its priority, and the set of
 * network tags allowed to load. Instances come only from the nested Builder. The Builder seeds the
 * tag set from AdLoader.defaultNetworks and, in build, removes the IronSource and MoPub tags
 * whenever their checks fail, so later isNetworkEnabled lookups see the reduced set. Each
 * is...Enabled check combines some of these conditions: the SDK class is present, the id is
 * non-empty, and at least one of the network's tags is in the set.
 */
package org;

import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;

import java.util.HashSet;
import java.util.Set;

public class AdConfig2 {
    public String admId;
    public String mopubId;
    public String ironSourceId;
    public int priority = 1;
    public String placement;
    /**
     * Every check below reads this set; it is never null for instances made by Builder, since the
     * constructor is private.
     */
    public Set<String> enabledNetworks;

    private AdConfig2() {
    }

    // A network counts as enabled only when its SDK class is on the classpath
    public boolean isFacebookEnabled(){
        try {
            if (Class.forName(AudienceNetworkAds.class.getName()) != null) {
                // Any one of the three tags is enough, and unlike the other networks no id is
                // required.
                return enabledNetworks.contains("fb") || enabledNetworks.contains("fb_interstitial") || enabledNetworks.contains("fb_reward");
            }
        } catch (Throwable e) {
            // Catching Throwable turns a missing class, whether an exception or a linkage error,
            // into a false result instead of a crash.
            AdLog.warn(e);
        }

        return false;
    }

    public boolean isAdmobEnabled(){
        // No classpath check here; only the id and tags decide, e.g. admId "x" with tags
        // {"adm_reward"} gives true, while a null admId gives false whatever the tags.
        return !TextUtils.isEmpty(admId) && (enabledNetworks.contains("adm") || enabledNetworks.contains("ab_banner") || enabledNetworks.contains("ab_interstitial") || enabledNetworks.contains("adm_reward"));
    }

    public boolean isMopubEnabled(){
        try {
            if (Class.forName(MoPub.class.getName()) != null && !TextUtils.isEmpty(mopubId)) {
                return enabledNetworks.contains("mp") || enabledNetworks.contains("mp_interstitial") || enabledNetworks.contains("mp_banner");
            }
        } catch (Throwable e) {
            AdLog.warn(e);
        }

        return false;
    }


    public boolean isIronSourceEnabled(){
        try {
            if (Class.forName(IronSource.class.getName()) != null && !TextUtils.isEmpty(ironSourceId)) {
                return enabledNetworks.contains("ir_interstitial") || enabledNetworks.contains("ir_reward");
            }
        } catch (Throwable e) {
            AdLog.warn(e);
        }

        return false;
    }

    public boolean isNetworkEnabled(String tag) {
        // Plain membership test, without the id or SDK conditions the other checks add.
        return enabledNetworks.contains(tag);
    }

    public static class Builder {
        private AdConfig2 config;

        public Builder() {
            config = new AdConfig2();
            // The HashSet copy lets build remove tags without changing AdLoader.defaultNetworks
            // itself.
            config.enabledNetworks = new HashSet<String>(AdLoader.defaultNetworks);
        }

        public Builder setAdmId(String id) {
            config.admId = id;
            return this;
        }

        public Builder setMopubId(String mopubId) {
            config.mopubId = mopubId;
            return this;
        }

        public Builder setPlacement(String placement, int priority) {
            config.placement = placement;
            config.priority = priority;
            return this;
        }


        /**
         * Pruning runs on every call, and the builder's single AdConfig2 is returned each time, so
         * setters called after build still change that returned object.
         */
        public AdConfig2 build() {
            if (!config.isIronSourceEnabled()) {
                config.enabledNetworks.remove("ir_reward");
                config.enabledNetworks.remove("ir_interstitial");
                AdLog.warn("IronSource not built in. Disabled");
            }

            if (!config.isMopubEnabled()) {
                config.enabledNetworks.remove("mp");
                config.enabledNetworks.remove("mp_banner");
                config.enabledNetworks.remove("mp_interstitial");
                AdLog.warn("Mopub not built in. Disabled");
            }
            return config;
        }
    }

}
