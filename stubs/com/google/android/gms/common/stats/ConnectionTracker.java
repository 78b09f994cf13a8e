// Stand-in for Google Play services' ConnectionTracker (com.google.android.gms:play-services-basement), a library that is not served here.
// Only its type is named.
package com.google.android.gms.common.stats;

public class ConnectionTracker {
}
