/*
 * Categories that TransactionRecord.fromPayment assigns to coin history entries, with OTHERS as
 * fallback.
 */
package jp.quatenex.line.barato.model;

public enum HistoryCategory {

    USE, PURCHASE, CS_CANCEL, CS_PAYMENT, EVENT, OTHERS
}
