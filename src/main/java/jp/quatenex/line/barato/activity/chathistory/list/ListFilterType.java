/*
 * A public enum of three constants, with no fields or methods.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

public enum ListFilterType
{
	BLOCK,
	NOT_FRIEND,
	INVISIBLE;
}
