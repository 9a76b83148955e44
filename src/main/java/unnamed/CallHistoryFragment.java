/*
 * Recent-calls tab that shows call history in a list. The list is filled by CallHistoryLoadTask,
 * which passes its results back through HistoryLoadCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Recent-calls tab. History is reloaded from the database on every call to onResume() and whenever the
 * tab stops being visible.
 */
public final class CallHistoryFragment extends Fragment {
    CallHistoryDatabase historyManager;
    LinearLayout noRecentLayout;
    ListView historyList;
    Context context;
    Activity activity;
    HistoryListAdapter historyAdapter;
    /**
     * The most recent load, kept so that a newer load can cancel it first.
     */
    CallHistoryLoadTask loadTask;

    public static CallHistoryFragment newInstance(Bundle bundle) {
        CallHistoryFragment fragment = new CallHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        // Stored here because loadHistory builds its task from this field, so a load needs
        // onCreateView to have run.
        activity = getActivity();
        View rootView = inflater.inflate(LayoutResources.history_fragment, container, false);

        // Uses the application context, so the database handle does not hold on to the activity.
        historyManager = CallHistoryDatabase.getInstance(context);
        noRecentLayout = (LinearLayout) rootView.findViewById(ViewIds.no_recent_layout);
        historyAdapter = new HistoryListAdapter(getActivity(), LayoutResources.history_list_item);
        historyList = (ListView) rootView.findViewById(ViewIds.history_list);
        historyList.setAdapter(historyAdapter);
        historyAdapter.setItemListener(new HistoryItemListener(this));

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            loadHistory();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadHistory();
    }

    final void loadHistory() {
        // An unfinished earlier load is cancelled, so overlapping triggers such as onResume and a
        // visibility change leave only the newest task.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // Results return through HistoryLoadCallback, which holds this fragment.
        loadTask = new CallHistoryLoadTask(activity,  new HistoryLoadCallback(this));
        loadTask.execute(new Void[0]);
    }
}
