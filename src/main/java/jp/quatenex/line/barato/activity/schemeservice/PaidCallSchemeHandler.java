/*
 * Maps a call-feature path to the matching call screen. When the call feature flag is off, every
 * path opens LineCallSchemeServiceActivity. Otherwise prefixes are tested in this order: empty or
 * "/dialpad", "/settings", "/recent", "/contacts", "/spot", "/redeem", and then any other "/"
 * path, which is read as an optional mid and a gid. Only a non-blank path without a leading slash,
 * or a slash path with more than two parts, returns false.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.activity.RedeemActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotActivity;

import unnamed.CallSettingsManager;
import unnamed.ConfigManager;
import unnamed.FeatureFlags;
import unnamed.SpotCountryChecker;
import unnamed.StringUtils;

public final class PaidCallSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String schemeName, boolean fromPush)
    {
        FeatureFlags featureFlags = ConfigManager.getInstance().featureFlags;
        if (!featureFlags.lineCallEnabled) {
            context.startActivity(new Intent(context, LineCallSchemeServiceActivity.class));
            return true;
        }

        // 빈 경로 또는 /dialpad
        if (!StringUtils.isNotBlank(schemeName) || schemeName.startsWith("/dialpad")) {
        	context.startActivity(PaidCallMainActivity.createIntent(context, "", ""));
            return true;
        }

        if (schemeName.startsWith("/settings")) {
            context.startActivity(new Intent(context, PaidCallSettingActivity.class));
            return true;
        } else if (schemeName.startsWith("/recent")) {
            Intent intent = new Intent(context, PaidCallMainActivity.class);
    		// Recent and contacts open the same main screen and differ only in the menu_id extra:
    		// "2" here and "3" below.
    		intent.putExtra("menu_id", "2");
            context.startActivity(intent);
            return true;
        } else if (schemeName.startsWith("/contacts")) {
            Intent intent = new Intent(context, PaidCallMainActivity.class);
    		intent.putExtra("menu_id", "3");
            context.startActivity(intent);
            return true;
        } else if (schemeName.startsWith("/spot")) {
        	// Spot opens only when the feature is on and the stored spot country is supported.
        	// Otherwise the main screen opens, and both cases count as handled.
        	boolean isSpotEnabled = CallSettingsManager.isSpotFeatureEnabled() && SpotCountryChecker.isSupported(CallSettingsManager.getSpotCountry());
			if (isSpotEnabled) {
				context.startActivity(new Intent(context, SpotActivity.class));
			} else {
				context.startActivity(PaidCallMainActivity.createIntent(context, "", ""));
			}
			return true;
        } else if (schemeName.startsWith("/redeem")) {
            // Spaces are removed first, so "/redeem?serial=AB12" gives serialStr "serial=AB12" and
            // serial "AB12". Without a serial, the plain redeem screen opens.
            schemeName = schemeName.replace(" ", "");
            int first = schemeName.indexOf("serial");
            String serial = null;
            if (first >= 0) {
                String serialStr = schemeName.substring(first);
                String [] serials = serialStr.split("=");
                if (serials != null) {
                    if (serials.length > 1 && serials[0].equals("serial")) {
                        serial = serials[1];
                    }
                }
            }
            Intent intent;
            if (StringUtils.isNotBlank(serial)) {
                intent = RedeemActivity.createIntent(context, serial);
            } else {
                intent = new Intent(context, RedeemActivity.class);
            }
            context.startActivity(intent);
            return true;
        } else if (schemeName.startsWith("/")) {
            String mid = "";
            String gid = "";

            if (schemeName.length() > 1) {
                schemeName = schemeName.substring(1);
                String[] tokens = schemeName.split("/");

                // "/123" gives gid "123" with an empty mid, and "/123/456" gives mid "123" and gid
                // "456". Three or more parts return false.
                if (tokens.length == 1) {
                    gid = tokens[0];
                } else if (tokens.length == 2) {
                    mid = tokens[0];
                    gid = tokens[1];
                } else {
                    return false;
                }
                context.startActivity(PaidCallMainActivity.createIntent(context, mid, gid));
                return true;
            } else {
                // A bare "/" is reported as handled without starting any screen.
                return true;
            }
        }

        return false;
    }
}
