package unnamed;

import android.widget.TextView;

import java.util.Timer;

/**
 * The state of the paid call on screen, which outlives the call screen's activity: whether the
 * call is connected and billed, the minute timer that counts its billed minutes, and the two
 * views (call and keypad panes) that show them.
 */
public final class CallManager {
    private static final CallManager instance = new CallManager();

    public boolean callActive;
    public Timer callTimer;
    /** Minutes billed so far: a started minute counts whole. */
    public int usedMinutes;
    public TextView chargeText;
    public TextView keypadChargeText;

    private CallManager() {
    }

    public static CallManager getInstance() {
        return instance;
    }

    /**
     * Forgets the previous call before another one is started: its timer stops and the new call
     * starts unbilled.
     */
    public synchronized void prepare() {
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        callActive = false;
        usedMinutes = 0;
        chargeText = null;
        keypadChargeText = null;
    }
}
