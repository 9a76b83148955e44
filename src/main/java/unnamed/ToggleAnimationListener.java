package unnamed;

/**
 * Reports the end of a show or hide animation to the owner's listener, passing the view's current
 * visibility.
 */
final class ToggleAnimationListener implements android.view.animation.Animation.AnimationListener
{

    private VisibilityToggler owner;

    /**
     * コンストラクタ。
     *
     * @param owner 所有クラス。
     */
    ToggleAnimationListener(final VisibilityToggler owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * After detach, ending animations report nothing.
     */
    final void detach()
    {
        this.owner = null;
    }

    /**
     * アニメーション開始時に呼ばれる。
     *
     * @param animation The animation which was started.
     */
    @Override
    public final void onAnimationStart(final android.view.animation.Animation animation)
    {
    }

    /**
     * アニメーション終了時に呼ばれる。
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public final void onAnimationEnd(final android.view.animation.Animation animation)
    {
        if (this.owner != null)
        {
            final android.view.View view = this.owner.getView();
            if (this.owner.listener != null && view != null)
            {
                this.owner.listener.onVisibilityChanged(view, view.getVisibility());
            }
            // The handler caches and reuses its Animation objects, so this listener is unhooked
            // after each run.
            animation.setAnimationListener(null);
        }
    }

    /**
     * アニメーション繰り返しが呼び出されたとき。
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public final void onAnimationRepeat(final android.view.animation.Animation animation)
    {
    }
}
