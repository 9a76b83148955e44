/*
 * Process-wide singleton that sends typing states through TypingNotifier for the chat screen,
 * which it holds only through a weak reference. notifyState sends only while that screen is alive
 * unless forced, and picks the state from its flag and text. clearState resets the notifier and
 * the local fields. restartIfNeeded sends a typing state again after a reset when typing was
 * pending.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.R;

import unnamed.StringUtils;
import unnamed.TypingNotifier;
import unnamed.TypingState;

public class TypingStateManager
{

    private static TypingStateManager instance;
    /**
     * Weak so a closed activity can be collected; once the reference is cleared, notifyState
     * refuses calls that are not forced.
     */
    private Reference activityRef;
    private long lastSentTime;
    private boolean pendingTyping;

    private TypingStateManager()
    {
        pendingTyping = false;
    }

    /**
     * Creates the instance lazily under a class lock, checking again inside so that two threads
     * cannot both create one.
     */
    public static TypingStateManager getInstance()
    {
        if(instance == null)
        {
            synchronized(TypingStateManager.class)
            {
                if(instance == null)
                {
                    instance = new TypingStateManager();
                }
            }
        }
        return instance;
    }

    public final void setActivity(ChatHistoryActivity chathistoryactivity)
    {
        activityRef = new WeakReference(chathistoryactivity);
    }

    public final void clearActivity()
    {
        activityRef = null;
        clearState();
    }

    public final synchronized boolean notifyTyping()
    {
        pendingTyping = true;
        return notifyState(false, false, null);
    }

    public final synchronized boolean notifyFinished()
    {
        return notifyState(false, false, null);
    }

    public final synchronized boolean notifyMessage(String text)
    {
        return notifyState(false, false, text);
    }

    /**
     * flag selects DCH; otherwise empty text gives Typing and non-empty text gives FACH. flag1
     * sends the state even when no live activity is set.
     */
    public final synchronized boolean notifyState(boolean flag, boolean flag1, String s)
    {
        if(flag1 || activityRef != null && activityRef.get() != null)
        {
            TypingState typingstate;
            if(flag)
            {
                typingstate = TypingState.DCH;
            } else
            if(StringUtils.isEmpty(s))
            {
                typingstate = TypingState.Typing;
            } else
            {
                typingstate = TypingState.FACH;
            }
            long l = System.currentTimeMillis();
            // lastSentTime moves only when more than 1000 ms have passed since it was last set,
            // while the state below is sent on every accepted call.
            if(1000L + lastSentTime < l)
            {
                lastSentTime = System.currentTimeMillis();
            }
            TypingNotifier.getInstance().sendState(typingstate, s);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Reads the input field of the live activity; when the activity or field is missing, or the
     * text is only whitespace, the typing state is restarted.
     */
    public final void resetIfEmpty()
    {
        ChatHistoryActivity chathistoryactivity;
        boolean flag;
        if(activityRef == null)
            chathistoryactivity = null;
        else
            chathistoryactivity = (ChatHistoryActivity)activityRef.get();
        if(chathistoryactivity != null)
        {
            TextView textview = (TextView)chathistoryactivity.findViewById(R.id.chat_input_text);
            if(textview != null)
            {
                String s;
                if(textview.getText() == null)
                    s = null;
                else
                    s = textview.getText().toString();
                flag = s != null && StringUtils.isNotEmpty(s.trim());
            } else
            {
                flag = false;
            }
        } else
        {
            flag = false;
        }
        if(!flag)
        {
            restartIfNeeded();
        }
    }

    public final synchronized void restartIfNeeded()
    {
        // pendingTyping is read before clearState zeroes it; read afterwards, it would always be
        // false and nothing would be sent again.
        boolean flag = pendingTyping;
        clearState();
        if(flag)
        {
            notifyTyping();
        }
    }

    public final synchronized void reset()
    {
        clearState();
    }

    private void clearState()
    {
        TypingNotifier.getInstance().reset();
        lastSentTime = 0L;
        pendingTyping = false;
    }
}
