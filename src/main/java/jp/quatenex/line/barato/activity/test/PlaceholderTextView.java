/*
 * A text cell for the database viewer that shows a prompt string and remembers a row index given
 * at construction.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

final class PlaceholderTextView extends TextView
{
    public int index;
    final TestDatabaseViewerActivity activity;

    public PlaceholderTextView(final TestDatabaseViewerActivity activity, final Context context, final int index)
    {
        super(context);
        this.index = 0;
        this.activity = activity;
        // index is first reset to 0 and then set to the given value; the text, 20sp size, 5px
        // padding and white background are fixed.
        this.index = index;
        this.setText(activity.getString(R.string.press_menu_touch_enter_return));
        this.setTextSize(20F);
        this.setPadding(5, 5, 5, 5);
        this.setBackgroundColor(0xFFFFFFFF);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }
}
