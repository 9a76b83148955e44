/*
 * Base for chat message rows: it inflates a subclass's view, themes its balloon, adds it to the
 * row's FrameLayout and forwards long clicks to a ChatHistoryRowListener. In secret chats it also
 * places a SubViewHolder in the same frame and switches between the two views, showing the sub
 * view while a received message is still hidden. The stored message id lets isDifferentMessage
 * tell whether a row needs binding again.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryUpdateListener;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.MovieException;

public abstract class MessageViewHolder implements ChatHistoryUpdateListener
{
    protected final ChatHistoryRowListener chatListener;
    protected SubViewHolder subHolder;
    protected final boolean isSend;
    /**
     * Starts true; secret mode sets it false, which makes every message count as different.
     */
    boolean rebindAlways;
    /**
     * -1 means that no message id has been set yet.
     */
    protected long messageId;
    final View rootView;
    boolean isHidden;
    public MessageType actionListener;
    
    public MessageViewHolder(final FrameLayout frameLayout, final boolean isSend, final ChatHistoryRowListener chatListener) {
        super();
        this.messageId = -1L;
        this.rebindAlways = true;
        this.isSend = isSend;
        // createView runs inside this constructor, before any subclass field initialisers and
        // before chatListener is assigned, so implementations must not rely on either.
        this.rootView = this.createView((LayoutInflater) frameLayout.getContext().getSystemService("layout_inflater"), isSend);
        this.rootView.setClickable(true);
        ThemeKey themeKey;
        // Text, contact, location and call rows use the text balloon keys and all other rows use
        // the plain ones, each in a send and a receive form.
        if (this instanceof TextMessageViewHolder || this instanceof ContactMessageHolder || this instanceof LocationMessageViewHolder || this instanceof CallMsgViewHolder) {
            if (isSend) {
                themeKey = ThemeKey.CHATHISTORY_BALLOON_TEXT_SEND;
            }
            else {
                themeKey = ThemeKey.CHATHISTORY_BALLOON_TEXT_RECV;
            }
        }
        else if (isSend) {
            themeKey = ThemeKey.CHATHISTORY_BALLOON_SEND;
        }
        else {
            themeKey = ThemeKey.CHATHISTORY_BALLOON_RECV;
        }
        // Fixed padding from dimension resources is applied only when the theme could not be
        // applied and the key is a text balloon.
        if (isSend) {
            if (!ThemeManager.applyViewTheme(this.rootView, themeKey) && themeKey == ThemeKey.CHATHISTORY_BALLOON_TEXT_SEND) {
                this.rootView.setPadding(this.rootView.getContext().getResources().getDimensionPixelSize(2131361864), this.rootView.getContext().getResources().getDimensionPixelSize(2131361866), this.rootView.getContext().getResources().getDimensionPixelSize(2131361865), this.rootView.getContext().getResources().getDimensionPixelSize(2131361863));
            }
        }
        else if (!ThemeManager.applyViewTheme(this.rootView, themeKey) && themeKey == ThemeKey.CHATHISTORY_BALLOON_TEXT_RECV) {
            this.rootView.setPadding(this.rootView.getContext().getResources().getDimensionPixelSize(2131361860), this.rootView.getContext().getResources().getDimensionPixelSize(2131361862), this.rootView.getContext().getResources().getDimensionPixelSize(2131361861), this.rootView.getContext().getResources().getDimensionPixelSize(2131361859));
        }
        // The width comes from getLayoutWidth, which subclasses may override.
        frameLayout.addView(this.rootView, new FrameLayout.LayoutParams(this.getLayoutWidth(), -2));
        this.chatListener = chatListener;
        this.setLongClickListener();
        // Secret chats add the sub view and turn off rebindAlways; long clicks on the sub view's
        // content go to LongClickSelectListener.
        if (ChatHistoryManager.isSecret()) {
            this.subHolder = new SubViewHolder(frameLayout, chatListener);
            this.rebindAlways = false;
            this.subHolder.contentView.setOnLongClickListener(new LongClickSelectListener(this));
        }
    }
    
    protected abstract View createView(final LayoutInflater p0, final boolean p1);
    
    protected void setLongClickListener() {
        this.rootView.setOnLongClickListener(new RowLongClickListener(this));
    }
    
    /**
     * Sticker rows pass the id from their StickerTag; other rows and stickers without a tag pass
     * -1.
     */
    protected void openMessage(final View view) {
        long stickerId;
        if (this instanceof StickerMessageViewHolder) {
            final Object stickerTag = ((StickerMessageViewHolder)this).stickerView.getTag();
            stickerId = ((stickerTag != null) ? ((StickerTag)stickerTag).stickerId : -1L);
        }
        else {
            stickerId = -1L;
        }
        this.chatListener.onMessageLongClick(this.messageId, false, this.actionListener, null, null, null, stickerId);
    }
    
    public void bind(final ChatRoomSettings2 chatRoomSettings2, final Cursor cursor, final ChatHistoryCursorReader chatHistoryCursorReader) {
        this.onViewUpdate(0, 0);
    }
    
    public final boolean updateHidden(final ChatHistoryParameters chatHistoryParameters) {
        boolean isHidden;
        // Hidden only for a received message in secret mode whose parameters exist and are not yet
        // opened; the result is kept for onViewUpdate.
        if (ChatHistoryManager.isSecret() && !this.isSend && chatHistoryParameters != null && !chatHistoryParameters.isOpened()) {
            isHidden = true;
        }
        else {
            isHidden = false;
        }
        return this.isHidden = isHidden;
    }
    
    public final void bindCursor(final Cursor cursor, final ChatHistoryCursorReader chatHistoryCursorReader) {
        this.onViewUpdate(0, 0);
        // subHolder is created only in secret mode, so this needs ChatHistoryManager.isSecret() to
        // have been true when the holder was built.
        this.subHolder.bindCursor(cursor, chatHistoryCursorReader);
    }
    
    public final boolean isPendingFile(final ChatHistoryParameters chatHistoryParameters) {
        // True for a received message in secret mode that has been opened and whose getPExpire()
        // is 0.
        return ChatHistoryManager.isSecret() && chatHistoryParameters != null && !this.isSend && chatHistoryParameters.isOpened() && chatHistoryParameters.getPExpire() == 0L;
    }
    
    protected int getLayoutWidth() {
        return -2;
    }
    
    @Override
    public void onViewUpdate(final int n, final Object o) {
        switch (n) {
            default: {
                break;
            }
            case 0: {
                // For type 0 the object is a visibility value. Without a sub view it goes straight
                // to the root view. With one, 8 hides both views, a hidden message shows only the
                // sub view, and any other value shows only the root view.
                final int intValue = (int)o;
                if (this.subHolder == null) {
                    this.rootView.setVisibility(intValue);
                    break;
                }
                if (intValue == 8) {
                    this.rootView.setVisibility(View.GONE);
                    this.subHolder.onViewUpdate(0, 8);
                    break;
                }
                if (this.isHidden) {
                    this.rootView.setVisibility(View.GONE);
                    this.subHolder.onViewUpdate(0, 0);
                    break;
                }
                this.rootView.setVisibility(View.VISIBLE);
                this.subHolder.onViewUpdate(0, 8);
                break;
            }
            case 1: {
                // Type 1 goes only to the sub view; all other types are ignored.
                if (this.subHolder != null) {
                    this.subHolder.onViewUpdate(n, o);
                }
                break;
            }
        }
    }
    
    protected static boolean hasThumbnail(final String s, final long n) {
        boolean exists = false;
        try {
            // Checks for the file that MessageThumbnailRequest.getFileName names; a MovieException
            // counts as no thumbnail.
            exists = new File(ChatDirectoryUtils.getMessageDir(s), ChatDirectoryUtils.buildFileName(String.valueOf(n), ".thumb")).exists();
        }
        catch (MovieException ex) {}
        return exists;
    }
    
    public boolean isDifferentMessage(final long messageId) {
        // Example: with rebindAlways true and stored id 5, id 5 gives false and id 6 gives true;
        // with no id set yet or with rebindAlways false the result is always true.
        return !this.rebindAlways || this.messageId == -1L || this.messageId != messageId;
    }
    
    public final void setMessageId(final long messageId) {
        this.messageId = messageId;
    }
}
