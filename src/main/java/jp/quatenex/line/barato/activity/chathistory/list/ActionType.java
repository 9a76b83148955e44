/*
 * Tags for spam-block row buttons; ActionClickListener acts on four of them.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

enum ActionType
{
	BLOCK, UNBLOCK, ADD, SPAM, NONE;
}
