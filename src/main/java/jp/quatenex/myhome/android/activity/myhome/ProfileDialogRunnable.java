/*
 * Runs on the UI thread with the contact found by ProfileCheckRunnable and chooses between a plain
 * profile screen and a friend dialog, or neither.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.inputmethod.InputMethodManager;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.activity.ProfileNavigator;
import jp.quatenex.myhome.android.model.User;

import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.RegistrationType;

final class ProfileDialogRunnable implements Runnable {
	final ProfileCheckRunnable parent;
	final Buddy mine;

	ProfileDialogRunnable(ProfileCheckRunnable profileCheckRunnable, Buddy profile) {
		this.parent = profileCheckRunnable;
		this.mine = profile;
	}

	@Override
	public final void run() {
		// With no contact, or one that is not registered and has NORMAL status, opens a profile
		// built from the home's mid and title and marked valid.
		if (this.mine == null || (this.mine.getRegistrationType() == RegistrationType.NOT_REGISTERED && this.mine.getStatus() == BuddyStatus.NORMAL)) {
			User user = new User();
			user.userId = this.parent.activity.state.mid;
			user.displayName = this.parent.activity.state.title;
			user.valid = true;
			ProfileNavigator.openProfile(this.parent.activity, user, this.parent.activity.state.mid);
		} else if (this.mine.getStatus() != BuddyStatus.UNREGISTERED) {
			// The soft keyboard is hidden first when a view holds focus; getCurrentFocus returns
			// null otherwise, and hiding is skipped.
			if (this.parent.activity.getCurrentFocus() != null) {
				((InputMethodManager) this.parent.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.parent.activity.getCurrentFocus().getWindowToken(), 0);
			}
			ProfileDialog.newFriendDialog(this.parent.activity, this.mine.getProfileId()).show();
		}
	}
}
