/*
 * The two layout modes between which ChatHistoryRowView.setState switches width and padding.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

enum RowState
{
	NORMAL, SPAMMER
}
