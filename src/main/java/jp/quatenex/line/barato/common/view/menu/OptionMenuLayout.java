package jp.quatenex.line.barato.common.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A screen's root that can drop down an option menu over its content, at the top right: the
 * header's menu button opens and closes it, and picking an item closes it. While disabled, the
 * menu stays closed.
 */
public class OptionMenuLayout extends FrameLayout {

    /** Told which item (by the id it was given) was picked. */
    public interface OnItemSelectedListener {
        void onItemSelected(int itemId);
    }

    private LinearLayout menu;

    public OptionMenuLayout(Context context) {
        super(context);
    }

    public OptionMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The items as (id, text resource) pairs, top to bottom. */
    public void setOptionMenu(List<Pair<Integer, Integer>> items, final OnItemSelectedListener listener) {
        if (menu != null) {
            removeView(menu);
        }
        menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        for (final Pair<Integer, Integer> item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.second);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.setVisibility(GONE);
                    listener.onItemSelected(item.first);
                }
            });
            menu.addView(row);
        }
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void toggleOptionMenu() {
        if (menu != null) {
            menu.bringToFront();
            menu.setVisibility(menu.getVisibility() == VISIBLE || !isEnabled() ? GONE : VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled && menu != null) {
            menu.setVisibility(GONE);
        }
    }
}
