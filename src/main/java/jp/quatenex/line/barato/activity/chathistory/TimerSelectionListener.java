/*
 * Callback that receives the TimerOption a user picks in the timer dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

public interface TimerSelectionListener
{

    public abstract void onTimerSelected(TimerOption option);
}
