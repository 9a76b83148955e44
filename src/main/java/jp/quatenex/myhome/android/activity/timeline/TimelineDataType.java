/*
 * Kind of entry a TimelineDataCache bundle holds, stored by name under dataType.
 */
package jp.quatenex.myhome.android.activity.timeline;

public enum TimelineDataType
{
    ERROR,
    POST,
    UNDEFINED;
}
