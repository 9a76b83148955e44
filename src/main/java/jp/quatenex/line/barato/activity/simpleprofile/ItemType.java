/*
 * Row kinds: text message, location, sticker, image, and a loading placeholder.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

enum ItemType {
	MESSAGE,
	LOCATION,
	STICKER,
	IMAGE,
	LOADING;
}
