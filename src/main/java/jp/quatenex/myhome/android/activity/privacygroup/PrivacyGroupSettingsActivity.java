package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.timeline.TimeLinePrivacyActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.TouchListMinView;
import jp.quatenex.myhome.android.activity.privacygroup.controller.GroupOrderSaver;
import jp.quatenex.myhome.android.activity.privacygroup.controller.PrivacyGroupHelper;
import jp.quatenex.myhome.android.activity.privacygroup.controller.SettingsAdapter;
import jp.quatenex.myhome.android.model.PrivacyGroup;

/**
 * The user's privacy groups in their order. A tap opens a group for editing; in edit mode the
 * groups are moved by their handles and the new order is saved at once. The list reloads when a
 * group sync or a group change is broadcast.
 */
public class PrivacyGroupSettingsActivity extends BaseActivity {
    public boolean editMode;
    PrivacyGroupListItem movingItem;
    public SettingsAdapter settingsAdapter;
    GroupOrderSaver groupController;
    TouchListMinView groupListView;
    public PrivacyGroupRowCallback rowEventCallback = new PrivacyGroupRowListener(this);
    private Header header;
    private final PrivacyGroupSyncReceiver syncReceiver = new PrivacyGroupSyncReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new Header(this);
        header.setTitle(R.string.privacy_group_settings_title);
        header.setRightButtonLabel(R.string.privacy_group_edit);
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        settingsAdapter = new SettingsAdapter(this);
        groupController = new GroupOrderSaver(this);
        groupListView = new TouchListMinView(this);
        groupListView.setAdapter(settingsAdapter);
        groupListView.setEventListener(new PrivacyGroupDragListener(this));
        root.addView(groupListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button addButton = new Button(this);
        addButton.setText(R.string.privacy_group_add);
        addButton.setOnClickListener(new AddGroupButtonClickListener(this));
        root.addView(addButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button homeSettings = new Button(this);
        homeSettings.setText(R.string.privacy_group_home_settings);
        homeSettings.setOnClickListener(new HomeSettingClickListener(this));
        root.addView(homeSettings, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        IntentFilter filter = new IntentFilter("privacygroup.sync.BROADCAST");
        filter.addAction("privacygroup.groupdb.update.BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        groupController.loadMembersAsync();
    }

    @Override
    protected void onDestroy() {
        PrivacyGroupHelper.unregisterUpdateReceiver(this, syncReceiver);
        super.onDestroy();
    }

    private void setEditMode(boolean value) {
        editMode = value;
        header.setRightButtonLabel(value ? R.string.privacy_group_done : R.string.privacy_group_edit);
        if (!value && groupListView.isMoveMode()) {
            groupListView.setMoveMode(false);
        }
        settingsAdapter.notifyDataSetChanged();
    }

    /** Shows the groups as read, in their stored order. */
    public final void onGroupsLoaded(List groups) {
        List items = new ArrayList();
        for (Object group : groups) {
            items.add(new PrivacyGroupListItem(PrivacyGroupItemType.GROUP, (PrivacyGroup) group));
        }
        settingsAdapter.items = items;
        settingsAdapter.notifyDataSetChanged();
    }

    /** Opens an empty group, unless the user already has the most groups allowed. */
    final void onAddGroupClick(View view) {
        if (!PrivacyGroupHelper.showLimitDialogIfFull(this, settingsAdapter.getCount())) {
            startActivity(CreatePrivacyGroupActivity.createIntent(this, null, null));
        }
    }

    final void onHomeSettingClick(View view) {
        startActivity(new Intent(this, TimeLinePrivacyActivity.class));
    }
}
