/*
 * Listener interface with one no-argument onDismiss callback.
 */
package jp.quatenex.line.barato.customview;

public interface OnCloseListener {
    void onDismiss();
}
