/*
 * Binds nearby-spot search results to list rows, each showing a category icon, the name with the
 * search query highlighted, the phone number without hyphens, the distance from the session's last
 * known location and the account markers. Rows reuse their views through a SpotViewHolder stored
 * in the view tag. Each row gets two listeners, SpotRowClickListener for the content area and
 * SpotItemClickListener for the call button, both given the row's item, its position and whether
 * it has a mid. setQuery supplies the keyword used for highlighting, which SpotItemClickListener
 * also reads for its analytics event.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;

public final class NearbySpotAdapter extends ArrayAdapter
{
	static String appId = null;
	static String uriScheme = null;
	private LayoutInflater inflater;
	private int itemLayoutRes;
	Context context;
	String query;
	/**
	 * Both Location fields are reused and overwritten on every getView call, so their values only
	 * hold within one call.
	 */
	private Location pointLocation = new Location("point");

	private Location currentLocation = new Location("currentPoint");

	static
	{
		if ((AppConfig3.phase == AppPhase.ALPHA) || (AppConfig3.phase == AppPhase.BETA))
		{
			appId = "YOUR_BETA_CHANNEL_ID";
			uriScheme = "lineb://ch/";
		}
		else
		{
			appId = "YOUR_CHANNEL_ID";
			uriScheme = "line://ch/";
		}
	}

	public NearbySpotAdapter(Context context, int layoutRes, ArrayList spots)
	{
		super(context, layoutRes, spots);
		this.context = context;
		this.itemLayoutRes = layoutRes;
		this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		SpotInfo item = (SpotInfo)getItem(position);
		SpotViewHolder viewHolder;
		if (view == null)
		{
			view = this.inflater.inflate(this.itemLayoutRes, parent, false);
			viewHolder = new SpotViewHolder(view);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (SpotViewHolder)view.getTag();
		}
		try
		{
			// Any failure looking up the category icon, such as a null category, falls back to the
			// generic spot icon.
			viewHolder.iconView.setImageResource(item.category.getIconResId());
		}
		catch (Exception e) {
			viewHolder.iconView.setImageResource(DrawableIds.linecall_spotdb_icon03_etc);
		}
		TextView nameView = viewHolder.nameView;
		CharSequence str = item.name;
		if (StringUtils.isNotEmpty(this.query))
			str = ChargeTextUtil.highlightKeyword(this.context, this.query, item.name);
		nameView.setText(str);
		viewHolder.phoneView.setText(item.phone != null ? item.phone.replaceAll("-", "") : "");

		this.pointLocation.setLatitude(item.latitude);
		this.pointLocation.setLongitude(item.longitude);
		PaidCallSession localPaidCallSession = PaidCallSession.getInstance();
		Location lastLocation = localPaidCallSession.getSessionData().lastLocation;

		// Without a last location, no distance is shown.
		int distance = -1;
		if (lastLocation != null)
		{
			this.currentLocation.setLatitude(lastLocation.getLatitude());
			this.currentLocation.setLongitude(lastLocation.getLongitude());
			// distanceTo gives meters as a float, and the cast drops the fraction, so 849.7
			// becomes 849.
			distance = (int)this.currentLocation.distanceTo(this.pointLocation);
		}
		viewHolder.distanceView.setText(getDisplayDistance(distance));
		viewHolder.featuredBadge.setVisibility(item.freePhoneCallable ? 0 : 8);

		boolean isLineAccount = StringUtils.isNotEmpty(item.mid);
		// 0 and 8 are View.VISIBLE and View.GONE, so the four account views show only when the
		// spot has a non-empty mid.
		int i = isLineAccount ? 0 : 8;
		viewHolder.lineAccountIcon.setVisibility(i);
		viewHolder.lineAccountDivider.setVisibility(i);
		viewHolder.lineAccountButton.setVisibility(i);
		viewHolder.lineAccountText.setVisibility(i);
		viewHolder.contentView.setOnClickListener(new SpotRowClickListener(this, isLineAccount, item, position));

		viewHolder.callButton.setOnClickListener(new SpotItemClickListener(this, item, isLineAccount, position));
		return view;
	}

	/**
	 * Formats a distance in meters as "m" below 1000 and as "km" from 1000 on; negative gives "".
	 */
	private static String getDisplayDistance(int distance)
	{
		if (distance < 0)
			return "";
		StringBuilder builder = new StringBuilder();
		// With the pattern ".#", 1234 meters gives 1.234 and prints "1.2km", 1000 prints "1km",
		// and 850 prints "850m".
		NumberFormat format = new DecimalFormat(".#");
		if (distance >= 1000)
		{
			builder.append(format.format(distance / 1000.0F));
			builder.append("km");
		}
		else
		{
			builder.append(format.format(distance));
			builder.append("m");
		}
		return builder.toString();
	}

	public final void setQuery(String query)
	{
		this.query = query;
	}
}
