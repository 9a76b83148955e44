/*
 * Slides a search-bar cancel button in from, and out to, its right edge over 150 ms, and cancels a
 * running slide in the opposite direction first. The two animation fields remember the slide
 * started here in each direction. The attached show and hide listeners receive each animation's
 * events, and the return value tells whether any slide was started.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.VersionUtils;

public class CancelButtonForSearchBar extends ImageView
{
    /**
     * Set when a slide starts here, and nulled here when the opposite direction is requested so a
     * reversal is detected only once.
     */
    Animation showAnimation = null;
    Animation hideAnimation = null;

    public CancelButtonForSearchBar(Context context)
    {
        super(context);

        initContentDescription();
    }

    public CancelButtonForSearchBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initContentDescription();
    }

    public CancelButtonForSearchBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initContentDescription();
    }

    private void initContentDescription()
    {
        setContentDescription(getContext().getString(R.string.accessibility_cancel_search));
    }

    public final boolean animateVisibility(boolean show)
    {
        // 逆方向のアニメーションが実行中であれば取り消す
        boolean show_required = false;
        boolean hide_required = false;
        // Reversal overrides the visibility test below: if a hide slide is running and show is
        // asked, the hide is dropped (cancelled only where the platform supports it) and show is
        // forced even though the view is not GONE.
        if (show && hideAnimation != null) {
            if (VersionUtils.isAnimationCancelSupported()) {
                hideAnimation.cancel();
            }
            hideAnimation = null;
            show_required = true;
        }
        else if (!show && showAnimation != null) {
            if (VersionUtils.isAnimationCancelSupported()) {
                showAnimation.cancel();
            }
            showAnimation = null;
            hide_required = true;
        }

        // Without a reversal, show happens only from GONE and hide only from a non-GONE state;
        // e.g. show=false on a visible button with no running show slide starts a hide, while
        // show=true on a visible button returns false.
        if (show_required || (getVisibility() == View.GONE && show)) {
            // 表示する場合
            TranslateAnimation anim = new TranslateAnimation(getWidth(), 0f, 0f, 0f);
            anim.setDuration(150);
            anim.setInterpolator(new AccelerateInterpolator(1.3f));
            anim.setAnimationListener(new CancelButtonShowListener(this));
            startAnimation(anim);
            showAnimation = anim;
        }
        else if (hide_required || (getVisibility() != View.GONE && !show)) {
            // 表示中の場合だけ隠す
            TranslateAnimation anim = new TranslateAnimation(0f, getWidth(), 0f, 0f);
            anim.setDuration(150);
            anim.setInterpolator(new DecelerateInterpolator(0.8f));
            anim.setAnimationListener(new CancelButtonHideListener(this));
            startAnimation(anim);
            hideAnimation = anim;
        }
        else {
            return false;
        }
        return true;
    }
}
