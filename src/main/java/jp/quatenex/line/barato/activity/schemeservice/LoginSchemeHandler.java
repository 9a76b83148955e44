/*
 * Starts a login confirmation screen from a content id of the form "q/pin", "desktop/pin" or
 * "email/address/pin". It returns false when the prefix is unknown or a required part is blank.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.activity.multidevice.DesktopLoginActivity;
import jp.quatenex.line.barato.activity.multidevice.InputConfirmPinActivity;
import jp.quatenex.line.barato.activity.qrcode.QRCodeLoggedInActivity;

import unnamed.StringUtils;

/**
 * ex) q/[pincode]
 */
public final class LoginSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String contentId, boolean fromPush)
    {
        if (contentId != null) {
            if (contentId.startsWith("q/")) { // ex) q/[pincode]
                // "q/" with nothing after it gives a blank pincode, so nothing starts and false is
                // returned. The desktop form below behaves the same way.
                String pincode = contentId.substring("q/".length());
                if (StringUtils.isNotBlank(pincode)) {
                    context.startActivity(QRCodeLoggedInActivity.createIntent(context, pincode));
                    return true;
                }
            } else if (contentId.startsWith("desktop/")) { // ex) desktop/[pincode]
                String pincode = contentId.substring("desktop/".length());
                if (StringUtils.isNotBlank(pincode)) {
                    context.startActivity(DesktopLoginActivity.createIntent(context, pincode));
                    return true;
                }
            } else if (contentId.startsWith("email/")) { // ex) email/[email]/[pincode]
                String pathParam = contentId.substring("email/".length());

                // The first '/' splits the two parts, so "email/x/12/34" gives email "x" and
                // pincode "12/34". With no '/', nothing starts.
                if (pathParam.indexOf("/") >= 0) {
                    String email = pathParam.substring(0, pathParam.indexOf("/"));
                    String pincode = pathParam.substring(pathParam.indexOf("/") + 1);

                    if(StringUtils.isNotBlank(email) && StringUtils.isNotBlank(pincode)) {
                        context.startActivity(InputConfirmPinActivity.createIntent(context, email, pincode));
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
