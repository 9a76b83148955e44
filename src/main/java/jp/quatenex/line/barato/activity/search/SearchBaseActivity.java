/*
 * Base activity for search screens that share location handling. It owns an event bus running on
 * the background executor. It also builds a LocationPermissions controller from that bus and the
 * subclass's search type, and an ImageManager that is paused on pause and cancelled and flushed on
 * destroy. Location results reach subclasses through onLocationReceived. They come straight from
 * the last known location, from coordinates returned in onActivityResult, or later from a
 * LocationEvent that matches this screen's search type.
 */
package jp.quatenex.line.barato.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.linecorp.rxeventbus.EventBus;
import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.ImageManager;
import unnamed.LocationEvent;
import unnamed.LocationPermissions;
import unnamed.MyLocationClickEvent;
import unnamed.SearchTrigger;

public abstract class SearchBaseActivity extends BaseActivity {

	protected Handler handler = new Handler();
	protected LocationPermissions searchController;

	private ImageManager locationUpdater;

	/**
	 * Created with the instance, so getEventBus works even before onCreate runs.
	 */
	private final EventBus eventBus = new EventBus(BackgroundExecutor.getExecutor());

	/**
	 * Used both to build the controller and to drop LocationEvents meant for other search types.
	 */
	protected abstract SearchType getSearchType();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		searchController = new LocationPermissions(this, handler, eventBus, getSearchType());

		locationUpdater = new ImageManager(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (locationUpdater != null) {
			locationUpdater.pauseAll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (locationUpdater != null) {
			locationUpdater.cancelAll();
			locationUpdater.flushAll();
		}

		// searchController is set in onCreate, so this step assumes onCreate completed.
		searchController.release();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && data != null) {

			// Coordinates arrive as integers in millionths of a degree, so dividing by 1E6 turns
			// 35681236 into 35.681236.
			double latitude = data.getExtras().getInt("latitude") / 1E6;
			double longitude = data.getExtras().getInt("logitude") / 1E6;

			onLocationReceived(new SearchTrigger(latitude, longitude, false));
		} else if (requestCode == 2) {
			// For request 2, a location is fetched only if the controller now reports that
			// location is available.
			if (searchController.isLocationAvailable()) {
				requestLocation();
			}
		}
	}

	/**
	 * Hook for subclasses; the base class does nothing with the location.
	 */
	protected void onLocationReceived(SearchTrigger location) {

	}

	/**
	 * 現在地ボタンのクリック時に通知をもらう
	 *
	 * @param event MyLocationClickEvent
	 */
	@Subscribe(subscriberType = SubscriberType.MAIN)
	public void ypAddressMyLocationClick(MyLocationClickEvent event) {
		// The my-location button goes through the same check as a request 2 result.
		requestLocation();
	}

	private void requestLocation() {
		SearchTrigger location = LocationPermissions.getLastLocation();

		// When agreement or a location setting is still needed and the controller starts an
		// update, the result arrives later through onLocationEvent; otherwise the last known
		// location is handed over at once, as it is.
		if ((LocationPermissions.isAgreementRequired() || LocationPermissions.isLocationSettingRequired()) && searchController.requestLocationUpdate()) {
			// 以下イベントを待つ。
			// 下記メソッド  public void onLocationEvent(LocationEvent event)
		} else {
			onLocationReceived(location);
		}
	}

	@Subscribe(subscriberType = SubscriberType.MAIN)
	public void onLocationEvent(LocationEvent event) {
		// Events for a different search type are ignored.
		if (event.searchType != getSearchType()) {
			return;
		}

		switch (event.type) {
		case LOCATION_SWITCH_ON_SELECTED:
			LocationPermissions.onSwitchOnSelected();
			LocationPermissions.setLocationEnabled(true);
			break;

		case LOCATION_SWITCH_OFF_SELECTED:
			LocationPermissions.onSwitchOffSelected();
			LocationPermissions.setLocationEnabled(false);
			break;

		// A timeout is handled like an update, so the subclass still gets a callback with whatever
		// the last known location is.
		case LOCATION_UPDATED:
		case LOCATION_FIND_TIMEOUT:
			onLocationReceived(LocationPermissions.getLastLocation());
			break;

		default:
			break;
		}
	}

	public final ImageManager getLocationUpdater() {
		return locationUpdater;
	}

	@Override
	public final EventBus getEventBus() {
		return eventBus;
	}
}
