/*
 * Looks up a user by the ID read from a QR code on a background thread, then fills the activity's
 * result screen on the UI thread. findFriend fetches the contact and, for non-friends, the buddy
 * detail, and records friendType and any error in fields. onPostExecute reads those fields to
 * choose between showing the user, the error page or a dialog. AsyncTask makes fields written in
 * doInBackground visible in onPostExecute, so no locking is used.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.util.ErrorDialogs;
import org.apache.thrift.TException;

import unnamed.AccountKind;
import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.BuddyDetailDao;
import unnamed.BuddyDetail;
import unnamed.ConnectionException;
import unnamed.ConnectionManager;
import unnamed.Contact2;
import unnamed.ContactDao;
import unnamed.SynchronizationUtil;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DialogClickFinisher;
import unnamed.ErrorCode;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ServiceException;

final class FindFriendTask extends AsyncTask<Object, Object, Object>
{
    final String userId;

    final AddFriendByQRCodeActivity activity;

    /**
     * Set only by findFriend's catch blocks, either to a mapped local exception or to the
     * exception as thrown.
     */
    private Exception error = null;

    /**
     * Account kind of the found user, taken from the local buddy or from the fetched detail's
     * category; it stays null when neither was read.
     */
    private AccountKind friendType = null;

    FindFriendTask(final AddFriendByQRCodeActivity activity, final String userId)
    {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected final Object doInBackground(final Object... params)
    {
        return findFriend();
    }

    @Override
    protected final void onPostExecute(final Object result)
    {
        final Contact2 contact = (Contact2) result;
        super.onPostExecute(contact);

        if (contact != null)
        {
            final String mid = contact.mid;

            final ThumbImageView thumbView = (ThumbImageView) activity.findViewById(R.id.qr_found_picture);
            thumbView.setProfileImage(mid, contact.pictureStatus, contact.picturePath, ThumbType.DEFAULT_LARGE);
            final TextView nameView = (TextView) activity.findViewById(R.id.qr_found_name);
            nameView.setText(contact.displayName);

            // The viewer's own code shows the self result, with no add button and no profile
            // dialog listener.
            if (mid.equals(AccountManager.getInstance().getMid()))
            {
                // 本人の場合
                activity.showResult(true, null);
            }
            else
            {
                // 友だち追加ボタンを表示
                final Buddy buddy = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid);
                // A registered friend is shown with the stored family name in place of the
                // server's display name.
                if (ContactDao.isRegisteredFriend(buddy))
                {
                    nameView.setText(buddy.getFamilyName());
                    activity.showResult(false, mid);
                }
                else
                {
                    // The local buddy's LINE_AT flag wins. Otherwise the kind found in the
                    // background decides, so a contact with no local buddy but friendType LINE_AT
                    // still gets the chat button.
                    final boolean isLineAtFriend = (buddy != null && buddy.isLineAt()) ? true : friendType == AccountKind.LINE_AT;
                    setupFriendContact(mid, isLineAtFriend);
                }

                thumbView.setOnClickListener(new ProfileDialogClickListener(this, mid));
            }

            activity.showResultPage();
        } else if (error != null && error instanceof UserNotFoundException) {
            activity.showErrorPage();
        } else if (error != null && error instanceof ExcessiveAccessException) {
            DialogUtil.showMessageDialog(activity.dialogContext, R.string.qrcode_error_excessiveaccess, activity.cancelListener);
        } else {
            // This branch also takes a null contact with no error, as when the lookup returned
            // null; its button finishes the activity.
            ErrorDialogs.showErrorDialog(activity.dialogContext, error, new DialogClickFinisher(activity));
        }

        // Progress is dismissed on every path, after the result page or dialog has been set up.
        activity.dismissProgress();
    }

    /**
     * Turns the title view into the add-friend button and the message view into the chat button,
     * which is shown only for LINE_AT. It stores mid in sourceText, where both listeners read it
     * when clicked.
     */
    private void setupFriendContact(final String mid, final boolean isLineAtFriend)
    {
        activity.titleView.setOnClickListener(new AddFriendClickListener(activity));
        activity.titleView.setText(R.string.linecredit_add_friend_title);
        activity.messageView.setOnClickListener(new ChatHistoryClickListener(activity));
        activity.titleView.setVisibility(View.VISIBLE);
        activity.messageView.setVisibility(isLineAtFriend ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.qrcode_found_pushicon).setVisibility(View.GONE);

        activity.sourceText = mid;
    }

    /**
     * 友達IDを通じてマイドとユーザ情報の取得を行う
     */
    private Contact2 findFriend()
    {
        try
        {
            final Contact2 contact = ConnectionManager.getConnection().findByUserId(userId);
            // A contact without a profile skips the friend checks and is returned as is, so the
            // screen still shows it.
            if (contact != null && contact.hasProfile)
            {
                final Buddy buddy = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), contact.mid);
                // 友だちだった場合
                if (buddy != null && (buddy.isNormalRegistered() || buddy.isLineAt()))
                {
                    // Known friends and LINE_AT buddies need no server detail; their kind comes
                    // from the local row.
                    friendType = buddy.getServiceType();
                    return contact;
                }

                final BuddyDetail buddyInfo = ConnectionManager.getBuddyConnection().fetchDetail(contact.mid);
                if (buddyInfo != null)
                {
                    friendType = AccountKind.fromCode(buddyInfo.buddyCategory);
                    // Only LINE_AT results are written to the main database. A contact row is
                    // synced first when no local buddy exists, then the detail is written through
                    // ContactDao and BuddyDetailDao.
                    if (friendType == AccountKind.LINE_AT)
                    {
                        try
                        {
                            final SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
                            if (buddy == null)
                            {
                                SynchronizationUtil.syncContactByType(contact, db);
                            }
                            ContactDao.updateBuddyDetail(db, buddyInfo);
                            BuddyDetailDao.saveBuddyDetail(db, buddyInfo);
                        } catch (Exception e) {
                        }
                    }
                }
            }
            return contact;
        }
        catch (final ServiceException e)
        {
            Log.e("AddFriendByQRCodeActivity", "find friend by user id error", e);
            // Mapping these codes to local exception types lets onPostExecute choose the error
            // page or the excessive-access dialog with instanceof checks.
            if (e.code == ErrorCode.NOT_FOUND || e.code == ErrorCode.INVALID_MID)
            {
                error = new UserNotFoundException();
            } else if (e.code == ErrorCode.EXCESSIVE_ACCESS) {
                error = new ExcessiveAccessException();
            } else {
                error = e;
            }
            return null;
        }
        catch (final ConnectionException | TException e)
        {
            Log.e("AddFriendByQRCodeActivity", "find friend by user id error", e);
            error = e;
            return null;
        }
    }
}
