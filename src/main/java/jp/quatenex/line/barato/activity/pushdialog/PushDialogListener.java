/*
 * Callback for the ListenerRegistry event codes, with an optional payload object.
 */
package jp.quatenex.line.barato.activity.pushdialog;

public interface PushDialogListener {
	void onEvent(int type, Object bundle);

}
