package jp.quatenex.line.barato.common;

import unnamed.ViewUtil;

/**
 * Base of the call screens that are plain activities (on-air, paid call and its guides).
 */
public abstract class CallBaseActivity extends CommonBaseActivity {

    /**
     * A call screen opens over whatever is shown, from a push too, with its own task flags (its
     * intents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY): the launch policy is not run for it.
     */
    protected CallBaseActivity() {
        lockCheckEnabled = false;
    }


    /**
     * Lets the screen's bitmaps go once it is destroyed.
     */
    protected void releaseResources() {
        ViewUtil.releaseView(getWindow().getDecorView());
    }
}
