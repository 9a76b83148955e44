/*
 * Shows toasts while holding back repeats of the same text within a time window. Each show cancels
 * this instance's previous toast and makes a new short toast from the app context, with centered
 * text and an optional gravity. The window end belongs to each instance but the last message is
 * static, so different instances compare against each other's text.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ThrottledToast
{
    /**
     * Window length in milliseconds, 10000 by default.
     */
    private long duration;
    /**
     * Holds the end of the current window (show time plus duration), not the time of showing.
     */
    private long lastShownTime;
    private Toast toast;
    private static CharSequence lastMessage;

    public ThrottledToast()
    {
        this(10000L);
    }

    public ThrottledToast(long pDuration)
    {
        duration = pDuration;
        lastShownTime = 0L;
        toast = null;
    }

    public final void show(String pMessage, boolean pIgnoreDuration)
    {
        showWithGravity(pMessage, pIgnoreDuration, -1, -1, -1);
    }

    public final void showWithGravity(String pMessage, boolean pIgnoreDuration,
            int pGravity, int pXOffset, int pYOffset)
    {
        if (StringUtils.isEmpty(pMessage))
        {
            return;
        }
        
        long time = System.currentTimeMillis();
        // With 10000 ms: "A" at 0 sets the end to 10000, "A" again at 5000 is dropped, and "B" at
        // 6000 shows and moves the end to 16000.
        if (!pIgnoreDuration && 
                time < lastShownTime &&
                pMessage.equals(lastMessage))
        {
            return;
        }
        
        // A forced repeat of the same message inside its window is shown without extending the
        // window.
        if (time >= lastShownTime ||
            !pMessage.equals(lastMessage))
        {
            synchronized (ThrottledToast.class)
            {
                lastShownTime = time + duration;
            }
        }
        lastMessage = pMessage;

        if (toast != null)
        {
            toast.cancel();
        }
        toast = Toast.makeText(AppEnvironment.getContext(), pMessage, Toast.LENGTH_SHORT);
        
        // -1 keeps the toast's default position; the offsets are used only together with a
        // gravity.
        if (pGravity != -1)
        {
            toast.setGravity(pGravity, pXOffset, pYOffset);
        }
        
        if (toast.getView() != null) {
            View tview = toast.getView().findViewById(android.R.id.message);
            if(tview != null && tview instanceof TextView) {
                ((TextView)tview).setGravity(Gravity.CENTER);
            }
        }
        toast.show();
    }

    public final void cancel()
    {
        if (toast != null)
        {
            toast.cancel();
        }
    }
}
