package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.callhistory.contacts.CallContactsActivity;

/**
 * The standalone call history's left header button opens the contacts to call.
 */
final class HeaderLeftButtonListener implements View.OnClickListener {
    final CallHistoryStandaloneActivity activity;
    final Context context;

    HeaderLeftButtonListener(CallHistoryStandaloneActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, CallContactsActivity.class));
    }
}
