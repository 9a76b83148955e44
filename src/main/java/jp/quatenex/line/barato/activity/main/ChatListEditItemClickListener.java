/*
 * Handles item taps in the chat-tab popup menu that updateMiddleAndRightButtons builds. That menu
 * has a single entry, so only position 0 does anything: it reports the tap and opens
 * ChatListEditActivity with the controller's context.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.chatlist.ChatListEditActivity;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class ChatListEditItemClickListener implements AdapterView.OnItemClickListener {
    final MainHeaderController controller;

    ChatListEditItemClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view,
                            final int position, final long id) {
        // Any other position is ignored, so an entry added to that menu needs a case here at the
        // same index.
        switch (position) {
            case 0 :
                // @formatter:off
                EventReporter.
                        newBuilder(AnalyticsEvent.CHATS_CLICK_EDIT_BY_ANDROID_OPTION_EDIT_IN_CHATS).send();
                // @formatter:on
                Intent intent = new Intent(controller.context, ChatListEditActivity.class);
                controller.context.startActivity(intent);
                break;
        }
    }
}
