package jp.quatenex.line.barato.activity.chathistory.list.msg;

/**
 * What a tap on a file message shares: the message, its sender, and the file's name, size and
 * storage location.
 */
final class FileInfo {
    final long messageId;
    final String senderName;
    final String fileName;
    final long fileSize;
    final String obsPop;

    FileInfo(long messageId, String senderName, String fileName, long fileSize, String obsPop) {
        this.messageId = messageId;
        this.senderName = senderName;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.obsPop = obsPop;
    }
}
