/*
 * Runnable posted by ReceiveAnimationListener to restart the holder's typing animation at dot 0
 * after a pause.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

final class ReceiveRepeatTask
        implements Runnable
{
    final ReceiveAnimationListener listener;

    ReceiveRepeatTask(ReceiveAnimationListener receiveAnimationListener)
    {
        this.listener = receiveAnimationListener;
    }

    public final void run()
    {
        this.listener.holder.startTypingAnimation();
    }
}
