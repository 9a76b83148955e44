/*
 * Holds the expiry-time label of a private-chat row and keeps it counting down. bindCursor works
 * out the expiry moment for the bound message and starts an ExpiryTimer. That timer writes back
 * into this holder's view and timeText fields every second. onViewUpdate lets the list toggle the
 * row's visibility and, on unbind, stop the timer.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.TimerDialogHelper;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class CountdownViewHolder implements ChatHistoryUpdateListener {

    View view;

    TextView timeText;

    /**
     * Only the latest timer is kept. It must be cancelled before it is replaced, or it would keep
     * writing into a label that now shows another message.
     */
    CountDownTimer timer;

    public CountdownViewHolder(View view) {
        this.view = view;
        this.timeText = (TextView) view.findViewById(R.id.expire_time);
        ThemeManager.applyViewTheme(view, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON);
    }

    @Override
    public final void onViewUpdate(int key, Object value) {
        switch (key) {
            case 0: // visibility change
                view.setVisibility((Integer) value);
                break;
            case 3: // unbind
                if (timer != null) {
                    timer.cancel();
                }
                break;
            default:
                break;
        }
    }

    public final void bindCursor(Cursor cursor, ChatHistoryCursorReader cursorReader) {
        // The holder is rebound to new rows, so any old countdown is stopped first.
        if (timer != null) {
            timer.cancel();
        }

        long messageId = cursorReader.getMessageId(cursor);
        long pexpire = 0;
        Long pexpireObj;
        // A timestamp from the binder for this message id takes priority. The media's pExpire is
        // used only when the binder is absent or returns null or zero.
        if (cursorReader.getBinder() != null) {
            pexpireObj = cursorReader.getBinder().getTimestamp(messageId);
            if (pexpireObj != null) {
                pexpire = pexpireObj.longValue();
            }
        }

        if (pexpire == 0) {
            pexpire = cursorReader.getMedia(cursor).getPExpire();
        }

        // For example, a pexpire 90,000 ms ahead gives a remainTime of 90,000, shows
        // formatDuration of 90 seconds and starts a one-second countdown. An expiry already past
        // shows an empty label and starts no timer.
        if (pexpire > 0) {
            long remainTime = pexpire - System.currentTimeMillis();
            if (remainTime < 0) {
                timeText.setText("");
            } else {
                String text = TimerDialogHelper.formatDuration(view.getContext(), remainTime / 1000);
                timeText.setText(text);

                timer = new ExpiryTimer(this, remainTime);
                timer.start();
            }
        } else {
            // When no expiry is set, the media's timer value is shown as it is, with no countdown.
            String text = TimerDialogHelper.formatDuration(view.getContext(),
                    cursorReader.getMedia(cursor).getTimer());
            timeText.setText(text);
        }
    }
}
