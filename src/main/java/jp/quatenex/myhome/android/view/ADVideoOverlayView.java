package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

/**
 * What covers a video that has played to its end: the button that replays it, and the video's
 * function button (its icon and label).
 */
public class ADVideoOverlayView extends LinearLayout {

    private final Button replayButton;
    private final Button functionButton;

    public ADVideoOverlayView(Context context) {
        this(context, null);
    }

    public ADVideoOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        replayButton = new Button(context);
        replayButton.setText(R.string.retry);
        addView(replayButton);
        functionButton = new Button(context);
        addView(functionButton);
    }

    /** The function button's icon and label; an empty label hides the button. */
    public void setFunctionBtnRes(int iconRes, String label) {
        functionButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        functionButton.setText(label);
        functionButton.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setFunctionBtnClickListener(View.OnClickListener listener) {
        functionButton.setOnClickListener(listener);
    }

    public void setReplayBtnClickListener(View.OnClickListener listener) {
        replayButton.setOnClickListener(listener);
    }
}
