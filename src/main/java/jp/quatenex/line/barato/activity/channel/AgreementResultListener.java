/*
 * Callback for an agreement's outcome: allowed with a string, or cancelled.
 */
package jp.quatenex.line.barato.activity.channel;

public interface AgreementResultListener
{

	public abstract void onAllowed(String s);

	public abstract void onCancelled();
}
