/*
 * Callback the length filter calls whenever an edit exceeds its limit.
 */
package jp.quatenex.myhome.android.activity.userrecall;

public interface UserRecallLimitListener
{

    public abstract void onLimitExceeded();
}
