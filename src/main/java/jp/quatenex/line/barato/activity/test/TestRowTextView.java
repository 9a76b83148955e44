/*
 * Builds a white, vertically centred text row that shows a default string and records the index it
 * was created for. The viewer activity is stored alongside it, while the separate Context backs
 * the view.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class TestRowTextView extends TextView {
    final TestDatabaseViewerActivity activity;
    public int position = 0;
    
    public TestRowTextView(final TestDatabaseViewerActivity activity, Context context, int position) {   
        super(context);
        this.activity = activity;
        this.position = position;

        String defaultText = activity.getString(2131168343);
        setText(defaultText);

        // setTextSize(float) uses scaled pixels, but setPadding takes raw pixels, so the padding
        // does not scale with screen density.
        setTextSize(20f);
        setPadding(5, 5, 5, 5);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);

    }
}
