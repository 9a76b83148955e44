package jp.quatenex.line.barato.common;

/**
 * Asked by CommonManager about the app's state before it shows or does something.
 */
public interface AppStateCallback {
    /** Whether no push popup is showing. */
    boolean isPushDialogHidden();

    /** Whether the state applies now, e.g. a call is going on. */
    boolean isEnabled();
}
