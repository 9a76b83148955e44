/*
 * Finds one device location with a timeout. It reuses a recent last known fix where possible, else
 * listens to platform GPS and network providers. startLocating resets state and reports when both
 * providers are disabled. It then connects a Play services client, whose callbacks continue in
 * useIfFresh, startPolling or requestUpdates; if the client cannot be built it calls
 * requestUpdates directly. Every fix goes through onLocationFound to both the constructor's
 * FallbackCallback and the per-call FindResultCallback; LocationPollTask reports timeouts. Helper
 * classes share state through package-private fields, touched from the Timer thread, the
 * main-looper Handler and the client callbacks.
 */
package jp.quatenex.line.barato.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import jp.quatenex.line.barato.ApplicationHolder;

public final class LocationFinder implements LocationController {

	final LocationManager locationManager;

	final FallbackCallback callback;

	LocationListener networkListener;

	LocationListener gpsListener;

	/**
	 * This class never assigns minTime or minDistance, so updates are requested with 0 ms and 0 m.
	 */
	long minTime;

	float minDistance;

	/**
	 * This class only ever sets it true.
	 */
	boolean preferLastKnown = true;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private Timer timer;

	private int inaccurateCount;

	/**
	 * Five minutes, used both as the freshness limit in useIfFresh and as the time window in
	 * isBetterLocation.
	 */
	private long maxLocationAge = 5 * 60 * 1000;

	private long initialDelay = 0;

	/**
	 * Each timer tick adds pollInterval to elapsedTime; with the 15 s timeout the timeout fires on
	 * about the 17th tick.
	 */
	long pollInterval = 1000;

	long elapsedTime;

	long timeoutMillis = 15 * 1000;

	/**
	 * After this many non-forced fixes, onLocationFound stops all listening.
	 */
	private int maxInaccurateCount = 2;

	Location lastLocation;

	final boolean useGooglePlay;
	GoogleApiClient apiClient;

	public LocationFinder(LocationManager locationManager, FallbackCallback callback) {
		this.locationManager = locationManager;
		this.callback = callback;
		// Always true from this constructor, so the platform path runs only if the client cannot
		// be built or its connection fails.
		useGooglePlay = true;
	}

	/**
	 * Skips null and disabled providers and keeps the last known fix that isBetterLocation ranks
	 * highest; a null locationManager gives null.
	 */
	private Location pickBestLocation(List<String> providers) {
		Location bestLocation = null;

		if (locationManager == null) {
			return null;
		}

		for (String provider : providers) {
			if (provider == null) {
				continue;
			}
			if (locationManager.isProviderEnabled(provider)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (isBetterLocation(bestLocation, location)) {
					bestLocation = location;
				}
			}
		}

		return bestLocation;
	}

	@Override
	public final void enableLastKnown() {
		preferLastKnown = true;
	}

	@Override
	public final void setLongTimeout() {
		timeoutMillis = 60000;
	}

	@Override
	public final void startLocating(FindResultCallback callback) {
		// Cancels any earlier timer, listeners and client before resetting per-search state.
		stopLocating();

		lastLocation = null;
		inaccurateCount = 0;

		if (locationManager == null) {
			return;
		}

		final boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		final boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// With both providers off, both callbacks hear onProvidersDisabled and nothing is started.
		if (!isGpsEnabled && !isNetworkEnabled) {
			if (this.callback != null) {
				this.callback.onProvidersDisabled();
			}
			if (callback != null) {
				callback.onProvidersDisabled();
			}
			return;
		}

		// The client is rebuilt on each call. After that, platform providers are requested only from
		// FinderConnectionFailedListener; success continues in FinderConnectionCallback.
		if (useGooglePlay) {
			// Cleared first so an exception in buildApiClient leaves it null and the code falls
			// through to requestUpdates.
			apiClient = null;
			GoogleApiClient.ConnectionCallbacks callbacks = new FinderConnectionCallback(this, callback);
			GoogleApiClient.OnConnectionFailedListener failedListener =
					new FinderConnectionFailedListener(this, isGpsEnabled, isNetworkEnabled, callback);
			buildApiClient(ApplicationHolder.getApplication(), callbacks, failedListener);
			if (apiClient != null) {
				apiClient.connect();
				return;
			}
		}

		requestUpdates(isGpsEnabled, isNetworkEnabled, callback);
	}

	final boolean useIfFresh(Location location, FindResultCallback callback) {
		if (location == null) {
			return false;
		}
		// Example: a fix 4 minutes old is delivered as a forced result, but one 6 minutes old
		// returns false.
		if ((System.currentTimeMillis() - location.getTime()) < maxLocationAge) {
			onLocationFound(location, true, callback);
			return true;
		}
		return false;
	}

	final void startPolling(FindResultCallback callback) {
		// A timeoutMillis of zero or less disables the timeout timer.
		if (0 < timeoutMillis) {
			elapsedTime = 0;
			timer = new Timer(true);
			// Daemon timer, so it does not keep the process alive; ticks every pollInterval
			// starting after initialDelay.
			timer.scheduleAtFixedRate(new LocationPollTask(this, callback), initialDelay, pollInterval);
		}
	}

	final void requestUpdates(boolean isGpsEnabled, boolean isNetworkEnabled, FindResultCallback callback) {
		if (preferLastKnown) {
			List<String> providers = new ArrayList<>();
			providers.add(LocationManager.GPS_PROVIDER);
			providers.add(LocationManager.NETWORK_PROVIDER);
			// The passive provider is added only from API level 8.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				providers.add(LocationManager.PASSIVE_PROVIDER);
			}
			if (useIfFresh(pickBestLocation(providers), callback)) {
				return;
			}
		}

		// Polling starts before the listeners so the timeout covers the whole wait.
		startPolling(callback);

		if (isGpsEnabled) {
			gpsListener = createListener(callback);
			requestProvider(LocationManager.GPS_PROVIDER, gpsListener);
		}
		if (isNetworkEnabled) {
			networkListener = createListener(callback);
			requestProvider(LocationManager.NETWORK_PROVIDER, networkListener);
		}
	}

	private LocationListener createListener(FindResultCallback callback) {
		return new FinderLocationListener(this, callback);
	}

	private void requestProvider(String provider, LocationListener listener) {
		// Registration is posted to the main looper because requestLocationUpdates without a
		// Looper argument needs a looper on the calling thread.
		handler.post(new ProviderRequestTask(this, provider, listener));
	}

	@Override
	public final void stopLocating() {
		if (locationManager == null) {
			return;
		}

		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		if (networkListener != null) {
			locationManager.removeUpdates(networkListener);
			networkListener = null;
		}
		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
			gpsListener = null;
		}
		if (apiClient != null) {
			// The client is disconnected but kept; the next startLocating replaces it.
			apiClient.disconnect();
		}
	}

	final void onLocationFound(Location location, boolean force, FindResultCallback callback) {
		// Forced results skip the count. Example: with the limit 2, the first listener fix leaves
		// listening on and the second stops it.
		if (!force && 0 < maxInaccurateCount) {
			inaccurateCount ++;
			if (maxInaccurateCount <= inaccurateCount) {
				stopLocating();
			}
		}
		// Any result cancels the timeout, even when listeners keep running.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		lastLocation = location;
		if (this.callback != null) {
			this.callback.onLocationFound(location);
		}

		if (callback != null) {
			callback.onLocationFound(location);
		}
	}

	/**
	 * Example: a fix 30 s newer with accuracy 50 m against 20 m gives accuracyDelta 30. That fails
	 * the second test but passes the third when both share a provider; a different provider
	 * returns false.
	 */
	public final boolean isBetterLocation(Location currentBestLocation, Location location) {
		if (location == null) {
			return false;
		}

		if (currentBestLocation == null) {
			return true;
		}

		int accuracyDelta = 0;
		long timeDelta = location.getTime() - currentBestLocation.getTime();

		// Newer by more than maxLocationAge wins regardless of accuracy; older by more always
		// loses.
		if (maxLocationAge < timeDelta) {
			// much newer
			return true;
		} else if (timeDelta < -maxLocationAge) {
			// too old
			return false;
		}

		// Accuracy is a radius in metres, so a negative delta means the new fix is tighter; the
		// cast truncates fractions.
		accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		if (accuracyDelta < 0 || (0 < timeDelta && accuracyDelta <= 0)) {
			// more accuracy and newer
			return true;
		}

		if (0 < timeDelta && accuracyDelta <= 200) {
			String newProvider = location.getProvider();
			String oldProvider = currentBestLocation.getProvider();
			if (newProvider == null ? oldProvider == null : newProvider.equals(oldProvider)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Any exception while building is swallowed, leaving apiClient as it was, which startLocating
	 * has set to null.
	 */
	private synchronized void buildApiClient(Context context,
			GoogleApiClient.ConnectionCallbacks callbacks,
			GoogleApiClient.OnConnectionFailedListener failedListener) {
		try {
			apiClient = new GoogleApiClient.Builder(context)
					.addConnectionCallbacks(callbacks)
					.addOnConnectionFailedListener(failedListener)
					.addApi(LocationServices.API)
					.build();
		} catch (Exception e) {
		}
	}
}
