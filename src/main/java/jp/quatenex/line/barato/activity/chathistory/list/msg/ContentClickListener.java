/*
 * Click listener for a voice message body. While the holder's chat listener is set, it requests a
 * file download with the holder's direction and message id, plus the URL and content type captured
 * at bind time.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import unnamed.ContentType;

final class ContentClickListener
    implements android.view.View.OnClickListener
{

    ContentClickListener(VoiceMsgViewHolder voicemsgviewholder, String s, ContentType content)
    {
        owner = voicemsgviewholder;
        text = s;
        message = content;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.chatListener != null)
            owner.chatListener.onFileDownload(owner.isSend, text, owner.messageId, message, null);
    }

    final ContentType message;
    final VoiceMsgViewHolder owner;
    final String text;
}
