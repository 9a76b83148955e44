package jp.quatenex.line.barato.activity.chathistory.list.msg;

/**
 * Where a message row's image load stands; INIT before any load was started.
 */
enum LoadState {
    INIT
}
