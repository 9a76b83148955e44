package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.line.barato.model.ChatMessage;

import unnamed.ContentType;

/**
 * What an image row knows about its message's image: the message's server and local ids, the
 * image's object id, the kind of content, whether it expired and whether the user sent it.
 */
final class ImageRequestInfo {
    String serverMessageId;
    long localId;
    ContentType contentType;
    String objectId;
    boolean expired;
    boolean sent;
    ChatMessage message;

    ImageRequestInfo() {
    }

    ImageRequestInfo(String serverMessageId, String objectId, long localId, ChatMessage message) {
        this.serverMessageId = serverMessageId;
        this.objectId = objectId;
        this.localId = localId;
        this.message = message;
    }
}
