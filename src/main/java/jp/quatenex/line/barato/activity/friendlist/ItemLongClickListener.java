package jp.quatenex.line.barato.activity.friendlist;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import unnamed.BlockContactRequest;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.ContactSetting;
import unnamed.SharedExecutor;
import unnamed.UpdateContactTask;

/**
 * A long press on an official account row opens its action sheet: its chat, a call, blocking it
 * or hiding it from the list (both after a confirmation). The sheet is kept in the activity, which
 * closes it when it pauses.
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendBuddyListActivity activity;

    ItemLongClickListener(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Cursor)) {
            return false;
        }
        final String mid = ContactDao.getFriendListener().getMid((Cursor) item);
        final Buddy buddy = mid == null ? null : ContactDao.findByMid(mid);
        if (buddy == null) {
            return false;
        }
        if (activity.loadTask != null) {
            activity.loadTask.dismissDialog();
        }
        activity.loadTask = new FriendActionDialog(activity, buddy) {
            @Override
            protected void onShowProfile() {
                activity.startActivity(ChatHistoryActivity.createIntent(activity, ChatHistoryRequest.forContact(mid)));
            }

            @Override
            protected void onFreeCallAction() {
                activity.startActivity(FreeCallActivity.buildCallIntent(activity, mid, false));
            }

            @Override
            protected void onShowContact() {
                DialogUtil.createSingleButtonDialog(activity, null,
                        activity.getString(R.string.Alert_MuteChat_No1, buddy.getFamilyName()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedExecutor.getInstance().execute(new BlockContactRequest(mid, activity.dataListener));
                            }
                        });
            }

            @Override
            protected void onDelete() {
                DialogUtil.createSingleButtonDialog(activity, null,
                        activity.getString(R.string.Alert_HideFromBuddies_No1, buddy.getFamilyName()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedExecutor.getInstance().execute(new UpdateContactTask(mid,
                                        ContactSetting.CONTACT_SETTING_CONTACT_HIDE, Boolean.TRUE.toString(),
                                        activity.dataListener));
                            }
                        });
            }
        };
        activity.loadTask.show();
        return true;
    }
}
