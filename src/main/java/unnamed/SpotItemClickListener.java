/*
 * Starts a paid call to a nearby spot from the call button of a NearbySpotAdapter row and reports
 * the click with the search context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;

final class SpotItemClickListener implements View.OnClickListener
{
	final NearbySpotAdapter adapter;
	final SpotInfo item;
	final boolean isLineAccount;
	final int position;
	
	SpotItemClickListener(NearbySpotAdapter adapter, SpotInfo item, boolean isLineAccount, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.isLineAccount = isLineAccount;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		if (!VoipManager.isLoggedIn())
		{
			DialogUtils.showChargeError(adapter.context);
		}
		else
		{
			// The spot's dial code is turned into a country label that goes to createCallIntent,
			// and the category name is passed both there and as the call_spot_category extra.
			String str = CountryCodes.getCountryByDialCode(item.countryAreaCode).label;
			Intent localIntent = PaidCallActivity.createCallIntent(adapter.context, str, item.phone, item.name, item.category.getName());
			if (localIntent != null)
			{
				CallManager.getInstance().prepare();
				localIntent.putExtra("call_spot_category", item.category.getName());
				localIntent.putExtra("image_type", PhotoImageType.SPOT.getCode());
				adapter.context.startActivity(localIntent);
			}
		}
		// Sent on every click, logged in or not, with the adapter's current query, LINE_AT or
		// NORMAL by isLineAccount, the row position, and the coordinates formatted with Locale.US
		// to seven decimals, so 35.6812 and 139.7671 give "35.6812000,139.7671000".
		EventReporter.newBuilder(AnalyticsEvent.CALL_SPOT_SEARCH_RESULT_DETAIL_CLICK).putParam(EventParam.CALL_SPOT_SEARCH_QUERY, adapter.query).putParam(EventParam.CALL_SPOT_SEARCH_RESULT_TARGET_TYPE, (this.isLineAccount ? SpotTargetType.LINE_AT : SpotTargetType.NORMAL).name()).putParam(EventParam.CALL_SPOT_SEARCH_RESULT_TARGET_INDEX, String.valueOf(this.position)).putParam(EventParam.CALL_SPOT_SEARCH_RESULT_TARGET_COORDINATE, String.format(Locale.US, "%.7f,%.7f", new Object[] { Double.valueOf(this.item.latitude), Double.valueOf(this.item.longitude) })).send();
	}
}
