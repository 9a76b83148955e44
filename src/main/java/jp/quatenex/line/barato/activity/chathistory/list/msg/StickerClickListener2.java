/*
 * Click listener for an image row. It reads a JSON string from the row's parameters under
 * EI_APP_PROPS, takes its YCON_STKID value and passes it with the holder's direction to the chat
 * listener's onVoiceMessage.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatHistoryParameters;

final class StickerClickListener2
    implements android.view.View.OnClickListener
{

    StickerClickListener2(ImageMsgViewHolder imagemsgviewholder, ChatHistoryParameters chathistoryparameters)
    {
        owner = imagemsgviewholder;
        message = chathistoryparameters;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.chatListener != null)
        {
            String s = message.getValue("EI_APP_PROPS");
            if(!TextUtils.isEmpty(s))
            {
                String s1 = null;
                try
                {
                    // getString throws JSONException when the key is missing, so a missing id
                    // leaves s1 null, just as bad JSON does, and the click does nothing.
                    s1 = (new JSONObject(s)).getString("YCON_STKID");
                }
                catch(JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
                if(!TextUtils.isEmpty(s1))
                    owner.chatListener.onVoiceMessage(owner.isSend, s1);
            }
        }
    }

    final ChatHistoryParameters message;
    final ImageMsgViewHolder owner;
}
