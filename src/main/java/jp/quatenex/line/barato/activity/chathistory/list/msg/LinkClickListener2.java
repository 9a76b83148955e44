package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class LinkClickListener2
    implements android.view.View.OnClickListener
{

    LinkClickListener2(VoiceMsgViewHolder voicemsgviewholder, String s, String s1)
    {
        owner = voicemsgviewholder;
        chatId = s;
        url = s1;
    }

    @Override
    public final void onClick(View view)
    {
        // Passes the message ID and the URL captured at bind time. Nothing happens without a chat
        // listener.
        if(owner.chatListener != null)
            owner.chatListener.onVoicePlay(owner.messageId, url);
    }

    final String chatId;
    final VoiceMsgViewHolder owner;
    final String url;
}
