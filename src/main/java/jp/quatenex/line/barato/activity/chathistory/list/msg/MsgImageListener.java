/*
 * Receives image-load results for one bind of a ChatHistoryMsgItem. The constructor snapshots the
 * item's imageKey and chatItem, and each callback compares the snapshot with the item's current
 * key, so a row since rebound to another image is left untouched. On success it shows the icon and
 * overlay. On a 404 it invalidates the stored content, queues an ImageCleanupTask, and, if the row
 * still shows that key, hides the overlay and sets the placeholder.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.HttpStatusException;
import unnamed.ChatHistoryParameters;

final class MsgImageListener implements LoadCallback {
    private final ChatHistoryMsgItem owner;
    private final String imageKey;
    private final ChatHistoryParameters messageInfo;

    public MsgImageListener(ChatHistoryMsgItem owner) {
        this.owner = owner;
        this.imageKey = owner.imageKey;
        this.messageInfo = owner.chatItem;
    }
    @Override
    public final void onLoadPrepared(ImageLoader drawableOptions, ManagedDrawable item) {
    }
    @Override
    public final void onLoadSuccess(ImageLoader drawableOptions, ManagedDrawable item, boolean complete) {
        // Icon choice: album messages get one resource, and flagged messages whose media type is
        // not "I" get another. Everything else, such as a flagged "I" image, gets the default.
        if (this.owner.imageKey.equals(this.imageKey)) {
            int albumIconResId;
            boolean isInfoType;
            boolean isFlagged;
            boolean isAlbumType = this.owner.message.type == ChatMessageType.ALBUM_TYPE;
            ChatMessage message = this.owner.message;
            if (message.mediaType != null) {
                isInfoType = message.mediaType.equals("I");
            } else {
                isInfoType = false;
            }
            ChatMessage msgC = this.owner.message;
            isFlagged = msgC.isFlagged();
            if (isAlbumType) {
                albumIconResId = 2130838124;
            } else if (!isInfoType && isFlagged) {
                albumIconResId = 2130838126;
            } else {
                albumIconResId = 2130838125;
            }
            this.owner.albumIcon.setImageResource(albumIconResId);
            this.owner.albumIcon.setVisibility(View.VISIBLE);
            this.owner.overlay.setVisibility(View.VISIBLE);
            this.owner.overlay.setBackgroundResource(2130838127);
        }
    }
    @Override
    public final void onLoadCancelled(ImageLoader drawableOptions, ManagedDrawable item) {
    }
    @Override
    public final void onLoadFailed(ImageLoader drawableOptions, ManagedDrawable item, Exception e) {
        // Only an HTTP 404 is handled; any other failure leaves the row as it is.
        if (e instanceof HttpStatusException && ((HttpStatusException) e).statusCode == 404) {
            String oldKey = this.imageKey;
            this.messageInfo.invalidate();
            ExecutorType activityType = ExecutorType.BASEACTIVITY;
            // Cleanup runs on the shared background executor with the key and content captured by
            // this listener, not the item's current ones.
            BackgroundExecutor.getInstance().execute(new ImageCleanupTask(this, oldKey, this.messageInfo));
            
            if (this.owner.imageKey.equals(oldKey)) {
                this.owner.overlay.setVisibility(View.GONE);
                this.owner.setPlaceholderImage();
                this.messageInfo.invalidate();
            }
        }
    }
}
