/*
 * Badge kinds; the order matters because handleBadgeResult sends the ordinal.
 */
package jp.quatenex.line.barato.activity.main;

public enum BadgeType
{
    FRIEND,
    TALK,
    TIMELINE_BADGE,
    TIMELINE_HAS_NEW_POST,
    NOTICENTER,
    MORE,
    ADD_FRIEND
}
