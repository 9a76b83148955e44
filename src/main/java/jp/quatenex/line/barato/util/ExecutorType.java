/*
 * Keys for the per-type executors; ThreadPoolManager indexes its arrays by ordinal.
 */
package jp.quatenex.line.barato.util;

public enum ExecutorType {
    LEGY_RESPONSE,
    LEGY_REQUEST,
    LEGY_COMMON,
    BASEACTIVITY,
    TALK_OPERATION,
    PUSH_SERVICE,
}
