package jp.quatenex.line.barato.activity.chathistory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.group.GroupFormActivity;
import jp.quatenex.line.barato.model.Location;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.ImageFileException;
import unnamed.MovieException;

/**
 * What the chat screen does with the content the user picked or captured, and the pickers it
 * opens: members to invite, members for a new group, the camera.
 */
public abstract class AttachmentHandlerBase {

    protected final ChatHistoryActivity host;

    protected AttachmentHandlerBase(ChatHistoryActivity host) {
        this.host = host;
    }

    protected abstract void shareToChats(String[] mids);

    protected abstract void sendLocation(Location location);

    protected abstract void sendVideo(Uri uri);

    protected abstract void sendImages(ArrayList uris);

    protected abstract void sendBitmap(Bitmap bitmap);

    protected abstract void sendValidatedVideo(Uri uri);

    protected abstract void sendVideoFromGallery(Uri uri);

    protected abstract void resetPreview();

    protected abstract void setRefreshing(boolean refreshing);

    protected abstract void hideList();

    protected abstract void sendFileNamed(String name, String path);

    protected abstract void scrollToLatest();

    /** The mids of the chat's members. */
    static ArrayList memberMids(ChatHistoryState state) {
        ArrayList mids = new ArrayList();
        List members = state == null ? null : state.getMembers();
        if (members != null) {
            for (Iterator it = members.iterator(); it.hasNext(); ) {
                Buddy member = (Buddy) it.next();
                if (member != null && member.getProfileId() != null) {
                    mids.add(member.getProfileId());
                }
            }
        }
        return mids;
    }

    /** Opens the member picker to invite friends into the chat; the result comes on request 1. */
    static void inviteMembers(ChatHistoryActivity activity, ChatHistoryState state) {
        ArrayList members = memberMids(state);
        Intent intent = state != null && state.getChatType() == ChatType.GROUP
                ? ChooseMemberActivity.createGroupIntent(activity, members, null)
                : ChooseMemberActivity.createChatIntent(activity, members);
        activity.startActivityForResult(intent, 1);
    }

    /** Opens the group form with the chat's members. */
    static void createGroup(ChatHistoryActivity activity, ChatHistoryState state) {
        ArrayList members = memberMids(state);
        activity.startActivity(GroupFormActivity.newIntentWithMembers(activity,
                (String[]) members.toArray(new String[members.size()])));
    }

    /** Opens the camera to take a photo for the chat; ImageFileException without storage. */
    static void startCamera(ChatHistoryActivity activity, long captureId) throws ImageFileException {
        try {
            ChatHistoryResultHandler.startCamera(activity, captureId);
        } catch (MovieException e) {
            throw new ImageFileException("storage is not mounted");
        }
    }
}
