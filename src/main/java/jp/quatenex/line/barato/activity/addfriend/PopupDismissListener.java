/*
 * When a profile popup closes, this sets refreshOnPause back to true, undoing the false that
 * RecommendedItemClickListener sets just before showing the popup.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

final class PopupDismissListener
    implements DialogInterface.OnDismissListener
{
	final RecommendedItemClickListener owner;
	
	PopupDismissListener(RecommendedItemClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		owner.activity.refreshOnPause = true;
	}
}
