/*
 * Lists the three kinds of chat a ChatSummary type can take.
 */
package jp.quatenex.line.barato.model;

public enum ChatType {

    SINGLE, ROOM, GROUP
}
