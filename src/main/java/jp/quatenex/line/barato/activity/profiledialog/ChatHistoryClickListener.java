/*
 * Click handler that opens the chat history for a known contact, or reloads the profile from the
 * dialog's stored userInfo when the dialog has no contact.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.Buddy;

final class ChatHistoryClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final Buddy contact;

    ChatHistoryClickListener(ProfileDialog dialog, Buddy contact)
    {
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        // A contact opens its chat history screen and then closes this dialog. Without one,
        // userInfo that was already fetched is used instead, and with neither the click does
        // nothing.
        if (contact != null)
        {
            dialog.context.startActivity(ChatHistoryActivity.createIntent(dialog.context, ChatHistoryRequest.forChat(contact.getProfileId())));
            dialog.dismiss();
        } else
        if (dialog.userInfo != null)
        {
            ProfileDialog.loadProfileWithBuddyInfo(dialog, dialog.userInfo);
            return;
        }
    }
}
