package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.view.View;

/**
 * A contact row's call button.
 */
final class CallButtonClickListener implements View.OnClickListener {
    final CallContactsListRowView row;

    CallButtonClickListener(CallContactsListRowView row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (row.listener != null && row.item != null) {
            row.listener.onCallButtonClicked(row.item);
        }
    }
}
