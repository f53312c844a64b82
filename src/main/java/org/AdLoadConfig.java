package org;

import java.util.Collection;

/**
 * How one load runs: how often the slot's units are tried, how long each may take and the wait
 * before the next round.
 */
public class AdLoadConfig {
    public long maxTryCount = 1;
    /**
     * Milliseconds; 0 keeps each ad's own timeout.
     */
    public long loadTimeOut = 0;
    public long retryInterval = 0;
    public int loadStrategy = AdLoader.LOAD_STRATEGY;
    /**
     * When set, only units of these types are tried.
     */
    public Collection<String> adTypes;
    public Collection<String> testDeviceIds;
}
