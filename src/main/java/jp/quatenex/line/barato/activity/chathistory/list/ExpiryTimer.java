/*
 * Counts down a CountdownViewHolder's remaining time in one-second ticks and rewrites its label on
 * each tick in whole seconds; for example, 89,500 ms left shows 89 seconds.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.os.CountDownTimer;

import jp.quatenex.line.barato.activity.chathistory.TimerDialogHelper;

final class ExpiryTimer extends CountDownTimer {
    final CountdownViewHolder holder;

    ExpiryTimer(CountdownViewHolder holder, long remainTime) {
        super(remainTime, 1000);
        this.holder = holder;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        String dateText = TimerDialogHelper.formatDuration(holder.view.getContext(),
                millisUntilFinished / 1000);
        holder.timeText.setText(dateText);
    }

    /**
     * Does nothing at the end, so the label keeps the text from the last tick.
     */
    @Override
    public final void onFinish() {
    }
}
