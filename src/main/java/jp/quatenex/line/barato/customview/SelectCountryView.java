package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.line.barato.R;

/**
 * Shown instead of a list that needs a country: says so and offers a button that picks one (the
 * view's click listener).
 */
public class SelectCountryView extends ZeroView {

    public SelectCountryView(Context context) {
        super(context);
        setButtonText(R.string.buddy_select_country);
    }

    public SelectCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonText(R.string.buddy_select_country);
    }
}
