package jp.quatenex.line.barato.activity.shake;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.ShakeDetector;
import jp.quatenex.line.barato.util.ShakeListener;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AccountManager;
import unnamed.Contact2;
import unnamed.GeoLocation;
import unnamed.ResultCallback5;

/**
 * Adds friends by shaking phones at the same time. A shake opens a session on the server near the
 * last known place; the session (ViewerType) polls its status and the users it matched, and this
 * screen lists them so that the chosen ones are added.
 */
public class ShakeActivity extends BaseActivity implements ShakeListener, View.OnClickListener {
    ShakeDetector shakeDetector;
    ViewerType session;
    String sessionId;
    boolean paused;

    TextView statusView;
    ListView userList;
    Button addButton;
    final List<String> foundMids = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake_activity);
        ((Header) findViewById(R.id.common_header)).setTitle(R.string.shake_title);
        statusView = (TextView) findViewById(R.id.shake_status);
        userList = (ListView) findViewById(R.id.shake_user_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
        userList.setAdapter(adapter);
        userList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addButton = (Button) findViewById(R.id.shake_add_button);
        addButton.setOnClickListener(this);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setShakeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        resetShake();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        shakeDetector.stop();
        closeSession();
    }

    /** Back to waiting for a shake: no session, no users, the detector listening. */
    final void resetShake() {
        closeSession();
        foundMids.clear();
        adapter.clear();
        addButton.setVisibility(View.GONE);
        statusView.setText(R.string.shake_guide);
        shakeDetector.start();
    }

    @Override
    public void onShake() {
        if (sessionId != null) {
            return;
        }
        shakeDetector.stop();
        statusView.setText(R.string.shake_searching);
        AccountManager.getInstance().openShakeSession(lastKnownPlace(), new ResultCallback5() {
            @Override
            public void onSuccess(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSessionOpened((String) result);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError(error, true);
                    }
                });
            }
        });
    }

    final void onSessionOpened(String id) {
        // The screen was left while the session opened: it is closed at once.
        if (isFinishing() || paused || shakeDetector.isRunning()) {
            AccountManager.getInstance().closeShakeSession(id);
            return;
        }
        sessionId = id;
        session = new ViewerType(this, id);
        session.start();
    }

    /**
     * Called by the session with the mids it matched; their names are looked up off the main
     * thread before they are listed, each mid once.
     */
    final void onUsersMatched(final Set mids) {
        ThreadPoolManager.getSharedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<String> newMids = new ArrayList<String>();
                final List<String> names = new ArrayList<String>();
                for (Iterator it = mids.iterator(); it.hasNext();) {
                    String mid = (String) it.next();
                    synchronized (foundMids) {
                        if (foundMids.contains(mid) || newMids.contains(mid)) {
                            continue;
                        }
                    }
                    String name = mid;
                    try {
                        Contact2 contact = AccountManager.getInstance().getContact(mid);
                        if (contact != null && contact.displayName != null) {
                            name = contact.displayName;
                        }
                    } catch (Exception e) {
                        // Listed under its mid when the profile can't be had.
                    }
                    newMids.add(mid);
                    names.add(name);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUsers(newMids, names);
                    }
                });
            }
        });
    }

    final void showUsers(List<String> mids, List<String> names) {
        if (isFinishing()) {
            return;
        }
        for (int i = 0; i < mids.size(); i++) {
            synchronized (foundMids) {
                if (foundMids.contains(mids.get(i))) {
                    continue;
                }
                foundMids.add(mids.get(i));
            }
            adapter.add(names.get(i));
            // Every user found is chosen until unticked.
            userList.setItemChecked(adapter.getCount() - 1, true);
        }
        if (!foundMids.isEmpty()) {
            statusView.setText(R.string.shake_found);
            addButton.setVisibility(View.VISIBLE);
        }
    }

    /** Called by the session once its polling has ended. */
    final void onSessionFinished() {
        if (foundMids.isEmpty()) {
            resetShake();
            statusView.setText(R.string.shake_no_user);
        }
    }

    /**
     * Shows a failed shake. With reset set, the screen goes back to waiting for a shake behind the
     * dialog; otherwise what it shows stays.
     */
    final void showError(Throwable error, boolean reset) {
        if (isFinishing()) {
            return;
        }
        if (reset) {
            resetShake();
        }
        ErrorDialogs.showErrorDialog(context, error, null);
    }

    @Override
    public void onClick(View view) {
        Set<String> chosen = new HashSet<String>();
        SparseBooleanArray checked = userList.getCheckedItemPositions();
        for (int i = 0; i < foundMids.size(); i++) {
            if (checked.get(i)) {
                chosen.add(foundMids.get(i));
            }
        }
        if (chosen.isEmpty() || sessionId == null) {
            return;
        }
        helper.showProgress();
        AccountManager.getInstance().acceptShakeMatches(sessionId, chosen, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.hideProgress();
                        Toast.makeText(context, R.string.addfriends_added, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.hideProgress();
                        showError(error, false);
                    }
                });
            }
        });
    }

    private void closeSession() {
        if (session != null) {
            session.stop();
            session = null;
        }
        if (sessionId != null) {
            AccountManager.getInstance().closeShakeSession(sessionId);
            sessionId = null;
        }
    }

    /** The freshest fix the network or GPS provider still holds, or null when there is none. */
    private GeoLocation lastKnownPlace() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (RuntimeException e) {
                    // A provider that is absent or not permitted gives no fix.
                }
            }
        }
        if (best == null) {
            return null;
        }
        GeoLocation place = new GeoLocation();
        place.latitude = best.getLatitude();
        place.longitude = best.getLongitude();
        return place;
    }
}
