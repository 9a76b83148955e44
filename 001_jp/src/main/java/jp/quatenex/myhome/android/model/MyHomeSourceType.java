package jp.quatenex.myhome.android.model;

/**
 * Where a home or timeline screen was opened from; sent to the home server by name.
 */
public enum MyHomeSourceType {
    UNDEFINED, TIMELINE, PUSH, TALKROOM, TALKROOM_HOME
}
