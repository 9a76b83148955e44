/*
 * Declares an empty final class with no fields or methods.
 */
package jp.quatenex.myhome.android.activity.timeline;

public final class TimelinePlaceholder
{
}
