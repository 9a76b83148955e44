/*
 * Lets the user search spots around a point given by the launching intent, either by tapping a
 * category or by typing a keyword. The point is read once in onCreate from spot_latitude and
 * spot_longitude. A keyword search sends VoipManager's location provider a request with category
 * ALL and the keyword as the address, and its results go to SpotSearchResultCallback together with
 * the keyword. results backs the adapter, so code that fills it must notify the adapter.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;
import jp.quatenex.line.barato.paidcall.view.SearchEditText;

import unnamed.CallData;
import unnamed.DialogUtils;
import unnamed.LocationDataLoader;
import unnamed.LocationInfo;
import unnamed.VoipManager;
import unnamed.NearbySpotAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class SpotSearchActivity extends PaidCallBaseActivity {
    ImageView searchImage;
    LinearLayout categoryLayout;
    ListView searchList;
    NearbySpotAdapter adapter;
    SearchEditText searchEditText;
    ArrayList results = new ArrayList();
    View noResultLayout;
    /**
     * Fixed for the life of the screen; every keyword search sends this same Location object.
     */
    private Location pointLocation;
    InputMethodManager inputMethodManager;
    ProgressDialog progressDialog;
    /**
     * One listener instance is shared by all twelve category tiles.
     */
    private View.OnClickListener categoryClickListener = new SearchCategoryClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.spot_search_layout);

        // headerView comes from the base activity.
        headerView.setVisibility(View.GONE);
        searchImage = (ImageView) findViewById(ViewIds.search_image);

        findViewById(ViewIds.spot_food_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_beauty_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_travel_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_shopping_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_enter_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_sports_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_traffic_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_life_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_hospital_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_bank_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_school_layout).setOnClickListener(categoryClickListener);
        findViewById(ViewIds.spot_etc_layout).setOnClickListener(categoryClickListener);
        noResultLayout = findViewById(ViewIds.country_no_result_layout);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        progressDialog = DialogUtils.createProgressDialog(this, StringResourceIds.call_charge_to_use_line_coin_progress);
        // A missing extra gives 0.0, so the search point falls back to latitude 0, longitude 0.
        double latitude = getIntent().getDoubleExtra("spot_latitude", 0D);
        double longitude = getIntent().getDoubleExtra("spot_longitude", 0D);
        pointLocation = new Location("point");
        pointLocation.setLatitude(latitude);
        pointLocation.setLongitude(longitude);
        adapter = new NearbySpotAdapter(this, LayoutResources.spot_list_item, results);
        categoryLayout = (LinearLayout) findViewById(ViewIds.category_layout);
        searchList = (ListView) findViewById(ViewIds.spot_search_list);
        searchList.setAdapter(adapter);
        searchEditText = (SearchEditText) findViewById(ViewIds.search_edit);
        searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        // ShowKeyboardRunnable runs 200 ms later from the search field's queue, not during
        // onCreate.
        searchEditText.postDelayed(new ShowKeyboardRunnable(this), 200);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * No null or empty check is made on the keyword, and exceptions from the loader reach the
     * caller.
     */
    final void searchKeyword(String keyword) {
        LocationDataLoader locationDataLoader = VoipManager.getLocationProvider();
        CallData callData = new CallData();
        callData.locationInfo = new LocationInfo();
        callData.locationInfo.location = pointLocation;
        callData.locationInfo.place = SpotCategory.ALL;
        callData.locationInfo.address = keyword;
        locationDataLoader.loadCallData(callData, new SpotSearchResultCallback(this, keyword));
    }

    /**
     * On Back release, clears the search field's focus and then dispatches the event as usual, so
     * Back keeps its normal effect. Other keys pass straight through.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            searchEditText.clearFocus();
        }
        return super.dispatchKeyEvent(event);
    }
}
