// Stand-in for Google Play services' AdRequest (not served by any registry): only the constant the app reads.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Device id that marks the emulator as a test device. */
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }
}
