package jp.quatenex.line.barato.activity.callhistory;

import android.view.View;

/**
 * The header's right button of the standalone call history opens the option menu set up in
 * onCreate, or closes it when it is open.
 */
final class HeaderRightButtonListener implements View.OnClickListener {
    final CallHistoryStandaloneActivity activity;

    HeaderRightButtonListener(CallHistoryStandaloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.optionMenu.toggleOptionMenu();
    }
}
