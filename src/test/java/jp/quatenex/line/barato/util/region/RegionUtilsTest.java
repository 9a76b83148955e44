package jp.quatenex.line.barato.util.region;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegionUtilsTest {

    @Test
    public void onlyANetworkInACountryThatCannotResolveTheGatewayPinsItsHosts() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setNetworkCountryIso("CN");
        assertTrue(RegionUtils.needsHostOverride(context));

        shadowOf(telephony).setNetworkCountryIso("jp");
        assertFalse(RegionUtils.needsHostOverride(context));
    }
}
