/*
 * Steps a voice message icon through animation frames by hand. Each run shows one frame, stores a
 * successor runner on the owning holder and posts it to the image view half a second later.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class AnimationFrameRunner
    implements Runnable
{

    public AnimationFrameRunner(VoiceMsgViewHolder voicemsgviewholder, int i, ImageView imageview, AnimationDrawable animationdrawable)
    {
        owner = voicemsgviewholder;
        frameIndex = i;
        imageView = imageview;
        animation = animationdrawable;
    }

    @Override
    public final void run()
    {
        // Show this frame, then schedule the next one of the four
        imageView.setImageDrawable(animation.getFrame(frameIndex));
        // The index wraps modulo 4, so frames go 0, 1, 2, 3, 0. The owner keeps the latest runner
        // so the pending post can be stopped.
        owner.frameRunner = new AnimationFrameRunner(owner, (frameIndex + 1) % 4, imageView, animation);
        imageView.postDelayed(owner.frameRunner, 500L);
    }

    public final void stop()
    {
        imageView.removeCallbacks(this);
    }

    private final AnimationDrawable animation;
    private final int frameIndex;
    private final ImageView imageView;
    final VoiceMsgViewHolder owner;
}
