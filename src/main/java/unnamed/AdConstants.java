/*
 * Exposes the Mobile Ads emulator device id as a shared constant.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * 広告定数
 */
@Deprecated
public final class AdConstants {

    public final static String AD_REQUEST_VALUE = AdRequest.DEVICE_ID_EMULATOR;

}
