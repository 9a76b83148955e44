package jp.quatenex.gallery.android.activity;

import android.database.Cursor;
import android.net.Uri;

import unnamed.AsyncWork;
import unnamed.ChatHistoryTable;

/**
 * Reads the chat's image messages from the app's provider and finds the page of the message the
 * viewer was opened on.
 */
final class ChatImagesLoadTask extends AsyncWork {

    final ChatPhotoDetailActivity activity;
    int position;
    Cursor cursor;

    ChatImagesLoadTask(ChatPhotoDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean doWork() {
        cursor = activity.getContentResolver().query(Uri.parse(activity.providerAuthority + "chat_history/images"),
                null, activity.chatId, null, null);
        if (cursor == null) {
            return false;
        }
        if (position == -1 && activity.currentItem.serverMessageId != null) {
            int column = cursor.getColumnIndex(ChatHistoryTable.serverIdColumn.name);
            while (cursor.moveToNext()) {
                if (activity.currentItem.serverMessageId.equals(cursor.getString(column))) {
                    position = cursor.getPosition();
                    break;
                }
            }
        }
        if (position == -1) {
            position = Math.max(0, cursor.getCount() - 1);
        }
        return true;
    }

    @Override
    public void onSuccess() {
        activity.currentPosition = position;
        activity.onCursorLoaded(cursor);
    }

    @Override
    public void onCancel() {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onError(Exception exception, String message) {
        activity.showDialog(2);
    }
}
