/*
 * Turns one license result into a single listener call, then releases the client and clears the
 * nonce. Status 0 is reported as membership only when the reply carries apassStatus and passes
 * verifySignature; every other outcome goes to onAuthorizeResult.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.util.Map;

import jp.quatenex.line.barato.dexinterface.alml.AlmlDexInterface;

final class AuthorizeCallback implements AlmlDexInterface.IALMLClientCallback {
    final AuUserChecker owner;

    AuthorizeCallback(AuUserChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onAuthorizeLicenseResult(int status, String base64Encoded, String signature, Map callbackParams) {
        if (status == 0) {
            Integer apassStatus = (Integer) callbackParams.get("apassStatus");
            boolean validLicense = false;
            try {
                // Must run before the nonce is cleared at the end of this method, since
                // verification compares against it; any exception counts as an invalid license.
                validLicense = owner.verifySignature(base64Encoded, signature);
            } catch (Exception e) {
                Log.e("CheckAuUserBo", "licence validation error", e);
                validLicense = false;
            }

            if (apassStatus != null && validLicense) {
                // apassStatus 1 means member, and any other value, such as 0 or 2, reports
                // non-member.
                owner.listener.onMemberCheckResult(1 == apassStatus.intValue());
            } else {
                // -99 with no intent covers both a missing apassStatus and a failed verification.
                owner.listener.onAuthorizeResult(-99, null);
            }
        } else {

            Intent intent = null;
            if (callbackParams != null) {
                intent = (Intent) callbackParams.get("intent");
            }
            owner.listener.onAuthorizeResult(status, intent);
        }
        owner.almlClient.unbind();
        owner.almlClient.setNullALMLClient();
        owner.nonce = null;
    }
}
