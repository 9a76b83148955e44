/*
 * Per-row click data that LinkMessageViewHolder2 stores as its root view's tag.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

final class LinkData {
	public String fallbackUrl;
	public String linkUrl;
	public String marketUrl;
	public String packageName;
	public String thumbnailId;
}
