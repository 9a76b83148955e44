package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.linecorp.rxeventbus.EventBus;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchType;

/**
 * Gets the user's position for a search screen. Whether search may use the position (the user's
 * agreement and the on/off switch) is kept in the preferences; asking for agreement, for the
 * location settings and the position itself ends in a LocationEvent on the screen's bus.
 */
public final class LocationPermissions {

    private static final String PREFS = "search_location";
    /** How long a position is waited for before the last known one is used. */
    private static final long FIND_TIMEOUT = 10000L;

    private final Activity activity;
    private final Handler handler;
    private final EventBus eventBus;
    private final SearchType searchType;
    private LocationListener listener;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopUpdates();
            post(LocationEvent.Type.LOCATION_FIND_TIMEOUT);
        }
    };

    public LocationPermissions(Activity activity, Handler handler, EventBus eventBus, SearchType searchType) {
        this.activity = activity;
        this.handler = handler;
        this.eventBus = eventBus;
        this.searchType = searchType;
    }

    /** Starts with a fresh position when search may use it. */
    public final void initialize() {
        if (isSwitchOn() && !isAgreementRequired() && isLocationAvailable()) {
            requestLocationUpdate();
        }
    }

    public final void release() {
        stopUpdates();
    }

    public final boolean isLocationAvailable() {
        return hasPermission() && isProviderEnabled();
    }

    /** Asks for one position; false when none can be had now. */
    public final boolean requestLocationUpdate() {
        if (!isLocationAvailable() || listener != null) {
            return listener != null;
        }
        LocationManager manager = locationManager();
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                stopUpdates();
                post(LocationEvent.Type.LOCATION_UPDATED);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            manager.requestSingleUpdate(provider, listener, handler.getLooper());
        } catch (RuntimeException e) {
            listener = null;
            return false;
        }
        handler.postDelayed(timeout, FIND_TIMEOUT);
        return true;
    }

    /**
     * Makes the position usable: asks for agreement or for the location settings first. True
     * while an answer or a position is awaited; false when nothing more will come.
     */
    public final boolean checkLocation(boolean agreed) {
        if (agreed) {
            prefs().edit().putBoolean("agreed", true).apply();
        }
        if (isAgreementRequired()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.search_location_agree)
                    .setPositiveButton(R.string.yes, answer(LocationEvent.Type.LOCATION_USE_AGREE))
                    .setNegativeButton(R.string.no, answer(LocationEvent.Type.LOCATION_USE_DISAGREE))
                    .setCancelable(false)
                    .show();
            return true;
        }
        if (!isProviderEnabled()) {
            if (!hasPermission()) {
                post(LocationEvent.Type.LOCATION_PROVIDER_NOT_AVAILABLE_NO_ALERT);
                return false;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.search_location_settings)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The screen asks for the position again when it comes back (request 2).
                            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
                        }
                    })
                    .setNegativeButton(R.string.no, answer(LocationEvent.Type.LOCATION_PROVIDER_ON_DISAGREE))
                    .setCancelable(false)
                    .show();
            return true;
        }
        return requestLocationUpdate();
    }

    /** After the switch was turned on. */
    public final void startLocation() {
        checkLocation(false);
    }

    private DialogInterface.OnClickListener answer(final LocationEvent.Type type) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                post(type);
            }
        };
    }

    private void post(LocationEvent.Type type) {
        eventBus.post(new LocationEvent(type, searchType));
    }

    private void stopUpdates() {
        handler.removeCallbacks(timeout);
        if (listener != null) {
            try {
                locationManager().removeUpdates(listener);
            } catch (RuntimeException e) {
                // The permission was withdrawn meanwhile; nothing is listening any more.
            }
            listener = null;
        }
    }

    /** The freshest position a provider still holds, or EMPTY. */
    public static SearchTrigger getLastLocation() {
        if (!hasPermission()) {
            return SearchTrigger.EMPTY;
        }
        Location best = null;
        LocationManager manager = locationManager();
        for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (RuntimeException e) {
                // The provider is absent.
            }
        }
        return best == null ? SearchTrigger.EMPTY : new SearchTrigger(best.getLatitude(), best.getLongitude(), true);
    }

    public static boolean isAgreementRequired() {
        return !prefs().getBoolean("agreed", false);
    }

    public static boolean isLocationSettingRequired() {
        return !isProviderEnabled();
    }

    public static boolean hasPermission() {
        Context context = ApplicationHolder.getContext();
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isProviderEnabled() {
        LocationManager manager = locationManager();
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    public static boolean isSwitchOn() {
        return prefs().getBoolean("switch_on", false);
    }

    public static void setLocationEnabled(boolean enabled) {
        prefs().edit().putBoolean("switch_on", enabled).apply();
    }

    /** Turning the switch on is the user's agreement to search with the position. */
    public static void onSwitchOnSelected() {
        prefs().edit().putBoolean("agreed", true).apply();
    }

    /** Counted, so how often search near the user is turned off is known. */
    public static void onSwitchOffSelected() {
        SearchLogger.log("location_off", 0);
    }

    private static LocationManager locationManager() {
        return (LocationManager) ApplicationHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
