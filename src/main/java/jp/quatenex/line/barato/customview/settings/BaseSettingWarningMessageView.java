package jp.quatenex.line.barato.customview.settings;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * A warning text at the top of a settings screen; the kind chooses the message (0: the key
 * fingerprint screens' warning).
 */
public class BaseSettingWarningMessageView extends LinearLayout
{

    private static final int[] MESSAGES = { R.string.security_finger_print_warning };

    public BaseSettingWarningMessageView(Context context, byte kind)
    {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView message = new TextView(context);
        message.setText(MESSAGES[kind < MESSAGES.length ? kind : 0]);
        message.setTextColor(0xFFB3261E);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        int pad = (int) (14 * density);
        message.setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFFFFF4E5);
        addView(message, new LayoutParams(-1, -2));
    }
}
