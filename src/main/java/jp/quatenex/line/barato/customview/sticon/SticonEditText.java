/*
 * EditText that attaches a StickonTextWatcher from every constructor, so sticon codes it receives
 * turn into spans.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SticonEditText extends EditText {
    StickonTextWatcher watcher;

    public SticonEditText(Context context) {
        super(context);
        init();
    }

    public SticonEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SticonEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        // Keeps the default usage type. As an EditText, the view never uses the text cache and
        // keeps one fixed request id.
        this.watcher = new StickonTextWatcher(this);
    }
}
