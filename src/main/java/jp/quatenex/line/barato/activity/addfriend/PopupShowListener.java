/*
 * Records one tracker event each time a recommendation popup is shown. It is attached only to
 * recommend dialogs, and the dialog argument is not used.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

import unnamed.AnalyticsTracker;

final class PopupShowListener
    implements DialogInterface.OnShowListener
{
	final RecommendedItemClickListener owner;
	
	PopupShowListener(RecommendedItemClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onShow(DialogInterface dialog)
	{
		AnalyticsTracker.getInstance().track("friendpopup_recommendation");
	}
}
