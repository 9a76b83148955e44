/*
 * Runs the two given runnables through MoreMenuFragment.executeAll, but only while the fragment is
 * front-visible and its activity exists and is not finishing. Otherwise neither runs.
 */
package jp.quatenex.line.barato.activity.moremenu;

final class RunnablePairTask implements Runnable {
	final MoreMenuFragment fragment;
	final Runnable first;
	final Runnable second;

	RunnablePairTask(MoreMenuFragment fragment, Runnable first, Runnable second) {
		this.fragment = fragment;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		if (!fragment.frontVisible ||
				(fragment.getActivity() == null) || (fragment.getActivity().isFinishing())) {
			return;
		}

		MoreMenuFragment.executeAll(new Runnable[] { this.first, this.second });
	}
}
