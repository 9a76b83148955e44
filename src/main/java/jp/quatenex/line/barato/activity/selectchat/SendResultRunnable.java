/*
 * Sends the shared content to every selected chat id on the UI thread after
 * UpdateChatHistoryRunnable has loaded the rooms, then returns to the talk tab. Only the first
 * non-null kind of content is sent, checked in this order: text, single image, video, audio,
 * location, profile, image list, local messages, then post share. A post share sends nothing here.
 * It asks for confirmation in a dialog and returns with progress still shown. With no selected ids
 * the loops do nothing, but the screen still closes.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ListCursorReader;
import jp.quatenex.line.barato.activity.chathistory.VideoValidator;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.model.ChatSummary;

import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.MessageSender;
import unnamed.VoiceFileManager;

final class SendResultRunnable implements Runnable {

    final UpdateChatHistoryRunnable owner;

    SendResultRunnable(UpdateChatHistoryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectChatInnerActivity activity = owner.activity;
        // One iterator serves whichever branch runs, and each branch walks it once.
        Iterator iterator = activity.pagerAdapter.selectedIds.iterator();
        if (activity.sharedText != null) {
            while (iterator.hasNext()) {
                String targetId = (String) iterator.next();
                MessageSender.getInstance().sendText(activity.sharedText, targetId, null);
            }
        } else if (activity.sharedImageUri != null) {
            while (iterator.hasNext()) {
                String targetId = (String) iterator.next();
                // With copyInfo set, the image is sent as a copy of the stored object. Ids that
                // ChatSummary.isPrivate accepts get a gallery upload instead.
                if (activity.copyInfo != null && !ChatSummary.isPrivate(targetId)) {
                    MessageSender.getInstance().sendObsCopy(activity.sharedImageUri, activity.copyInfo, targetId, null);
                } else {
                    MessageSender.getInstance().sendImageFromGallery(activity.sharedImageUri, targetId, null);
                }
            }
        } else if (activity.sharedVideoUri != null
                || (activity.copyInfo != null && activity.copyInfo.mediaType == MediaType.VIDEO)) {
            // Video shared directly or copied from an existing message
            if (activity.copyInfo != null) {
                // This branch also runs for a video copyInfo without a shared video, so the copy
                // call may get a null sharedVideoUri.
                while (iterator.hasNext()) {
                    String targetId = (String) iterator.next();
                    MessageSender.getInstance().sendObsCopy(activity.sharedVideoUri, activity.copyInfo, targetId, null);
                }
            } else if (VideoValidator.isSendable(activity, activity.sharedVideoUri)) {
                // A new video that VideoValidator.isSendable rejects goes to nobody, yet the
                // screen still closes below.
                while (iterator.hasNext()) {
                    String targetId = (String) iterator.next();
                    MessageSender.getInstance().sendMovieFromGallery(activity.sharedVideoUri, targetId, null);
                }
            }
        } else if (activity.sharedAudioUri != null) {
            // The audio is first copied to a temp file. If that fails, no voice message is sent.
            // The send calls take the duration rather than the uri.
            if (VoiceFileManager.copyToTemp(activity.sharedAudioUri.getPath())) {
                while (iterator.hasNext()) {
                    String targetId = (String) iterator.next();
                    if (activity.copyInfo != null) {
                        MessageSender.getInstance().sendVoiceObsCopy(activity.copyInfo, activity.voiceDuration, targetId, null);
                    } else {
                        MessageSender.getInstance().sendVoice(activity.voiceDuration, targetId, null);
                    }
                }
            }
        } else if (activity.sharedLocation != null) {
            while (iterator.hasNext()) {
                String targetId = (String) iterator.next();
                MessageSender.getInstance().sendLocation(activity.sharedLocation, targetId, null);
            }
        } else if (activity.sharedProfileMid != null) {
            // The friend record is read once from the main database, and its given name goes with
            // each contact message.
            Buddy buddy = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), activity.sharedProfileMid);
            while (iterator.hasNext()) {
                String targetId = (String) iterator.next();
                MessageSender.getInstance().sendContact(activity.sharedProfileMid, buddy.getGivenName(), targetId, null);
            }
        } else if (activity.sharedImageUris != null) {
            while (iterator.hasNext()) {
                String targetId = (String) iterator.next();
                // Ids form the outer loop and images the inner one, so each chat receives every
                // image in list order.
                for (Uri uri : (ArrayList<Uri>) activity.sharedImageUris) {
                    MessageSender.getInstance().sendImageFromGallery(uri, targetId, null);
                }
            }

        } else if (activity.localMessageIds != null) {
            // One ListCursorReader is shared across all targets.
            ListCursorReader listcursorreader = new ListCursorReader();
            while (iterator.hasNext()) {
                String targetId = (String) iterator.next();
                MessageSender.getInstance().saveChatMedia(activity.localMessageIds, targetId, listcursorreader, null);
            }
        } else if (activity.isPostShare()) {
            // OK hands off to SendSelectedChatsListener and Cancel to DismissDialogListener.
            Dialog dialog = (new AlertDialogBuilder(activity.context)).setPositiveButton(R.string.ok, new SendSelectedChatsListener(activity))
                    .setNegativeButton(R.string.cancel, new DismissDialogListener(activity))
                    .setMessage(activity.getString(R.string.setting_share_myhome_sendmsg_desc)).create();
            // Back-press cancellation only hides progress, through DialogCancelListener.
            dialog.setOnCancelListener(new DialogCancelListener(activity));
            dialog.show();
            // The early return keeps this screen open with progress shown while the dialog is up.
            return;
        }
        // Reached after every other branch, including those that sent nothing.
        activity.helper.hideProgress();
        Intent i = MainActivity.createTalkTabIntent(activity);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
        activity.scheduleScroll();
    }
}
