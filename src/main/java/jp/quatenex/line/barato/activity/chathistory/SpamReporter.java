package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;

/**
 * Opens the report screen for a chat partner, with the chat the report comes from.
 */
public final class SpamReporter {

    private SpamReporter() {
    }

    public static void report(Activity activity, String spammerId, String chatId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(ReportSpammerFragment.createSpammerIntent(activity, spammerId, chatId));
    }
}
