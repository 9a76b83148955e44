package jp.quatenex.line.barato.paidcall.activity;

import android.widget.TextView;

import java.util.TimerTask;

import unnamed.CallManager;
import unnamed.PluralsResources;
import unnamed.QuantityStrings;

/**
 * Runs once a minute from the moment the paid call connects (the first run at once): a started
 * minute is billed whole, so each run counts one more minute and shows the count on the call and
 * keypad panes.
 */
final class CallTimerTask extends TimerTask {
    final PaidCallActivity activity;

    CallTimerTask(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final CallManager state = CallManager.getInstance();
        final int minutes;
        synchronized (state) {
            minutes = ++state.usedMinutes;
        }
        final String text = QuantityStrings.getQuantityString(PluralsResources.call_call_used_minute_plural, minutes,
                Integer.valueOf(minutes));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(state.chargeText, text);
                show(state.keypadChargeText, text);
            }
        });
    }

    private static void show(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
