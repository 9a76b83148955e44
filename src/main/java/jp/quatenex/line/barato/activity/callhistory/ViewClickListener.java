package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;

import unnamed.CallHistoryEntry;

/**
 * A tap on a LINE user suggested by the empty call history opens that user's profile, where the
 * call can be started.
 */
final class ViewClickListener implements View.OnClickListener {
    final CallHistoryWelcomeView view;
    final Context context;
    final CallHistoryEntry entry;

    ViewClickListener(CallHistoryWelcomeView view, Context context, CallHistoryEntry entry) {
        this.view = view;
        this.context = context;
        this.entry = entry;
    }

    @Override
    public final void onClick(View clicked) {
        Intent intent = ProfileDirectActivity.createIntent(context, entry.profile.getMid());
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
