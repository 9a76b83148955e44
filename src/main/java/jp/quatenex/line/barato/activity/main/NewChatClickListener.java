/*
 * Chat-tab left-button handler. It reports the tap, then opens a member chooser through
 * ChooseMemberActivity.createDirectIntent with a list holding only the current account's mid.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;

import unnamed.AccountManager;
import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class NewChatClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    NewChatClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        // @formatter:off
        EventReporter.
                newBuilder(AnalyticsEvent.CHATS_CLICK_RIGHT_TOP_NEW_CHAT_IN_CHATS).send();
        // @formatter:on
        List<String> mids = new ArrayList<String>();
        AccountManager accountManager = AccountManager.getInstance();
        mids.add(accountManager.getMid());

        // The intent is built and started with the controller's context, which bindViews took from
        // the header.
        Intent intent = ChooseMemberActivity.createDirectIntent(controller.context, mids);
        controller.context.startActivity(intent);
    }
}
