// Stand-in for Google Play services' exception (not served by any registry).
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
