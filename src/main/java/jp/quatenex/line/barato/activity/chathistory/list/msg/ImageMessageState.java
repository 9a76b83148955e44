/*
 * Plain mutable record of one image message's id, time, content type, file path, error flag and
 * sender flag.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import unnamed.ContentType;

final class ImageMessageState {
    String messageId;
    long timestamp;
    ContentType chatMessage;
    String filePath;
    public boolean hasError;
    boolean isSelf;

    ImageMessageState() {
    }
}
