/*
 * Receives the result of the profile fetch started by ContactLookupTask and acts on it using the
 * task's context, contact id and message. A usable contact opens its chat with the message
 * prefilled, any other contact opens the add-friend-by-QR screen, and errors show a short toast.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.widget.Toast;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.qrcode.AddFriendByQRCodeActivity;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AccountKind;
import unnamed.Buddy;
import unnamed.BuddyLoadCallback;

final class ContactLookupCallback implements BuddyLoadCallback
{
    final ContactLookupTask task;

    ContactLookupCallback(ContactLookupTask task)
    {
        this.task = task;
    }

    @Override
    public final void onSuccess(Buddy contactBuddy)
    {
        Context context = this.task.context;
        String contactId = this.task.contactId;
        String message = this.task.message;
        // Normally registered contacts and those of kind AccountKind.LINE_AT are treated as
        // chat-ready. Everyone else goes through the add-friend flow with the original id and
        // message.
        if ((contactBuddy.isNormalRegistered()) || (contactBuddy.getServiceType() == AccountKind.LINE_AT))
        {
            ChatHistoryRequest request = ChatHistoryRequest.forChat(contactBuddy.getProfileId());
            request.setDefaultMessage(message);
            context.startActivity(ChatHistoryActivity.createIntent(context, request));
        }
        else
        {
            context.startActivity(AddFriendByQRCodeActivity.createIntent(context, contactId, true, message));
        }
    }

    @Override
    public final void onError(String message)
    {
        // Shows the same string resource the task uses for a NOT_FOUND service error; the message
        // argument is not displayed.
        Toast.makeText(this.task.context, this.task.context.getString(2131167196), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Exception exception)
    {
        // The second argument is the fallback resource, the same one the task uses for its other
        // errors.
        Toast.makeText(this.task.context, ErrorDialogs.getErrorMessage(exception, 2131166351), Toast.LENGTH_SHORT).show();
    }
}
