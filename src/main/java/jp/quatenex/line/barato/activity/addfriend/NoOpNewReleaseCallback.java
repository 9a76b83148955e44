/*
 * A callback that ignores the delivered list; refresh uses it so that only NewReleaseHandler's
 * updates to the shared list and settings take effect.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

final class NoOpNewReleaseCallback extends NewReleaseCallback
{
	final BuddyNewReleaseManager owner;

	NoOpNewReleaseCallback(final BuddyNewReleaseManager manager, final String mid)
	{
		super(mid);
		owner = manager;
	}

	@Override
	public final void onNewReleases(final List newRelease)
	{
	}
}
