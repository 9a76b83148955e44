/*
 * Click listener for a voice message's content view. It behaves like ContentClickListener,
 * forwarding the holder's direction and message id with the captured URL and content type as a
 * file download request.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import unnamed.ContentType;

final class MediaClickListener
    implements android.view.View.OnClickListener
{

    MediaClickListener(VoiceMsgViewHolder voicemsgviewholder, String s, ContentType content)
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
