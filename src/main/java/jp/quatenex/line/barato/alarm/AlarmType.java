/*
 * Lists the alarm kinds. Each ordinal is stored in scheduled broadcasts and request codes, so the
 * order must stay fixed.
 */
package jp.quatenex.line.barato.alarm;

public enum AlarmType
{
  FETCH_OP_SCHEDULER,
  RECEIVE_OP_PROCESSOR,
  AUTO_RESEND_TIMEOUT,
  AUTO_RESEND_NEXT_RETRY,
  POLLING_STATE_CHECKER,
  FETCH_OP_TIMEOUT_FOR_PUSH,
  SYNCHRONIZE_ADDRESSBOOK,
  BG_POLLING_TIMEOUT
}
