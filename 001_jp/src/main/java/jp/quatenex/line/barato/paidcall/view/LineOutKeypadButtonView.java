package jp.quatenex.line.barato.paidcall.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ResLayout;

public class LineOutKeypadButtonView extends KeypadButtonView {

    public LineOutKeypadButtonView(Context context) {
        super(context);
    }
    
    public LineOutKeypadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected final int getKeypadLayout() {
        return ResLayout.line_out_keypad_buttons;
    }
}
