package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.PrefFile;
import unnamed.PrefsRegistry;

/**
 * The panel of a post editor where the user picks who may see the post: everyone (id 0), or one
 * or more privacy groups. With nothing picked, -1 stands for the default audience. The groups
 * come from the local database and are reloaded when a group sync or a group change is broadcast.
 */
public class PrivacyGroupPanel extends LinearLayout {

    /** The ids of the picked audience. */
    final List<Long> selectedGroupIds = new ArrayList<Long>();
    final TextView descriptionView;
    final ListView groupListView;
    final GroupCursorAdapter groupAdapter;
    final View progressView;
    private ImageView buttonImageView;
    private final PanelSyncReceiver syncReceiver = new PanelSyncReceiver(this);

    public PrivacyGroupPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        descriptionView = new TextView(context);
        descriptionView.setText(R.string.thk_timelinemyhome_privacygroup_selectmember_description);
        descriptionView.setOnClickListener(new DescriptionClickListener(this));
        boolean descriptionShown = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME)
                .getBoolean("privacy_group_description_shown", false);
        descriptionView.setVisibility(descriptionShown ? GONE : VISIBLE);
        addView(descriptionView);

        Button everyoneButton = new Button(context);
        everyoneButton.setText(R.string.time_line_privacy_allow_new_friends_button);
        everyoneButton.setOnClickListener(new PanelAddClickListener(this));
        addView(everyoneButton);

        Button settingsButton = new Button(context);
        settingsButton.setText(R.string.privacy_group_settings_title);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        addView(settingsButton);

        progressView = new ProgressBar(context);
        addView(progressView);

        groupListView = new ListView(context);
        groupAdapter = new GroupCursorAdapter(this);
        groupListView.setAdapter(groupAdapter);
        addView(groupListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** The editor's privacy icon, which shows whether groups are picked. */
    public void setPrivacyGroyupButtonImageView(ImageView imageView) {
        buttonImageView = imageView;
        updateButtonImage();
    }

    /** Starts following group changes and loads the groups; release undoes it. */
    public void initialize() {
        IntentFilter filter = new IntentFilter("privacygroup.sync.BROADCAST");
        filter.addAction("privacygroup.groupdb.update.BROADCAST");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver, filter);
        loadGroups(true, false);
    }

    public void release() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        groupAdapter.changeCursor(null);
    }

    /** Reads the groups off the main thread; initial shows the progress until they are there. */
    final void loadGroups(boolean initial, boolean refresh) {
        if (initial) {
            progressView.setVisibility(VISIBLE);
        }
        BackgroundExecutor.getExecutor().execute(new LoadCursorTask(this, initial, refresh));
    }

    /**
     * only picks the id alone (everyone, or the default); otherwise a group row's id is added to
     * or taken from the picked groups, and an empty pick falls back to the default.
     */
    final void selectGroup(Long id, boolean only) {
        if (only || id.longValue() <= 0L) {
            selectedGroupIds.clear();
            selectedGroupIds.add(id);
        } else {
            selectedGroupIds.remove(Long.valueOf(0L));
            selectedGroupIds.remove(Long.valueOf(-1L));
            if (!selectedGroupIds.remove(id)) {
                selectedGroupIds.add(id);
            }
            if (selectedGroupIds.isEmpty()) {
                selectedGroupIds.add(Long.valueOf(-1L));
            }
        }
        groupAdapter.notifyDataSetChanged();
        updateButtonImage();
    }

    /** The picked privacy groups; empty for everyone or the default audience. */
    public List<Long> getSelectedGroupIds() {
        List<Long> groups = new ArrayList<Long>();
        for (Long id : selectedGroupIds) {
            if (id.longValue() > 0L) {
                groups.add(id);
            }
        }
        return groups;
    }

    private void updateButtonImage() {
        if (buttonImageView != null) {
            buttonImageView.setSelected(!getSelectedGroupIds().isEmpty());
        }
    }
}
