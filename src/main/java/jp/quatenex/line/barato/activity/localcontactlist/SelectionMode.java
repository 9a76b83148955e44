/*
 * Says whether the invite list allows one selected contact or several at once.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

public enum SelectionMode
{
    SINGLE,
    MULTIPLE
}
