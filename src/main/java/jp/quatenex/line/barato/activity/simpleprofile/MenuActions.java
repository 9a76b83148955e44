/*
 * Callbacks for the copy and share entries of a menu.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

public interface MenuActions {
	void onCopy();
	void onShare();
}
