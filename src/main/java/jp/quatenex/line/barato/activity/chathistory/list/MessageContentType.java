package jp.quatenex.line.barato.activity.chathistory.list;

/**
 * The kind of file that a selected message keeps on the device.
 */
public enum MessageContentType {
    IMAGE, VIDEO, AUDIO, FILE
}
