/*
 * Renders a file message. createView inflates a send or receive layout with name, expiry-date and
 * size fields, and bind fills them from the row's media parameters. bind also packs the message
 * id, sender name, file name, size and obsPop into a FileInfo tag, which FileClickListener
 * forwards to onShare on a tap. openMessage resolves the file's local path in the current chat's
 * directory and reports a long click on a FILE message to chatListener.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import unnamed.DateFormatter;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.MovieException;

public final class FileMessageHolder
extends MessageViewHolder {
    private View contentView;
    private TextView nameText;
    private TextView dateText;
    private TextView sizeText;
    private final View.OnClickListener clickListener = new FileClickListener(this);

    public FileMessageHolder(FrameLayout frameLayout, boolean isSend, ChatHistoryRowListener chatHistoryRowListener) {
        super(frameLayout, isSend, chatHistoryRowListener);
        // Only sent rows clear the inherited rebindAlways flag; received rows keep whatever the
        // superclass sets.
        if (isSend) {
            this.rebindAlways = false;
        }
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, boolean isSend) {
        if (isSend) {
            this.contentView = layoutInflater.inflate(2130903225, null);
        } else {
            this.contentView = layoutInflater.inflate(2130903208, null);
        }
        this.nameText = (TextView)this.contentView.findViewById(2131624808);
        this.dateText = (TextView)this.contentView.findViewById(2131624809);
        this.sizeText = (TextView)this.contentView.findViewById(2131624810);
        ThemeManager.applyViewTheme(this.contentView, isSend ? ThemeKey.CHATHISTORY_FILE_SEND_MSG : ThemeKey.CHATHISTORY_FILE_RECV_MSG);
        return this.contentView;
    }

    @Override
    public final void bind(ChatRoomSettings2 chatRoomSettings2, Cursor cursor, ChatHistoryCursorReader chatHistoryCursorReader) {
        super.bind(chatRoomSettings2, cursor, chatHistoryCursorReader);
        ChatHistoryParameters chatHistoryParameters = chatHistoryCursorReader.getMedia(cursor);
        Context context = ApplicationHolder.getApplication();
        String senderName = chatHistoryCursorReader.getSenderName(cursor);
        String fileName = chatHistoryParameters.getFileName();
        long expireTimestamp = chatHistoryParameters.getFileExpireTimestamp();
        long fileSize = chatHistoryParameters.getFileSize();
        String obsPop = chatHistoryParameters.getObsPop();
        this.nameText.setText((CharSequence)fileName);
        // The expiry timestamp is formatted by DateFormatter and inserted as the single argument
        // of a string resource.
        this.dateText.setText((CharSequence)context.getString(2131166087, new Object[]{DateFormatter.formatDate(expireTimestamp)}));
        TextView sizeView = this.sizeText;
        Object[] sizeArgs = new Object[1];
        StringBuilder stringBuilder = new StringBuilder();
        // Picks the largest binary unit the size reaches and truncates with integer division. For
        // example, 1536 gives 1KB, and 5,000,000 gives 4MB because 5,000,000 / 1,048,576 is about
        // 4.77. Sizes of 0 to 1023 stay in Bytes, and no space is put before the unit.
        if (fileSize < 1024) {
            stringBuilder.append(fileSize).append("Bytes");
        } else if (fileSize < 1048576) {
            stringBuilder.append(fileSize / 1024).append("KB");
        } else if (fileSize < 1073741824) {
            stringBuilder.append(fileSize / 1048576).append("MB");
        } else {
            stringBuilder.append(fileSize / 1073741824).append("GB");
        }
        sizeArgs[0] = stringBuilder.toString();
        sizeView.setText((CharSequence)context.getString(2131166091, sizeArgs));
        // A new FileInfo is built on every bind, so a tap carries the values of the row currently
        // shown.
        this.contentView.setTag((Object)new FileInfo(this.messageId, senderName, fileName, fileSize, obsPop));
        this.contentView.setOnClickListener(this.clickListener);
    }

    @Override
    public final void onViewUpdate(int updateType, Object value) {
        super.onViewUpdate(updateType, value);
    }

    @Override
    protected final void openMessage(View view) {
        // The file name is read back from the name view, which bind filled from the media
        // parameters.
        String fileName = this.nameText.getText().toString();
        // Stays null when getFile throws MovieException; the long click is still reported, with a
        // null path.
        String filePath = null;
        try {
            filePath = ChatDirectoryUtils.getFile(ChatHistoryManager.getChatId(), this.messageId, fileName).getAbsolutePath();
        }
        catch (MovieException movieException) {
            // empty catch block
        }
        this.chatListener.onMessageLongClick(this.messageId, false, MessageType.FILE, null, filePath, fileName, -1);
    }
}
