/*
 * TextView that converts sticon codes in its text through a StickonTextWatcher created in every
 * constructor, and forwards cache settings to that watcher.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.line.barato.customview.JellyBeanSpanFixTextView;

public class SticonTextView extends JellyBeanSpanFixTextView {
    StickonTextWatcher watcher;

    public SticonTextView(Context context) {
        super(context);
        init();
    }

    public SticonTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SticonTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        this.watcher = new StickonTextWatcher(this);
    }

    /**
     * Selects which per-type cache stores this view's fully loaded texts.
     */
    public void setUsedType(StickonUsageType stickonUsageType) {
        this.watcher.setUsedType(stickonUsageType);
    }

    /**
     * Passing true stops this view's texts from being read from or written to that cache.
     */
    public void setNoCache(boolean noCache) {
        this.watcher.setNoCache(noCache);
    }
}
