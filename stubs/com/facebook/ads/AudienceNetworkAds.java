// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: an empty class, present so
// that the app finds the SDK on the classpath.
package com.facebook.ads;

public class AudienceNetworkAds {
}
