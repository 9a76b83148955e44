/*
 * Callback the host implements to receive a finished SNS registration check or its error. The
 * error can be null.
 */
package jp.quatenex.line.barato.customview;

import unnamed.MigrationType;
import unnamed.SnsPlatform;

public abstract interface SnsSelectorCallback {
	public void onRegistrationReady(SnsPlatform snstype, String snsid, boolean userexisting, boolean sameDevice,
					MigrationType checkType, String accessToken);
	public void onRegistrationError(Throwable thr);
}
