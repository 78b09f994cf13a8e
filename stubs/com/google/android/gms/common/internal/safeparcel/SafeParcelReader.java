// Stand-in for Google Play services' SafeParcelReader (com.google.android.gms:play-services-basement), a library that is not served here.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelReader {
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message);
        }
    }
}
