/*
 * Receives the BuddyRow behind a clicked title or buddy row in BuddyListAdapter.
 */
package jp.quatenex.line.barato.activity.addfriend;

public interface RowClickCallback
{
	public void onClick(final BuddyRow row);
}
