/*
 * Actions a StickerTaskRunner can be built with, one per task.
 */
package jp.quatenex.line.barato.activity.test;

public enum StickerTaskType {
    SYNC_MYSTICKER, SYNC_PACKAGE, REMOVE, RESET, EXPIRE, RESET_NEW_STICKER;
}
