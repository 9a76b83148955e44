/*
 * Kinds of page load that PageLoadRunnable passes to the adapter data.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

public enum LoadType
{
	FIRST, REFRESH, NEXT_PAGE, PREV_PAGE, MOVE_PAGE;
}
