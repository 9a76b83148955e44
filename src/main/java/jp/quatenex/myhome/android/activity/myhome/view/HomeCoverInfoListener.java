/*
 * Callbacks from HomeCoverInfoView for a tap on the cover image and for a tap on the name,
 * verified icon or post count.
 */
package jp.quatenex.myhome.android.activity.myhome.view;

public abstract interface HomeCoverInfoListener
{
    public abstract void onInfoClick();

    public abstract void onCoverClick();
}
