package jp.quatenex.line.barato.activity.search;

import java.util.Arrays;
import java.util.LinkedHashSet;

import jp.quatenex.line.barato.activity.chatlist.ChatListController;
import jp.quatenex.line.barato.activity.friendlist.FriendListFragment;

import unnamed.OperationType;

/**
 * The events after which the main search searches again: those that change the friend list or
 * the chat list, each once.
 */
final class ThemeTargetSet extends LinkedHashSet<OperationType> {

    private static final long serialVersionUID = 1L;

    ThemeTargetSet() {
        addAll(Arrays.asList(FriendListFragment.THEME_TARGETS));
        addAll(Arrays.asList(ChatListController.THEME_TARGETS));
    }
}
