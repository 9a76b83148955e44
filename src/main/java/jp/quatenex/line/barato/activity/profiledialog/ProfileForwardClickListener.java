/*
 * Click handler that forwards one contact to a chat: it puts the dialog into its loading state,
 * then submits a ForwardRequest through the shared ApiClient with the chat mid, the contact mid
 * and the dialog's requestCallback.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ChatInfo;
import unnamed.ForwardRequest;
import unnamed.GroupInfo;

final class ProfileForwardClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final ChatInfo contact;
    final GroupInfo chat;

    ProfileForwardClickListener(ProfileDialog paramProfileDialog, ChatInfo paramChatInfo, GroupInfo paramGroupInfo)
    {
        dialog = paramProfileDialog;
        contact = paramChatInfo;
        chat = paramGroupInfo;
    }

    public final void onClick(View paramView)
    {
        dialog.showLoading();
        // ForwardRequest takes a list, so the single contact mid is wrapped in one.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(contact.getMid());
        ApiClient.getInstance().execute(new ForwardRequest(chat.getMid(), localArrayList, dialog.requestCallback));
    }
}
