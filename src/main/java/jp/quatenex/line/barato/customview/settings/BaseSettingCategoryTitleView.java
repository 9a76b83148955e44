package jp.quatenex.line.barato.customview.settings;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The heading over a group of setting rows.
 */
public class BaseSettingCategoryTitleView extends LinearLayout
{

    public BaseSettingCategoryTitleView(Context context, int titleId)
    {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView title = new TextView(context);
        title.setText(titleId);
        title.setTextColor(0xFF6F7A88);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        int pad = (int) (14 * density);
        title.setPadding(pad, (int) (16 * density), pad, (int) (6 * density));
        setBackgroundColor(0xFFF2F3F5);
        addView(title, new LayoutParams(-1, -2));
    }
}
