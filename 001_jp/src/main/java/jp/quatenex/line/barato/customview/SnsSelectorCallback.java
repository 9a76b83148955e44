package jp.quatenex.line.barato.customview;

import unnamed.EnforcementStatus;
import unnamed.SnsPlatform;

/**
 * Outcome of the SNS login. onRegistrationError can receive null, as SnsSelectorCallbackAdapter
 * does for a login without a token.
 */
public abstract interface SnsSelectorCallback {
	public void onRegistrationReady(SnsPlatform snstype, String snsid, boolean userexisting, boolean sameDevice,
					EnforcementStatus checkType, String accessToken);
	public void onRegistrationError(Throwable thr);
}
