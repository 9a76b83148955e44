/*
 * Lists the three sources a history item can be tagged with.
 */
package jp.quatenex.line.barato.common.access;

public enum HistorySource {

    LINE, GROUPBOARD, MYHOME;
}
