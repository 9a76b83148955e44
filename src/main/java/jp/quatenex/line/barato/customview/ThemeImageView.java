/*
 * Plain ImageView subclass with no added behaviour; the two-argument constructor passes a default
 * style of 0 to the three-argument one.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThemeImageView extends ImageView {
    public ThemeImageView(Context context) {
        super(context);
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
