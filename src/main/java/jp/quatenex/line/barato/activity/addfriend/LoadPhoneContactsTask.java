/*
 * Reads phone contacts in run(), on whatever thread runs it. Unless the activity is finishing, it
 * then sends the list to the activity's handler as a message with code 3.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactAccessor;
import unnamed.ContactType;

final class LoadPhoneContactsTask implements Runnable {
    final AddfriendActivity activity;

    LoadPhoneContactsTask(AddfriendActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void run() {
        List phoneContacts = LocalContactAccessor.getContacts(ContactType.PHONE);
        if (!this.activity.isFinishing()) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3, phoneContacts));
        }
    }
}
