/*
 * Completion callback that reloads the allow page without starting another identity task.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

final class AllowAuthCallback implements SearchBoxProvider
{
	final AppAuthActivity activity;

	AllowAuthCallback(AppAuthActivity activity)
	{
		this.activity = activity;
	}

	public final void onComplete()
	{
		activity.showAllowPage(false);
	}
}
