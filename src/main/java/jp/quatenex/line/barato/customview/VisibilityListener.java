package jp.quatenex.line.barato.customview;

/**
 * Told whenever the input of a RegistrationTextView turns acceptable to its checker or stops
 * being so.
 */
public interface VisibilityListener {
    void onStateChanged(boolean acceptable);
}
