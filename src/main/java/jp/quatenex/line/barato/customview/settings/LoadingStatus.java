package jp.quatenex.line.barato.customview.settings;

/**
 * Where a setting row's loading of its value stands.
 */
public enum LoadingStatus {
    LOADING,
    COMPLETE,
    RETRY
}
