/*
 * Runs show and hide requests for a VisibilityToggler on the main thread. The toggler posts
 * message 0 to show or 1 to hide, sometimes with a delay. handleMessage loads the matching
 * animation once, caches it, and calls back into the toggler's showWithAnimation or
 * hideWithAnimation. release drops queued messages before clearing the owner and the cached
 * animations, so a message that still arrives finds no owner and does nothing.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * View の表示状態を変化させるタイミングを制御するハンドラ。
 */
final class AnimationHandler extends Handler
{
    /**
     * 表示アニメーションのオブジェクト。
     */
    private Animation showAnimation;
    /**
     * 非表示アニメーションのオブジェクト。
     */
    private Animation hideAnimation;
    /**
     * 所有するクラスのオブジェクト。
     */
    private VisibilityToggler owner;

    /**
     * コンストラクタ。
     * <p/>
     * 所有するクラスとメインスレッドのハンドラを持ちます。
     *
     * @param owner 所有するクラスのオブジェクト。
     */
    AnimationHandler(final VisibilityToggler owner)
    {
        // Bound to the main looper so that handleMessage, and with it every visibility change,
        // runs on the UI thread whichever thread created the handler.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    /**
     * リソースを破棄する。
     */
    final void release()
    {
        this.cancelPending();
        this.owner = null;
        this.hideAnimation = null;
        this.showAnimation = null;
    }

    /**
     * 実行待ちのキューを破棄する。
     */
    final void cancelPending()
    {
        // Removes only the two message codes handleMessage understands; the toggler calls this
        // before each new request so the latest show or hide wins.
        this.removeMessages(0);
        this.removeMessages(1);
    }

    /**
     * 表示/非表示のメッセージを処理する。
     *
     * @param msg what に 0: 表示、1: 非表示を持つメッセージ。
     */
    @Override
    public final void handleMessage(final Message msg)
    {
        final int what = msg.what;
        // Drops the message if release has run or the weakly held view has been collected.
        if (this.owner == null || this.owner.getView() == null)
        {
            return;
        }

        switch (what)
        {
            case 0:
            {
                // Loads the animation only when animations are enabled and none is cached. On
                // NotFoundException the field stays null and the view is shown without animation.
                // Once cached, the animation is still passed even if the setting is later turned
                // off.
                if (StickerSettings.getInstance().isAnimationEnabled() && this.showAnimation == null)
                {
                    final Application application = ApplicationHolder.getApplication();
                    try
                    {
                        this.showAnimation = AnimationUtils.loadAnimation(application, 0x7f040004);
                    }
                    catch (Resources.NotFoundException ignored)
                    {
                    }
                }

                this.owner.showWithAnimation(this.showAnimation);
                break;
            }

            case 1:
            {
                // Same lazy load and fallback for the hide animation, under its own resource id.
                if (StickerSettings.getInstance().isAnimationEnabled() && this.hideAnimation == null)
                {
                    final Application application = ApplicationHolder.getApplication();
                    try
                    {
                        this.hideAnimation = AnimationUtils.loadAnimation(application, 0x7f040005);
                    }
                    catch (Resources.NotFoundException ignored)
                    {
                    }
                }

                this.owner.hideWithAnimation(this.hideAnimation);
                break;
            }
        }
    }
}
