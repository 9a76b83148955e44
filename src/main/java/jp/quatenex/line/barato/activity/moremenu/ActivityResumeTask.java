/*
 * Builds the more-menu fragment's top banner when run, but only while the fragment is
 * front-visible and its activity exists and is not finishing.
 */
package jp.quatenex.line.barato.activity.moremenu;

final class ActivityResumeTask implements Runnable {
	final MoreMenuFragment fragment;

	ActivityResumeTask(MoreMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (!fragment.frontVisible ||
				(fragment.getActivity() == null) || (fragment.getActivity().isFinishing())) {
			return;
		}
		fragment.createTopBanner();
	}
}
