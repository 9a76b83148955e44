package jp.quatenex.line.barato.common;

/**
 * Base of the call screens that hold fragments (the free call screen, the paid-call tabs).
 */
public abstract class CallBaseFragmentActivity extends CommonBaseFragmentActivity {

    /**
     * A call screen opens over whatever is shown, from a push too, with its own task flags (its
     * intents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY): the launch policy is not run for it.
     */
    protected CallBaseFragmentActivity() {
        lockCheckEnabled = false;
    }

}
