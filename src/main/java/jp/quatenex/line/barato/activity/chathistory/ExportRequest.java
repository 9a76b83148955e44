package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatType;

/** One chat to export: its kind, id and name, and whether it is a group. */
final class ExportRequest {

    final ChatType chatType;
    final String chatId;
    final String chatName;
    final boolean isGroup;

    ExportRequest(ChatType chatType, String chatId, String chatName, boolean isGroup) {
        this.chatType = chatType;
        this.chatId = chatId;
        this.chatName = chatName;
        this.isGroup = isGroup;
    }
}
