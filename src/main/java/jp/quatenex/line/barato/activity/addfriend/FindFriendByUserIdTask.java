/*
 * Looks up a contact by user id off the UI thread, then updates the add-friend screen with the
 * result. findFriend stores the found user in the activity's targetUser and returns only an
 * Exception, or null on success. onPostExecute reads that field back and picks one of three
 * outcomes. The user is either the signed-in user, an already registered friend, or someone who
 * can be added. It also shows the not-found, excessive-access and generic error cases. The
 * activity fields searching, targetUser and lastUserId are shared with the activity, and the
 * progress dialog is dismissed on every path.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.LoginChecker;

import org.apache.thrift.TException;
import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.ChatRoomLoader;
import unnamed.ChatRoomType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ProfileStore;
import unnamed.ServiceException;
import android.view.View;

final class FindFriendByUserIdTask extends AsyncTask {
    final AddFriendByUserIdActivity activity;
    final String userId;
    final ProgressDialog progressDialog;

    FindFriendByUserIdTask(AddFriendByUserIdActivity activity$, String userId$, ProgressDialog progressDialog$) {
        super();
        activity = activity$;
        userId = userId$;
        progressDialog = progressDialog$;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The task's result is an error or null, never the user; the user travels through
        // activity.targetUser instead.
        return findFriend();
    }

    @Override
    protected final void onPostExecute(Object result) {
        int visible;
        Exception e;
        e = (Exception)result;
        // Cleared before branching, so it is reset on success and on every error alike.
        this.activity.searching = false;
        // When e is null but targetUser is also null, neither instanceof test matches, so the
        // final branch shows a generic error dialog with a null exception.
        if (e == null && this.activity.targetUser != null) {
            String mbrMid = this.activity.targetUser.getMid();
            ThumbImageView iconImg = (ThumbImageView)this.activity.findViewById(2131624093);
            iconImg.setProfileImage(mbrMid, this.activity.targetUser.getPictureStatus(), this.activity.targetUser.getPicturePath(), ThumbType.DEFAULT_LARGE);
            TextView nameText = (TextView)this.activity.findViewById(2131624094);
            nameText.setText(this.activity.targetUser.getDisplayName());
            UserProfile me = ProfileStore.getProfile();
            // A null mid never matches the own profile, so it goes on to the contact lookup below
            // with a null id.
            if (mbrMid != null && mbrMid.equals(me.getMid())) {
                iconImg.setOnClickListener(null);
                // The own profile gets no click listener and no add button: showSearchResult is
                // told the result is the user themself.
                this.activity.showSearchResult(true, null);
            } else {
                Buddy friend = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), mbrMid);
                if (ContactDao.isRegisteredFriend(friend)) {
                    // A registered friend is shown as an existing friend, keyed by the mid.
                    this.activity.showSearchResult(false, mbrMid);
                } else {
                    AddFriendByUserIdActivity target = this.activity;
                    // The notice shows when a stored contact exists and is blocked; otherwise it
                    // shows only for a LINE_AT chat room type. For example, no stored contact with
                    // type LINE_AT gives true, and a stored unblocked contact of another type
                    // gives false.
                    boolean showNotice = friend != null && friend.isBlocked()?true:this.activity.targetUser.getChatRoomType() == ChatRoomType.LINE_AT;
                    target.actionButton.setOnClickListener(new AddFriendClickListener(target));
                    target.actionButton.setText(2131165386);
                    target.actionButton.setBackgroundResource(2130840334);
                    target.actionButton.setVisibility(View.VISIBLE);
                    if(showNotice) {
                        // 0 and 8 are the values of View.VISIBLE and View.GONE.
                        visible = 0;
                    } else {
                        visible = 8;
                    }

                    target.noticeView.setVisibility(visible);
                    target.findViewById(2131624095).setVisibility(View.GONE);
                }

                // Both the registered and the addable cases get a profile click listener; only the
                // own-profile case clears it.
                iconImg.setOnClickListener(new ProfileClickListener(this, mbrMid));
            }

            // Only the success path switches back to the input page; the error paths leave the
            // page as it is and show a dialog or the no-result view.
            this.activity.showInputPage();
        } else if (e instanceof UserNotFoundException) {
            this.activity.showNoResult();
        } else if (e instanceof ExcessiveAccessException) {
            DialogUtil.showMessageDialog(this.activity, -1, 2131165395, new ExcessiveAccessDialogListener(this));
        } else {
            ErrorDialogs.showErrorDialog(this.activity.context, e, new ErrorDialogListener(this));
        }

        this.progressDialog.dismiss();
    }

    private Exception findFriend() {
        Exception error;
        try {
            LoginChecker.check(this.activity);
            // the user id names the contact whose mid the item is loaded for
            this.activity.targetUser = ChatRoomLoader.loadChatRoom(AccountManager.getTalkService().findContactByUserId(this.userId).mid);
            // Recorded only after the lookup succeeds, so a failed search keeps the previous user
            // id.
            this.activity.lastUserId = this.userId;
            error = null;
        } catch(ServiceException e) {
            // The two known codes become local exception types so onPostExecute can tell them
            // apart with instanceof. Any other code is logged and passed on unchanged.
            switch(e.code) {
                case EXCESSIVE_ACCESS: {
                    error = new ExcessiveAccessException();
                    return error;
                }
                case NOT_FOUND: {
                    error = new UserNotFoundException();
                    return error;
                }
                default: {
                    Log.e("AddFriendByUserIdActivity", "find friend by user id error", e);
                    error = e;
                    return error;
                }
            }
        } catch(TException e) {
            Log.e("AddFriendByUserIdActivity", "find friend by user id error", e);
            // Transport errors are logged and returned as they are, which ends in the generic
            // error dialog.
            error = e;
        }

        return error;
    }
}
