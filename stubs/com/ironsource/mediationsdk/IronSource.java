// Stand-in for the ironSource mediation SDK's IronSource: an empty class, present so that the
// app finds the SDK on the classpath.
package com.ironsource.mediationsdk;

public class IronSource {
}
