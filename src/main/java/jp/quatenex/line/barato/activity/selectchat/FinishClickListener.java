/*
 * Closes the activity on click, but only when the activity's isShortcut flag is set and it is not
 * already finishing; otherwise the click does nothing.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SelectChatInnerActivity activity;

    FinishClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (!activity.isFinishing() && activity.isShortcut) {
            activity.finish();
        }
    }
}
