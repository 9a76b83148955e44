package jp.quatenex.line.barato.activity.location;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.service.FindResultCallback;
import jp.quatenex.line.barato.service.LocationService;
import jp.quatenex.line.barato.util.GeoUtils;
import jp.quatenex.line.barato.util.ProgressHelper;

import unnamed.GeoPoint2;
import unnamed.PlaceSearchInfo;
import unnamed.StringUtils;

/**
 * Picks a place to send. The map starts at the device's position; a search lists the places
 * around the map's center (SearchLocationTask marks them and moves the map to the nearest). The
 * place picked from the list, or else the map's center, goes back to the caller under
 * LocationPicker.EXTRA_LOCATION.
 */
public class SelectLocationActivity extends BaseActivity implements FindResultCallback {

    /** How far around the map's center a search looks, in meters. */
    private static final int SEARCH_RADIUS = 3000;

    MapView mapView;
    final PlaceOverlay placeOverlay = new PlaceOverlay();
    final ProgressHelper loadingIndicator = new ProgressHelper(this);
    private EditText searchText;
    private ListView resultList;
    private LocationService locationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_location_activity);
        mapView = (MapView) findViewById(R.id.selectlocation_map);
        mapView.getController().setZoom(15);
        mapView.getOverlays().add(placeOverlay);
        searchText = (EditText) findViewById(R.id.selectlocation_search_text);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        findViewById(R.id.selectlocation_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        resultList = (ListView) findViewById(R.id.selectlocation_result_list);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPlace(placeOverlay.places.get(position));
            }
        });
        findViewById(R.id.selectlocation_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLocation();
            }
        });
        locationRequest = LocationTracker.start(this, this);
        locationRequest.request(null);
    }

    @Override
    protected void onDestroy() {
        locationRequest.cancel();
        loadingIndicator.hide();
        super.onDestroy();
    }

    private void search() {
        String query = searchText.getText().toString().trim();
        if (StringUtils.isEmpty(query)) {
            return;
        }
        GeoPoint center = mapView.getMapCenter();
        // the task reads its parameters as a SearchRequest array
        new SearchLocationTask(this).execute(new SearchRequest[] { new SearchRequest(query,
                center.getLatitudeE6() / 1E6, center.getLongitudeE6() / 1E6, SEARCH_RADIUS) });
    }

    final void showProgress(int messageId) {
        loadingIndicator.show(getString(messageId));
    }

    /** Forgets the picked place and the listed results. */
    final void resetSelection() {
        placeOverlay.selected = null;
        resultList.setAdapter(null);
        resultList.setVisibility(View.GONE);
    }

    /** Lists the places the search found, by name and address. */
    final void showResults() {
        List<String> rows = new ArrayList<String>();
        for (PlaceSearchInfo place : placeOverlay.places) {
            rows.add(StringUtils.isEmpty(place.address) ? place.name : place.name + "\n" + place.address);
        }
        resultList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        resultList.setVisibility(View.VISIBLE);
    }

    private void selectPlace(PlaceSearchInfo place) {
        placeOverlay.selected = place;
        mapView.getController().animateTo(GeoUtils.toGeoPoint(place.latitude, place.longitude));
        mapView.invalidate();
    }

    private void sendLocation() {
        PlaceSearchInfo place = placeOverlay.selected;
        jp.quatenex.line.barato.model.Location location;
        if (place != null) {
            location = new jp.quatenex.line.barato.model.Location(place.name, place.address, null,
                    GeoUtils.toPoint(place.latitude, place.longitude));
        } else {
            GeoPoint center = mapView.getMapCenter();
            location = new jp.quatenex.line.barato.model.Location(
                    new GeoPoint2(center.getLatitudeE6(), center.getLongitudeE6()));
        }
        setResult(RESULT_OK, new Intent().putExtra(LocationPicker.EXTRA_LOCATION, location));
        finish();
    }

    @Override
    public void onLocationFound(final Location location) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapView.getController().setCenter(GeoUtils.toGeoPoint(location.getLatitude(), location.getLongitude()));
            }
        });
    }

    @Override
    public void onProvidersDisabled() {
        showLocationFailure();
    }

    @Override
    public void onTimeout() {
        showLocationFailure();
    }

    /** The map stays where it is, and the user can search or move it. */
    private void showLocationFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SelectLocationActivity.this, R.string.selectlocation_current_loading_failed,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
