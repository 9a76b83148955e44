/*
 * Opens a new record view built by DbRecordViewerActivity.fromChatQuery from the string in the
 * clicked button's tag, unless the activity is finishing. A failure to build or start it is only
 * logged.
 */
package jp.quatenex.line.barato.activity.test;

import android.util.Log;
import android.view.View;

final class RoomMidClickListener implements View.OnClickListener
{
    final DbRecordAdapter adapter;

    RoomMidClickListener(final DbRecordAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        if (!this.adapter.activity.isFinishing()) {
            try {
                adapter.activity.startActivity(DbRecordViewerActivity.fromChatQuery((String)view.getTag()));
            }
            catch (Exception ex) {
                Log.w("DbRecordViewerActivity", "", (Throwable)ex);
            }
        }
    }
}
