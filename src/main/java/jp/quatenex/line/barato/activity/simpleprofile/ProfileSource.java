/*
 * Static holder for the profile the screen shows, filled from the launching intent. It holds the
 * user's own profile when the "mine" extra is true; otherwise it holds a friend looked up in the
 * main database by the "MID" extra. The state is shared process-wide, so each initFromIntent call
 * replaces what every caller sees afterwards.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.Intent;

import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;

public final class ProfileSource {
	private static boolean isMine = false;
	private static UserProfile myProfile = null;
	private static Buddy currentContact = null;

	public static void initFromIntent(Intent intent) {
		 isMine = intent.getBooleanExtra("mine", false);
		 if (isMine) {
			 // Each branch clears the other field, so values from an earlier intent never linger
			 // alongside the new ones.
			 currentContact = null;
			 myProfile = AccountManager.getMyProfile();
		 } else {
			 myProfile = null;
			 String mid = intent.getStringExtra("MID");
			 currentContact = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid);
		 }
	}
	
	public static boolean isMine() {
		return isMine;
	}
	
	public static Buddy getContact() {
		return currentContact;
	}

	public static String getDisplayId() {
		// The own profile is checked first; when both fields are null this returns null.
		if (myProfile != null) {
			return myProfile.getMid();
		} else if (currentContact != null){
			return currentContact.getProfileId();
		} else {
			return null;
		}
	}
}
