/*
 * Names the kinds of main-screen event that ListenerRegistry.dispatch passes to each
 * MainEventListener.
 */
package jp.quatenex.line.barato.activity.main;

public enum MainEvent
{
	TAP_SELECTED,
	TAP_CHANGED,
	TOP_MENU_SELECTED,
	TOP_MENU_CANCELED,
	DISPLAY_PROFILE_POPUP
}
