package jp.quatenex.line.barato.activity.chathistory;

// SKELETON
public class ActionViewHolder {
}
