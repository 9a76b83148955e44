package jp.quatenex.line.barato.activity.group;

public class ChatHistoryPanel {
}
