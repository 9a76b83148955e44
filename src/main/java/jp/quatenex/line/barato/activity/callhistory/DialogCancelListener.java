package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.callhistory.contacts.CallContactsActivity;

/**
 * The link under the suggested people of an empty call history: all contacts to call open.
 */
final class DialogCancelListener implements View.OnClickListener {
    final CallHistoryWelcomeView view;
    final Context context;

    DialogCancelListener(CallHistoryWelcomeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View clicked) {
        context.startActivity(new Intent(context, CallContactsActivity.class));
    }
}
