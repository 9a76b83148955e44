/*
 * Catches the back key before the input method consumes it and offers the release to the hosting
 * activity's handleKeyEvent. This happens only when the context is one of four activity types. A
 * true result consumes the event; otherwise default handling, such as hiding the keyboard,
 * continues.
 */
package jp.quatenex.line.barato.paidcall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;
import jp.quatenex.line.barato.paidcall.activity.CountryCodeActivity;
import jp.quatenex.line.barato.paidcall.activity.PriceTableActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotSearchActivity;

public class SearchEditText extends EditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key-up is offered; the matching key-down always goes to the superclass.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Matching uses instanceof on getContext itself, so a context wrapping one of
                // these activities matches none of the branches.
                if (getContext() instanceof CountryCodeActivity) {
                    if (((CountryCodeActivity) getContext()).handleKeyEvent(event)) {
                        return true;
                    }
                } else if (getContext() instanceof PaidCallMainActivity) {
                    if (((PaidCallMainActivity) getContext()).handleKeyEvent(event)) {
                        return true;
                    }
                } else if (getContext() instanceof PriceTableActivity) {
                    if (((PriceTableActivity) getContext()).handleKeyEvent(event)) {
                        return true;
                    }
                } else if (getContext() instanceof SpotSearchActivity) {
                    if (((SpotSearchActivity) getContext()).handleKeyEvent(event)) {
                        return true;
                    }
                }
            }
        }
        // Reached for other keys, the key-down, an unmatched context, or a handler that returned
        // false.
        return super.onKeyPreIme(keyCode, event);
    }
}
