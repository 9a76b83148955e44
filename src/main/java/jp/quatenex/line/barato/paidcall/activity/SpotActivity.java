/*
 * Shows a map with a list of nearby spots and searches spots by category around a location.
 * Requests go to VoipManager's location provider and results are handed to SpotListCallback.
 * showSpots refills the list that the adapter shares. Zoom, map center and tracking state live in
 * the shared session data: zoom is applied on create and the map center is written back on
 * destroy. Location updates are debounced through handler message 1000, which onDestroy removes.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.CallMapBaseActivity;
import jp.quatenex.line.barato.paidcall.common.SpotMapView;
import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import jp.quatenex.line.barato.paidcall.model.SessionData;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;

import unnamed.DialogUtils;
import unnamed.CallData;
import unnamed.LocationDataLoader;
import unnamed.LocationInfo;
import unnamed.VoipManager;
import unnamed.NearbySpotAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class SpotActivity extends CallMapBaseActivity {
    SpotMapView mapView;
    ProgressDialog progressDialog;
    SpotHelper spotHelper;
    /**
     * Becomes true as the first step of onDestroy and is never reset.
     */
    boolean destroyed;
    /** Not set by this screen; the spot list copies it into the session as it is. */
    boolean refreshPending;
    ImageView myLocationButton;
    /**
     * Handed to the adapter by reference. showSpots changes it in place and notifies the adapter,
     * so the field must not be reassigned.
     */
    private ArrayList spots = new ArrayList();
    private NearbySpotAdapter adapter;
    private ListView spotList;
    private LinearLayout noResultLayout;
    Location spotLocation = new Location("spotLocation");
    Location tmpLocation = new Location("tmpLocation");
    float[] distanceResult = new float[2];
    /**
     * Messages sent here, such as code 1000 from scheduleLocationUpdate, go to
     * SpotLocationHandler.
     */
    Handler handler = new Handler(new SpotLocationHandler(this));
    private View.OnClickListener categoryClickListener = new CategoryClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.spot_layout);
        progressDialog = DialogUtils.createProgressDialog(this, StringResourceIds.call_charge_to_use_line_coin_progress);
        // The progress dialog can be dismissed with Back but not by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        findViewById(ViewIds.title_text).setVisibility(View.GONE);
        noResultLayout = (LinearLayout) findViewById(ViewIds.spot_search_no_result_layout);
        findViewById(ViewIds.keypad_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.history_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.address_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.settings_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spotdb_layout).setSelected(true);

        spotList = (ListView) findViewById(ViewIds.spot_list);
        View spotHeader = LayoutInflater.from(this).inflate(LayoutResources.spot_header, null);
        spotList.addHeaderView(spotHeader);
        spotHeader.findViewById(ViewIds.spot_search_layout).setOnClickListener(new SpotSearchClickListener(this));
        View spotFooter = LayoutInflater.from(this).inflate(LayoutResources.spot_footer, null);
        spotList.addFooterView(spotFooter);
        spotFooter.findViewById(ViewIds.spot_about_line).setOnClickListener(new SpotAboutClickListener(this));

        adapter = new NearbySpotAdapter(this, LayoutResources.spot_list_item, spots);
        spotList.setAdapter(adapter);

        myLocationButton = (ImageView) findViewById(ViewIds.btn_mylocation);
        myLocationButton.setOnClickListener(new SpotClickListener(this));
        mapView = (SpotMapView) findViewById(ViewIds.locationviewer_mapview);
        mapView.getController().setZoom(PaidCallSession.getInstance().getSessionData().zoomLevel);
        mapView.setListener(new SpotMapListener(this));

        // The remaining setup runs in SpotInitRunnable on a later pass of the main loop, after
        // onCreate returns.
        handler.post(new SpotInitRunnable(this));
    }

    @Override
    protected void onDestroy() {
        destroyed = true;

        // Drops any pending debounced location update so it cannot arrive after destruction.
        handler.removeMessages(1000);

        VoipManager.refresh();

        SessionData sessionData = PaidCallSession.getInstance().getSessionData();
        GeoPoint mapCenter = mapView.getMapCenter();
        Location myLocation = sessionData.lastLocation;
        // The map center is saved only when a last own location exists; otherwise the session
        // keeps its earlier center.
        if (myLocation != null) {
            Location location = new Location("location");
            location.setLatitude(microDegreesToDegrees(mapCenter.getLatitudeE6()));
            location.setLongitude(microDegreesToDegrees(mapCenter.getLongitudeE6()));

            // stop tracking once the map center moved more than 10 m away from the own location
            if (myLocationButton.isSelected()) {
                Location.distanceBetween(myLocation.getLatitude(), myLocation.getLongitude(), location.getLatitude(), location.getLongitude(), distanceResult);
                // For example, a center 15 m from the own location turns tracking off, while 10 m
                // or less leaves it on.
                if (distanceResult[0] > 10) {
                    setLocationTracking(false);
                }
            }

            sessionData.mapCenter = location;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // is_finish true is returned with RESULT_OK before super.onBackPressed finishes the
        // screen.
        result.putExtra("is_finish", true);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 100 is handled. The list is cleared first, then searched again
                // around the saved map center for the returned category. Any exception, such as
                // from a null data intent, is swallowed.
                case 100:
                    try {
                        showSpots(null);
                        String category = data.getStringExtra("spot_category");
                        Location mapCenter = PaidCallSession.getInstance().getSessionData().mapCenter;

                        if (mapCenter != null) {
                            searchSpots(mapCenter, category);
                        }
                    } catch (Exception e) {}
                    break;
            }
        }
    }

    /**
     * Refreshes VoipManager and asks for a location fix delivered to SpotLocationListener;
     * exceptions are ignored.
     */
    final void refreshSpotData() {
        try {
            VoipManager.refresh();
            VoipManager.requestLocation(getApplicationContext(), new SpotLocationListener(this));
        } catch (Exception e) {}
    }

    /**
     * Keeps the button's selected state and the session flag in step; onDestroy reads the button
     * state when deciding whether to stop tracking.
     */
    final void setLocationTracking(boolean enabled) {
        myLocationButton.setSelected(enabled);
        PaidCallSession.getInstance().getSessionData().locationTracking = enabled;
    }

    /**
     * Does nothing if either argument is null. Each query copies its coordinates into the one
     * reused spotLocation and turns the category code into a SpotCategory. The progress dialog is
     * shown unless it is already showing, and then the load starts.
     */
    final void searchSpots(Location location, String category) {
        if (location != null && category != null) {
            try {
                spotLocation.setLatitude(location.getLatitude());
                spotLocation.setLongitude(location.getLongitude());
                LocationDataLoader locationDataLoader = VoipManager.getLocationProvider();
                CallData callData = new CallData();
                callData.locationInfo = new LocationInfo();

                callData.locationInfo.location = spotLocation;
                callData.locationInfo.place = SpotCategory.fromCode(category);

                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                locationDataLoader.loadCallData(callData, new SpotListCallback(this));
            } catch (Exception e) {}
        }
    }

    /**
     * Each call cancels any pending code-1000 message and queues a new one 1000 ms later carrying
     * this location, so a burst of calls delivers only the last location.
     */
    final void scheduleLocationUpdate(Location location) {
        handler.removeMessages(1000);
        Message updateMsg = Message.obtain(handler, 1000, location);
        handler.sendMessageDelayed(updateMsg, 1000);
    }

    /**
     * A null list clears the spots and leaves the no-result view as it is. A non-null list
     * replaces the contents and shows the no-result view only when the new list is empty.
     */
    final void showSpots(List spotList) {
        if (spotList != null) {
            spots.clear();
            spots.addAll(spotList);
            adapter.notifyDataSetChanged();
            if (spots.size() == 0) {
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                noResultLayout.setVisibility(View.GONE);
            }
        } else {
            spots.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts GeoPoint's E6 integer form, for example 35681236 becomes 35.681236.
     */
    public static double microDegreesToDegrees(int microDegrees) {
        return ((double)microDegrees)/1E6;
    }
}
