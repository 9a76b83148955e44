/*
 * Passes the FileInfo that FileMessageHolder.bind stored as the view's tag to
 * chatListener.onShare. A missing or wrong tag throws inside the try and the tap does nothing, as
 * it also does when the holder has no listener.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class FileClickListener
implements View.OnClickListener {
    final FileMessageHolder holder;

    FileClickListener(FileMessageHolder fileMessageHolder) {
        this.holder = fileMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.chatListener != null) {
            try {
                FileInfo fileInfo = (FileInfo)view.getTag();
                this.holder.chatListener.onShare(fileInfo.messageId, fileInfo.senderName, fileInfo.fileName, fileInfo.fileSize, fileInfo.obsPop);
            }
            catch (Exception exception) {}
        }
    }
}
