/*
 * Selects the branch DataResetTask.runAction takes: delete badges, or clear them and refresh.
 */
package jp.quatenex.line.barato.activity.test;

public enum DataTaskAction {
    RESET,
    RELOAD;
}
