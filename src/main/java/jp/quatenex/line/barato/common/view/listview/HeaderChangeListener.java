/*
 * Callbacks that ExRefreshableListView fires only while its long pull-down mode is on.
 */
package jp.quatenex.line.barato.common.view.listview;

public interface HeaderChangeListener {
	public void onRefreshStart();

	public void onRefreshReset();

	public void onRefreshEnd();
}
