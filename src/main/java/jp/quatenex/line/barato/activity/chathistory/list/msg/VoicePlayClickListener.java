/*
 * Click listener for a voice row's play control that, while the chat listener is set, forwards the
 * holder's message id and the captured URL to onVoicePlay.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class VoicePlayClickListener
    implements android.view.View.OnClickListener
{

    VoicePlayClickListener(VoiceMsgViewHolder voicemsgviewholder, String chatId, String url)
    {
        owner = voicemsgviewholder;
        this.chatId = chatId;
        this.url = url;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.chatListener != null)
            owner.chatListener.onVoicePlay(owner.messageId, url);
    }

    final String chatId;
    final VoiceMsgViewHolder owner;
    final String url;
}
