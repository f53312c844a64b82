// Stand-in for the Facebook Audience Network SDK's AdSettings: keeps the registered test device
// hashes and tells whether this device, by the hash stored in the "FBAdPrefs" preferences under
// "deviceIdHash", is one of them.
package com.facebook.ads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> testDevices = new HashSet<String>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String hash) {
        if (hash != null) {
            testDevices.add(hash);
        }
    }

    public static synchronized boolean isTestMode(Context context) {
        String hash = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE)
                .getString("deviceIdHash", null);
        return hash != null && testDevices.contains(hash);
    }
}
