package jp.quatenex.myhome.android.activity.privacygroup;

/**
 * Which part of the member selection screen is showing.
 */
public enum SelectMemberViewState {
    /** Loading */
    LOADING,
    /** Show Content */
    CONTENT,
    /** Show Error */
    ERROR
}
