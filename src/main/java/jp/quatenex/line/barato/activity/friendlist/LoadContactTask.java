/*
 * Looks up a local contact by mid off the UI thread and, when one is found, opens the paid-call
 * profile screen with its id and display name; a missing contact opens nothing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Intent;
import android.os.AsyncTask;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContact;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContactAccessor;
import jp.quatenex.line.barato.paidcall.activity.PaidCallProfileActivity;

final class LoadContactTask extends AsyncTask {
    final FriendListFragment controller;

    LoadContactTask(FriendListFragment fragment) {
        this.controller = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] maybeMids) {
        String[] mids = (String[]) maybeMids;
        // Only the first mid is used, so the array must hold at least one element; callFriend
        // passes exactly one.
        return mids == null ? null : LocalContactAccessor.findContact(mids[0]);
    }

    @Override
    protected final void onPostExecute(Object maybeContact) {
        LocalContact contact = (LocalContact) maybeContact;
        if (contact != null) {
            Intent intent = new Intent(controller.context, PaidCallProfileActivity.class);
            intent.putExtra("contact_id", contact.getContactId());
            intent.putExtra("contact_name", contact.getDisplayName());
            intent.addFlags(268435456);
            controller.context.startActivity(intent);
        }
    }
}
