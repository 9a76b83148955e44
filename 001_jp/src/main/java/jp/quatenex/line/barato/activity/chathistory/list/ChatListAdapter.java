package jp.quatenex.line.barato.activity.chathistory.list;

// SKELETON
public class ChatListAdapter {
}
