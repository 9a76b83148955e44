/*
 * Lists the two tags under which WakeLockScheduler tracks holds.
 */
package jp.quatenex.line.barato;

public enum WakeLockTag {
	INACTIVE_REGULAR_EVENT_MANAGER, FETCH_OP;
}
