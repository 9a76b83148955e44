/*
 * Callbacks for the three actions the authorization dialog page can request.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

public interface AuthDialogListener
{

	public abstract void onAllow();

	public abstract void onDisallow();

	public abstract void onEmailRegistration();
}
