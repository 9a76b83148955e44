/*
 * Keypad that differs from its parent only in the layout it inflates; the parent constructor reads
 * getKeypadLayout(), so the override returns a constant.
 */
package jp.quatenex.line.barato.paidcall.view;

import android.content.Context;
import android.util.AttributeSet;
import unnamed.LayoutResources;


public class LineOutKeypadButtonView extends KeypadButtonView {

    public LineOutKeypadButtonView(Context context) {
        super(context);
    }
    
    public LineOutKeypadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected final int getKeypadLayout() {
        return LayoutResources.line_out_keypad_buttons;
    }
}
