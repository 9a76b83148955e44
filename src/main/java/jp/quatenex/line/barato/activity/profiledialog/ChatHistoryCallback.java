package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.BuddyDetailDao;
import unnamed.BuddyDetail;
import unnamed.BuddyLoadCallback;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;

/**
 * Each result first hides the loading dialog. Only onError leaves the profile dialog open.
 */
final class ChatHistoryCallback implements BuddyLoadCallback
{
    final ProfileDialog dialog;
    final BuddyDetail chat;

    ChatHistoryCallback(ProfileDialog paramProfileDialog, BuddyDetail paramBuddyInfo)
    {
        this.dialog = paramProfileDialog;
        this.chat = paramBuddyInfo;
    }

    @Override
    public final void onSuccess(Buddy chatLookup)
    {
        this.dialog.dismissLoadingDialog();
        // A null result opens no chat, and the dialog is still dismissed.
        if (chatLookup != null)
        {
            try
            {
                SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
                // The rows are written from the BuddyDetail given at construction, while the chat
                // opened below uses the loaded Buddy's profile id.
                ContactDao.updateBuddyDetail(localSQLiteDatabase, this.chat);
                BuddyDetailDao.saveBuddyDetail(localSQLiteDatabase, this.chat);
            }
            catch (Exception localException)
            {
                // a failed local update still opens the chat
            }
            Intent localIntent = ChatHistoryActivity.createIntent(this.dialog.context, ChatHistoryRequest.forChat(chatLookup.getProfileId()));
            this.dialog.context.startActivity(localIntent);
        }
        this.dialog.dismiss();
    }

    @Override
    public final void onError(String failureMessage)
    {
        this.dialog.dismissLoadingDialog();
        this.dialog.showErrorDialog(failureMessage);
    }

    @Override
    public final void onFailure(Exception error)
    {
        this.dialog.dismissLoadingDialog();
        ErrorDialogs.showErrorDialog(this.dialog.context, error, new ErrorDismissListener(this));
        this.dialog.dismiss();
    }
}
