/*
 * Saves the controller's selected send type as the default for single or group chats, and adopts
 * it as defaultType once the save succeeds.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ChatType;
import unnamed.SettingDao;

final class SaveDefaultSendRunnable
    implements Runnable
{

    SaveDefaultSendRunnable(SendOptionItemClickListener clickListener)
    {
        owner = clickListener;
    }

    @Override
    public final void run()
    {
        // Nothing is saved without a chat type; selectedType is read when the task runs, not when
        // it was queued.
        if(owner.owner.chatType != null && SettingDao.getInstance().saveSetting(null, 
                owner.owner.chatType.equals(ChatType.SINGLE) ? PreferenceKey.CHATROOM_DEFAULT_SEND_SINGLE : PreferenceKey.CHATROOM_DEFAULT_SEND_GROUP, owner.owner.selectedType.getCode()))
            owner.owner.defaultType = owner.owner.selectedType;
    }

    final SendOptionItemClickListener owner;
}
