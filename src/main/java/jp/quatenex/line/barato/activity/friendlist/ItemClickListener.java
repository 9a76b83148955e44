package jp.quatenex.line.barato.activity.friendlist;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

import unnamed.ContactDao;

/**
 * A tap on an official account row opens its profile dialog; any dialog still open is closed
 * first.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final FriendBuddyListActivity activity;

    ItemClickListener(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Cursor)) {
            return;
        }
        String mid = ContactDao.getFriendListener().getMid((Cursor) item);
        if (mid == null) {
            return;
        }
        if (activity.profileDialog != null && activity.profileDialog.isShowing()) {
            activity.profileDialog.dismiss();
        }
        activity.profileDialog = ProfileDialog.newFriendDialog(activity, mid);
        activity.profileDialog.setCallback(activity.profileCallback);
        activity.profileDialog.show();
    }
}
