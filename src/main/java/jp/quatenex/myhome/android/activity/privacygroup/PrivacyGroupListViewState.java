package jp.quatenex.myhome.android.activity.privacygroup;

/**
 * Which part of the shared group list screen is showing.
 */
public enum PrivacyGroupListViewState {
    /** Loading */
    LOADING,
    /** Show Content */
    CONTENT,
    /** Empty message */
    EMPTY,
    /** Show Error */
    ERROR
}
