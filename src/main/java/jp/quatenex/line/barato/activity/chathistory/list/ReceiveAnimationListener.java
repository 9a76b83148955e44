/*
 * Moves a ReceiveViewHolder's typing-dot cycle on each time a dot's fade reaches its repeat point.
 * The next dot starts at once, and after the last dot a ReceiveRepeatTask restarts dot 0 after 300
 * ms.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.os.Handler;
import android.view.animation.Animation;

final class ReceiveAnimationListener
        implements Animation.AnimationListener
{
    final ReceiveViewHolder holder;

    ReceiveAnimationListener(ReceiveViewHolder receiveViewHolder)
    {
        this.holder = receiveViewHolder;
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    public final void onAnimationEnd(Animation animation)
    {
    }

    public final void onAnimationRepeat(Animation animation)
    {
        holder.dotIndex = ((this.holder.dotIndex + 1) % this.holder.typingDots.length);

        // The index wraps to 0 only when a full pass ends, as in (2 + 1) % 3 = 0 after the third
        // dot.
        if (this.holder.dotIndex == 0)
        {
            Handler handler = this.holder.typingDots[this.holder.dotIndex].getHandler();

            handler.postDelayed(new ReceiveRepeatTask(this), 300);
        }
        else
        {
            this.holder.startTypingAnimation();
        }
    }
}
