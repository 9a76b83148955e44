package jp.quatenex.line.barato.common;

import unnamed.ViewUtil;

/**
 * Base of the call screens that are plain activities (on-air, paid call and its guides).
 */
public abstract class CallBaseActivity extends CommonBaseActivity {

    /**
     * Lets the screen's bitmaps go once it is destroyed.
     */
    protected void releaseResources() {
        ViewUtil.releaseView(getWindow().getDecorView());
    }
}
