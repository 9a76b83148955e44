package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import jp.quatenex.line.barato.activity.chathistory.ScrollState;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.toybox.drawablefactory.AnimationState;
import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.DrawableAnimationListener;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.StickerSoundManager;

/**
 * Shows a sticker. play() runs its animation, when it has one, and its sound, when it has one;
 * an animation cut short by detaching can be resumed on the next bind.
 */
public class StickerView extends DImageView {

    private StickerSoundManager soundManager;
    private String soundPath;
    private StickerType stickerType = StickerType.NONE;
    private ScrollState scrollState;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The scroll state of the list that shows this view: no sound starts while it scrolls. */
    public void setScrollState(ScrollState scrollState) {
        this.scrollState = scrollState;
    }

    public void setStickerSoundManager(StickerSoundManager soundManager) {
        this.soundManager = soundManager;
    }

    /** The sound file of the sticker, or null, and what kind of sticker it is. */
    public void setStickerInfo(String soundPath, StickerType type) {
        this.soundPath = soundPath;
        this.stickerType = type == null ? StickerType.NONE : type;
    }

    public boolean isAnimating() {
        ManagedDrawable drawable = managed();
        return drawable != null && drawable.isRunning();
    }

    /**
     * Plays the sticker from its first frame and its sound under key (the view's own sound file,
     * else the one that came with the image); null when nothing is shown.
     */
    public AnimationState play(Object key, DrawableAnimationListener listener) {
        ManagedDrawable drawable = managed();
        if (drawable == null) {
            return null;
        }
        drawable.setAnimationListener(listener);
        if (stickerType == StickerType.ANIMATION_TYPE || stickerType == StickerType.ANIMATION_SOUND_TYPE) {
            drawable.startRepeating(ManagedDrawable.REPEAT_DEFAULT);
        }
        String path = soundPath != null ? soundPath : drawable.getSoundPath();
        if (soundManager != null && path != null) {
            soundManager.register(path);
            soundManager.bind(String.valueOf(key), path);
            if (scrollState == null || !scrollState.isScrolling()) {
                soundManager.play(String.valueOf(key));
            }
        }
        return drawable.getAnimationState();
    }

    /** Goes on with an animation that was cut short; false when it cannot. */
    public boolean resumeAnimation(Object key, AnimationState state) {
        ManagedDrawable drawable = managed();
        if (drawable == null || state == null || !state.resumable) {
            return false;
        }
        drawable.resume(state);
        return true;
    }

    public void stopAnimation() {
        ManagedDrawable drawable = managed();
        if (drawable != null) {
            drawable.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ManagedDrawable drawable = managed();
        if (drawable != null && drawable.isRunning()) {
            AnimationState state = drawable.getAnimationState();
            state.resumable = true;
            state.running = false;
        }
        super.onDetachedFromWindow();
    }

    private ManagedDrawable managed() {
        Drawable drawable = getDrawable();
        return drawable instanceof ManagedDrawable ? (ManagedDrawable) drawable : null;
    }
}
