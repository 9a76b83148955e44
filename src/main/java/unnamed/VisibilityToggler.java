/*
 * Switches a weakly held view between VISIBLE and GONE, either at once or through an
 * AnimationHandler that applies the change on the main thread after a delay. Animated requests
 * become handler messages that call back into showWithAnimation or hideWithAnimation; immediate
 * requests call them directly. Each actual change is reported to a ViewVisibilityListener, either
 * straight away or through ToggleAnimationListener when an animation ends. The last show and hide
 * times delay a toggle that comes too soon after the opposite one. release breaks the links
 * between the toggler, its handler and its animation listener.
 */
package unnamed;

final class VisibilityToggler
{

    /**
     * 表示対象の View をラップする WeakReference。
     */
    private java.lang.ref.WeakReference viewRef;
    /**
     * View の表示状態を変化させるタイミングを制御するハンドラ。
     */
    private AnimationHandler handler;
    /**
     * View の表示状態が変化したときのコールバックを持つクラス。
     */
    ViewVisibilityListener listener;
    /**
     * View の表示状態が変化したときのアニメーションリスナ。
     */
    private ToggleAnimationListener animationListener;

    /**
     * 最後に View を非表示にした時刻。
     */
    private long lastHideTime;
    /**
     * 最後に View を表示した時刻。
     */
    private long lastShowTime;

    /**
     * コンストラクタ。
     *
     * @param view 表示を切り替える対象となる View のオブジェクト。
     * @param listener View の表示状態が変化したときのコールバックを持つリスナ。
     */
    public VisibilityToggler(final android.view.View view, final ViewVisibilityListener listener)
    {
        super();

        // Held weakly so the toggler does not keep the view alive; every use goes through getView
        // and handles null.
        this.viewRef = new java.lang.ref.WeakReference(view);
        this.handler = new AnimationHandler(this);
        this.listener = listener;
        this.animationListener = new ToggleAnimationListener(this);
    }

    /**
     * View を表示状態にします。
     *
     * @param animate アニメーションの有無
     */
    public final void setShown(final boolean animate)
    {
        if (animate)
        {
            if (this.handler != null)
            {
                // Any queued show or hide is dropped, so only the latest request runs.
                this.handler.cancelPending();

                final long uptime = android.os.SystemClock.uptimeMillis();
                // A show waits until 200 ms after the last hide, or is sent now if that time has
                // passed. For example, hidden at 1000 and asked at 1050 gives target 1200 and a
                // delay of 150.
                final long target = java.lang.Math.max(this.lastHideTime + 200L, 0L + uptime);

                this.handler.sendEmptyMessageDelayed(0, target - uptime);
            }
        }
        else
        {
            if (this.handler != null)
            {
                // Cancelling first stops an earlier delayed request from undoing this immediate
                // one later.
                this.handler.cancelPending();
            }

            if (this.getView() != null)
            {
                this.showWithAnimation(null);
            }
        }
    }

    /**
     * View を Gone にします。
     *
     * @param animate アニメーションの有無
     */
    public final void setHidden(final boolean animate)
    {
        if (animate)
        {
            if (this.handler != null)
            {
                this.handler.cancelPending();

                final long uptime = android.os.SystemClock.uptimeMillis();
                // A hide waits until 450 ms after the last show. For example, shown at 1000 and
                // asked at 1100 gives target 1450 and a delay of 350; asked at 1500 gives a delay
                // of 0.
                final long target = java.lang.Math.max(this.lastShowTime + 450L, 0L + uptime);

                this.handler.sendEmptyMessageDelayed(1, target - uptime);
            }
        }
        else
        {
            if (this.handler != null)
            {
                this.handler.cancelPending();
            }

            if (this.getView() != null)
            {
                this.hideWithAnimation(null);
            }
        }
    }

    /**
     * リソースを破棄する。
     */
    public final void release()
    {
        // Clears the view reference, releases the handler so its queued messages are removed, and
        // detaches the animation listener so a still-running animation reports nothing.
        if (this.viewRef != null)
        {
            this.viewRef.clear();
            this.viewRef = null;
        }
        if (this.handler != null)
        {
            this.handler.release();
            this.handler = null;
        }
        this.listener = null;
        if (this.animationListener != null)
        {
            this.animationListener.detach();
            this.animationListener = null;
        }
    }

    /**
     * オブジェクトを取得します。
     *
     * @return View オブジェクト。
     */
    public final android.view.View getView()
    {
        // Null once released or once the view has been collected.
        return (this.viewRef == null) ? null : (android.view.View) this.viewRef.get();
    }

    /**
     * 現在、View がユーザに対し見えている状態かを判定します。
     *
     * @return true: VISIBLE と判定した場合。false: 上記以外。
     */
    public final boolean isVisible()
    {
        final android.view.View view = this.getView();
        return (view != null && view.getVisibility() == android.view.View.VISIBLE);
    }

    /**
     * 現在のユーザインターフェイス（UI）スレッドから Visible を指定します。
     *
     * @param animation アニメーションのオブジェクト
     */
    final void showWithAnimation(final android.view.animation.Animation animation)
    {
        final android.view.View view = this.getView();
        if (view != null)
        {
            // showView returns false when the view is already VISIBLE. A repeated show therefore
            // fires no listener call and no animation, but still updates lastShowTime.
            if (VisibilityToggler.showView(view))
            {
                if (animation == null)
                {
                    if (this.listener != null)
                    {
                        this.listener.onVisibilityChanged(view, view.getVisibility());
                    }
                }
                else
                {
                    if (this.listener != null)
                    {
                        // Attached only when a listener exists; ToggleAnimationListener reports
                        // the visibility at animation end and then removes itself from the
                        // animation.
                        animation.setAnimationListener(this.animationListener);
                    }
                    // The view is already VISIBLE when the animation starts.
                    view.startAnimation(animation);
                }
            }

            this.lastShowTime = android.os.SystemClock.uptimeMillis();
        }
    }

    /**
     * 現在のユーザインターフェイス（UI）スレッドから Gone を指定します。
     *
     * @param animation アニメーションのオブジェクト
     */
    final void hideWithAnimation(final android.view.animation.Animation animation)
    {
        final android.view.View view = this.getView();
        if (view != null)
        {
            // The view is set to GONE before any hide animation starts; the listener hears only of
            // an actual change.
            if (VisibilityToggler.hideView(view))
            {
                if (animation == null)
                {
                    if (this.listener != null)
                    {
                        this.listener.onVisibilityChanged(view, view.getVisibility());
                    }
                }
                else
                {
                    if (this.listener != null)
                    {
                        animation.setAnimationListener(this.animationListener);
                    }
                    view.startAnimation(animation);
                }
            }

            // Recorded even when the view was already gone, which pushes back the earliest time a
            // delayed show can run.
            this.lastHideTime = android.os.SystemClock.uptimeMillis();
        }
    }

    /**
     * 指定された View を非表示にする。
     *
     * @param view 非表示化する View のオブジェクト。
     * @return true: 非表示にした場合。false: 既に非表示だった場合。
     */
    public static final boolean hideView(final android.view.View view)
    {
        // A null view is ignored and reported as unchanged; callers use the result to decide
        // whether to notify.
        if (view != null && view.getVisibility() != android.view.View.GONE)
        {
            view.setVisibility(android.view.View.GONE);
            return true;
        }
        return false;
    }

    /**
     * 指定された View を表示する。
     *
     * @param view 表示状態にする View のオブジェクト。
     * @return true: 表示状態にした場合。false: 既に表示状態だった場合。
     */
    public static final boolean showView(final android.view.View view)
    {
        // Any state other than VISIBLE, INVISIBLE included, is changed and counts as a change.
        if (view != null && view.getVisibility() != android.view.View.VISIBLE)
        {
            view.setVisibility(android.view.View.VISIBLE);
            return true;
        }
        return false;
    }
}
