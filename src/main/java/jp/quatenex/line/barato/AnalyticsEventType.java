package jp.quatenex.line.barato;

/**
 * Background events of the app itself, which AnalyticsTracker sends apart from screens and clicks.
 */
public enum AnalyticsEventType {
    /** A batch of server operations was fetched and run. */
    FETCH_OP
}
