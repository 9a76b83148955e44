/*
 * Four copy choices: COPY_TO_CLIPBOARD, USER_MID, GROUP_MID and ROOM_MID.
 */
package jp.quatenex.line.barato.activity.test;

public enum ViewerCopyType {
	COPY_TO_CLIPBOARD,
	USER_MID,
	GROUP_MID,
	ROOM_MID;
}
