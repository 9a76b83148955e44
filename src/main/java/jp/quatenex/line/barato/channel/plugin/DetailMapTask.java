package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.location.LocationNavigator;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.util.GeoUtils;

import unnamed.StringUtils;

/**
 * Shows the place the page gave in a map app, labelled with its title, or with the user's nickname
 * when the place has no title.
 */
final class DetailMapTask implements Runnable
{
	final NativeUI nativeUI;
	final String nickName;
	final String title;
	final String address;
	final double latitude;
	final double longitude;

	DetailMapTask(NativeUI nativeUI, String nickName, String title, String address, double latitude, double longitude)
	{
		this.nativeUI = nativeUI;
		this.nickName = nickName;
		this.title = title;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void run()
	{
		String name = StringUtils.isNotEmpty(title) ? title : nickName;
		LocationNavigator.openLocation(nativeUI.cordova.getActivity(),
				new Location(name, address, null, GeoUtils.toPoint(latitude, longitude)));
	}
}
