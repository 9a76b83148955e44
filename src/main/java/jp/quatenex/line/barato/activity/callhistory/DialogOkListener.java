package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.callhistory.contacts.CallContactsActivity;

/**
 * The button of an empty call history with no one to suggest: the contacts to call open.
 */
final class DialogOkListener implements View.OnClickListener {
    final CallHistoryWelcomeView view;
    final Context context;

    DialogOkListener(CallHistoryWelcomeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View clicked) {
        context.startActivity(new Intent(context, CallContactsActivity.class));
    }
}
