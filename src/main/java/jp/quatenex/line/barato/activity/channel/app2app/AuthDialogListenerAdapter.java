/*
 * Maps dialog actions onto AppAuthActivity: allow requests a token, disallow finishes with CANCEL,
 * and email registration re-checks the stored identity.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

final class AuthDialogListenerAdapter implements AuthDialogListener
{
	final AppAuthActivity activity;

	AuthDialogListenerAdapter(AppAuthActivity activity)
	{
		this.activity = activity;
	}

	public final void onAllow()
	{
		activity.requestAuth();
	}

	public final void onDisallow()
	{
		activity.finishWithStatus(AuthResultStatus.CANCEL);
	}

	public final void onEmailRegistration()
	{
		activity.onIdentityReady();
	}
}
