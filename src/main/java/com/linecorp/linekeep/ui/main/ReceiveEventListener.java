package com.linecorp.linekeep.ui.main;

import android.widget.Toast;

import com.linecorp.linekeep.ui.common.KeepActionProcessor;
import com.linecorp.linekeep.util.KeepActionCallback;

import jp.quatenex.line.barato.R;

/**
 * Hears the end of saving items to the device: tells how many of the picked items were saved
 * and passes the counts on to the caller's callback, if any.
 */
final class ReceiveEventListener implements KeepActionProcessor.Listener {

    final KeepMainActivity activity;

    final KeepActionCallback callback;

    final int selectedItemCount;

    ReceiveEventListener(KeepMainActivity activity, KeepActionCallback callback, int selectedItemCount) {
        this.activity = activity;
        this.callback = callback;
        this.selectedItemCount = selectedItemCount;
    }

    @Override
    public final void onActionDone(int savedCount) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.keep_saved_count, savedCount, selectedItemCount),
                    Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            callback.onActionFinished(savedCount, selectedItemCount - savedCount);
        }
    }
}
