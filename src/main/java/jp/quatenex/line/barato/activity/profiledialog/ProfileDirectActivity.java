/*
 * Activity with an empty layout that shows a ProfileDialog for the mid in its intent extras, on
 * first launch and on each new intent. handleIntent chooses between showing the dialog at once,
 * showing an error, or loading the profile through ProfileLoadTask behind a progress dialog; a
 * false result finishes the activity. The activity holds the current load task, progress dialog
 * and profile dialog, and releases both dialogs in onDestroy.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DialogCancelFinisher;
import unnamed.DialogClickFinisher;
import unnamed.StringUtils;

public class ProfileDirectActivity extends BaseActivity
{
    private ProfileLoadTask loadTask;
    private ProgressDialog progressDialog;
    ProfileDialog profileDialog = null;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // An empty LinearLayout as content leaves the dialogs as the visible UI.
        super.setContentView(new LinearLayout(this));

        Intent intent = getIntent();

        if (!handleIntent(intent))
            finish();
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if (!handleIntent(intent))
            finish();
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to an open profile dialog.
        if (this.profileDialog != null)
            this.profileDialog.refreshIfOrientationChanged();
    }

    protected void onDestroy()
    {
        super.onDestroy();

        dismissProgressDialog();

        // Dismisses the profile dialog only if it is showing; the finally clears the field even
        // when dismiss throws IllegalArgumentException and the catch returns.
        if(this.profileDialog != null){
            try{
                if(this.profileDialog.isShowing()){
                    this.profileDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                return;
            } finally {
                this.profileDialog = null;
            }
        }
    }

    private boolean handleIntent(Intent intent)
    {
        if (intent == null)
        {
            return false;
        }

        String targetMid = intent.getStringExtra("profileDirectActivity.mid");
        String chatId = intent.getStringExtra("profileDirectActivity.chatId");
        boolean allowNotFriend = intent.getBooleanExtra("profileDirectActivity.allowNotFriend", false);

        // A mid that fails StringUtils.isNotEmpty makes handleIntent return false, which finishes
        // the activity.
        if (!StringUtils.isNotEmpty(targetMid))
        {
            return false;
        }

        // With allowNotFriend set, the dialog opens with the chat id and no friendship check.
        if (allowNotFriend)
        {
            showProfileDialog(targetMid, chatId);
            return true;
        }

        // The user's own mid is shown without a chat id and without the database lookup.
        if (AccountManager.getInstance().getMyMid().equals(targetMid))
        {
            showProfileDialog(targetMid, null);
            return true;
        }

        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        Buddy contact = ContactDao.getContactById(db, targetMid);

        // Not stored locally: any earlier load task is cancelled and dropped, then a progress
        // dialog with a DialogCancelFinisher cancel listener is shown while a new ProfileLoadTask
        // runs.
        if (contact == null)
        {
            if (this.loadTask != null)
            {
                if (!this.loadTask.isCancelled()) {
                    this.loadTask.cancel(true);
                }
                this.loadTask = null;
            }

            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(this.context.getText(2131167261));
            if (this.progressDialog != null) {
            	this.progressDialog.setOnCancelListener(new DialogCancelFinisher(this));
                this.progressDialog.show();
            }

            this.loadTask = new ProfileLoadTask(this, targetMid, chatId);
            this.loadTask.execute(new Void[0]);
            return true;
        }

        // A stored contact that is neither a buddy nor a registered friend gets the error dialog
        // instead of the profile.
        if (!contact.isBuddy() && !ContactDao.isRegisteredFriend(contact))
        {
            showErrorDialog();
            return true;
        }

        showProfileDialog(targetMid, chatId);

        return true;
    }

    final void showErrorDialog()
    {
        DialogUtil.createConfirmDialog(this, getString(2131165484), getString(2131166419), new DialogClickFinisher(this));
    }

    final void showProfileDialog(String targetMid, String chatId)
    {
        this.profileDialog = ProfileDialog.newDialogWithFlag(this.context, targetMid, chatId, false);

        this.profileDialog.setOnDismissListener(new ProfileDirectDismissListener(this));

        this.profileDialog.show();
    }

    final void dismissProgressDialog()
    {
        // Same pattern as onDestroy: dismiss if showing, and clear the field in finally whether or
        // not dismiss throws.
        if(this.progressDialog != null){
            try{
                if(this.progressDialog.isShowing()){
                    this.progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                return;
            } finally {
                this.progressDialog = null;
            }
        }
    }

    public static Intent createIntent(Context context, String mid)
    {
        Intent intent = null;
        if (context != null)
        {
            // A null context or a mid failing StringUtils.isNotEmpty gives a null intent.
            if (!StringUtils.isNotEmpty(mid))
                return intent;

            intent = new Intent(context, ProfileDirectActivity.class);
            intent.putExtra("profileDirectActivity.mid", mid);
        }

        return intent;
    }

    public static Intent createDirectIntent(Context context, String targetMid)
    {
        Intent intent = createIntent(context, targetMid);
        // chatId is null here, so the check below never adds a chat id, and the intent carries
        // only the mid and allowNotFriend set to true.
        String chatId = null;

        if ((intent != null) && (StringUtils.isNotEmpty(chatId)))
        {
            intent.putExtra("profileDirectActivity.chatId", chatId);
        }

        if (intent != null)
        {
            intent.putExtra("profileDirectActivity.allowNotFriend", true);
        }

        return intent;
    }
}
