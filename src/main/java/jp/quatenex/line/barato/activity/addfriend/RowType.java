/*
 * Names three row kinds for the buddy list: section titles, buddies and loading status.
 */
package jp.quatenex.line.barato.activity.addfriend;

public enum RowType
{
	TITLE, BUDDY, LOADING_STATUS
}
