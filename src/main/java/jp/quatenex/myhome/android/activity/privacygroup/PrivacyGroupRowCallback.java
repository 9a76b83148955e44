/*
 * Receives a row's tap and move start, each identified by row position.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

public interface PrivacyGroupRowCallback
{

    public abstract void onItemClick(int i);

    public abstract void onMoveStart(int i);
}
