package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.toybox.drawablefactory.DImageView;

/**
 * An image view whose images cross-fade: the loader keeps the image it showed until the next one
 * fades in over it (see MyHomeImageLoader.loadFadingImage).
 */
public class CrossFadingScaleDImageView extends DImageView {

    public CrossFadingScaleDImageView(Context context) {
        super(context);
    }

    public CrossFadingScaleDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
