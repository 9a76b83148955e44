/*
 * Looks up a user by ID off the UI thread, then fills the add-friend screen with the profile or
 * reports not-found, too-many-requests or another error. findFriend and onPostExecute share two
 * fields: error, set only on a failed lookup, and friendType, which is set for buddy profiles and
 * decides whether the buddy button appears. For a buddy account of type LINE_AT that has no usable
 * local record, the lookup also writes the contact and buddy details into the main database, and
 * it ignores any failure there. The profile view then branches three ways: it is the user's own
 * account, an existing friend, or an account that can be added.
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

import unnamed.AccountManager;
import unnamed.ChatInfo;
import unnamed.BuddyDetailDao;
import unnamed.ChatRoomCache;
import unnamed.ChatRoomType;
import unnamed.BuddyDetail;
import unnamed.Contact2;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DialogClickFinisher;
import unnamed.ErrorCode;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ProfileStore;
import org.apache.thrift.TException;
import unnamed.ServiceException;
import unnamed.SynchronizationUtil;

final class FriendProfileTask extends AsyncTask<Void, Void, Contact2>
{
    /**
     * Written only in findFriend's catch blocks; onPostExecute reads it only when the result is
     * null.
     */
    private Exception error  = null;

    /**
     * Stays null unless the profile is a buddy whose type was resolved locally or from the buddy
     * service.
     */
    private ChatRoomType friendType = null;

    final AddFriendByQRCodeActivity activity;

    private final String userId;

    FriendProfileTask(AddFriendByQRCodeActivity activity, String userId)
    {
        this.activity = activity;
        this.userId = userId;
    }

    protected final Contact2 doInBackground(Void[] unused)
    {
        return findFriend();
    }

    protected final void onPostExecute(final Contact2 friend)
    {
        super.onPostExecute(friend);

        if (friend != null)
        {
            final String id = friend.mid;
            ThumbImageView imageView = (ThumbImageView)activity.findViewById(R.id.friend_profile);
            imageView.setProfileImage(id, friend.picturePath, friend.pictureStatus, ThumbType.DEFAULT_LARGE);
            TextView textView = (TextView)activity.findViewById(R.id.text_friend_name);
            textView.setText(friend.displayName);

            // The user's own ID is treated as already added, with no friend ID passed.
            if (id.equals(ProfileStore.getInstance().getMid()))
            {
                activity.setAlreadyAddedState(true, null);
            }
            else
            {
                final ChatInfo chatInfo = ChatRoomCache.getContact(
                        DatabaseManager.getReadable(DbType.MAIN), id);
                // For an existing friend, the locally stored display name replaces the server one.
                if (ChatRoomCache.isFriend(chatInfo))
                {
                    textView.setText(chatInfo.getDisplayName());
                    activity.setAlreadyAddedState(false, id);
                }
                else
                {
                    // && binds before ||, so the button shows when the local contact is a buddy or
                    // the resolved type is LINE_AT.
                    boolean showBuddyButton = chatInfo != null && chatInfo.isBuddy() || friendType == ChatRoomType.LINE_AT;
                    activity.addButton.setOnClickListener(new AddFriendClickListener(activity));
                    activity.addButton.setText(2131165386);
                    activity.buddyButton.setOnClickListener(new ChatHistoryClickListener(activity));
                    activity.addButton.setVisibility(View.VISIBLE);
                    activity.buddyButton.setVisibility(showBuddyButton ? View.VISIBLE : View.GONE);
                    activity.findViewById(2131624095).setVisibility(View.GONE);
                    activity.friendMid = id;
                }

                // Attached in the friend and addable branches, not for the user's own profile.
                imageView.setOnClickListener(new ThumbClickListener(this, id));

            }

            activity.showProfile();
        }
        else
        {
            // If the server returned null without throwing, error is still null and the generic
            // dialog below is shown with a null error.
            if (error != null && error instanceof UserNotFoundException)
            {
                activity.showNotFound();
            }
            else if (error != null && error instanceof ExcessiveAccessException)
            {
                DialogUtil.showMessage(activity.context, R.string.search_failed_tomany1, activity.dismissListener);
            }
            else
            {
                ErrorDialogs.showErrorDialog(activity.context, error, new DialogClickFinisher(activity));
            }
        }

        // Runs for every outcome, so the progress indicator never stays visible.
        activity.hideProgress();
    }

    private Contact2 findFriend()
    {
        try
        {
            Contact2 friendProfile = AccountManager.getMainClient().findContactByUserId(userId);
            // Only buddy profiles need their type resolved; other profiles are returned as
            // fetched.
            if (friendProfile != null && friendProfile.buddy)
            {
                final ChatInfo chatInfo = ChatRoomCache.getContact(
                        DatabaseManager.getReadable(DbType.MAIN), friendProfile.mid);
                // The buddy service is asked only when there is no local row, or the row has
                // neither a contact type nor buddy status; otherwise the local contact type is
                // used.
                if (chatInfo == null || (!chatInfo.hasContactType() && !chatInfo.isBuddy()))
                {
                    BuddyDetail at = AccountManager.getBuddyService().fetchById(friendProfile.mid);
                    if (at != null)
                    {
                        friendType = ChatRoomType.fromValue(at.type);
                        if (friendType == ChatRoomType.LINE_AT)
                        {
                            try
                            {
                                SQLiteDatabase sqLiteDatabase =
                                        DatabaseManager.getWritable(DbType.MAIN);
                                // The contact row is synced only when none exists; an existing row
                                // is kept and only buddy data is added.
                                if (chatInfo == null)
                                {
                                    SynchronizationUtil.syncContactByType(friendProfile, sqLiteDatabase);
                                }

                                ChatRoomCache.insertBuddy(sqLiteDatabase, at);

                                BuddyDetailDao.saveBuddyDetail(sqLiteDatabase, at);
                            }
                            catch (Exception e)
                            {
                                // return contact already
                            }
                        }
                    }
                }
                else
                {
                    friendType = chatInfo.getContactType();
                }

            }
            return friendProfile;
        }
        catch (ServiceException e)
        {
            Log.e("AddFriendByQRCodeActivity", "find friend by user id error", e);

            // NOT_FOUND and INVALID_MID both lead to the not-found screen; EXCESSIVE_ACCESS leads
            // to the too-many-searches message.
            if (e.code == ErrorCode.NOT_FOUND ||
                e.code == ErrorCode.INVALID_MID)
            {
                error = new UserNotFoundException();
            }
            else if (e.code == ErrorCode.EXCESSIVE_ACCESS)
            {
                error = new ExcessiveAccessException();
            }
            else
            {
                error = e;
            }
        }
        catch (TException e)
        {
            Log.e("AddFriendByQRCodeActivity", "find friend by user id error", e);
            error = e;
        }

        // Null tells onPostExecute to take the error branch.
        return null;
    }
}
