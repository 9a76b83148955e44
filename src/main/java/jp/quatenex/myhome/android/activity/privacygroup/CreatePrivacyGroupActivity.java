package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CommonBottomButton;
import jp.quatenex.myhome.android.activity.privacygroup.controller.CreatePrivacyGroupController;
import jp.quatenex.myhome.android.activity.privacygroup.controller.GroupErrorHandler;
import jp.quatenex.myhome.android.activity.privacygroup.controller.MemberListAdapter;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.AlertDialogBuilder;
import unnamed.MidsDatabaseHelper;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.StringUtils;
import unnamed.ThrottledToast;

/**
 * Creates a privacy group, or edits one: its name (at most 20 characters) and members, who are
 * picked on SelectPrivacyGroupMemberActivity and come back through onNewIntent. Saving and
 * deleting run on the controller and close the screen when done.
 */
public class CreatePrivacyGroupActivity extends BaseActivity {
    private static final String EXTRA_GROUP = "privacy_group";
    private static final String EXTRA_MEMBERS = "member_mid_list";

    public CreatePrivacyGroupController controller;
    public GroupErrorHandler errorHandler;
    public MemberListAdapter memberAdapter;
    public EditText nameEdit;
    public CommonBottomButton submitButton;
    public PrivacyGroup groupInfo;
    public boolean editMode;
    public boolean dirty;
    public boolean memberListChanged;
    private Header header;
    private final MidsDatabaseHelper pickedMembers = new MidsDatabaseHelper();

    /** Editing group, or a new group when it is null; members are mids picked for it. */
    public static Intent createIntent(Context context, PrivacyGroup group, ArrayList<String> members) {
        Intent intent = new Intent(context, CreatePrivacyGroupActivity.class);
        if (group != null) {
            intent.putExtra(EXTRA_GROUP, group);
        }
        if (members != null) {
            intent.putStringArrayListExtra(EXTRA_MEMBERS, members);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfo = (PrivacyGroup) getIntent().getSerializableExtra(EXTRA_GROUP);
        editMode = groupInfo != null;
        controller = new CreatePrivacyGroupController(this);
        errorHandler = new GroupErrorHandler(this, new ThrottledToast(), null);
        memberAdapter = new MemberListAdapter(this);
        memberAdapter.members = memberAdapter.selectedMembers;
        buildViews();
        if (editMode) {
            nameEdit.setText(groupInfo.name);
            dirty = false;
            controller.loadGroup(groupInfo.id);
        }
        takeMembers(getIntent());
        refreshState();
    }

    private void buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new Header(this);
        header.setTitle(R.string.privacy_group_settings_title);
        header.setRightButtonLabel(R.string.privacy_group_save);
        header.setRightButtonOnClickListener(new SubmitClickListener(this));
        root.addView(header);
        LinearLayout nameRow = new LinearLayout(this);
        nameEdit = new EditText(this);
        nameEdit.setHint(R.string.privacy_group_name_hint);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        nameEdit.addTextChangedListener(new SearchTextWatcher(this));
        nameRow.addView(nameEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        ImageButton clear = new ImageButton(this);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setOnClickListener(new ClearTextClickListener(this));
        nameRow.addView(clear);
        root.addView(nameRow);
        Button addMembers = new Button(this);
        addMembers.setText(R.string.privacy_group_add_members);
        addMembers.setOnClickListener(new AddFriendClickListener(this));
        root.addView(addMembers);
        ListView memberList = new ListView(this);
        memberList.setAdapter(memberAdapter);
        root.addView(memberList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (editMode) {
            Button delete = new Button(this);
            delete.setText(R.string.privacy_group_delete);
            delete.setOnClickListener(new DeleteGroupClickListener(this));
            root.addView(delete);
        }
        submitButton = new CommonBottomButton(this);
        submitButton.setButtonText(R.string.privacy_group_save);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        root.addView(submitButton);
        setContentView(root);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        takeMembers(intent);
    }

    /** Members picked on the selection screen replace the list once read with their profiles. */
    private void takeMembers(Intent intent) {
        ArrayList<String> mids = intent.getStringArrayListExtra(EXTRA_MEMBERS);
        if (mids != null) {
            controller.updateGroupMembers(pickedMembers, mids);
        }
    }

    @Override
    protected void onDestroy() {
        pickedMembers.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (dirty || (!editMode && memberAdapter.getCount() > 0)) {
            new AlertDialogBuilder(this).setMessage(R.string.privacy_group_discard)
                    .setPositiveButton(R.string.privacy_group_done, new DiscardListener())
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else {
            super.onBackPressed();
        }
    }

    private final class DiscardListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            finish();
        }
    }

    /** The saved members of the group being edited. */
    public final void showMembers(List members) {
        memberAdapter.originalMembers = new ArrayList(members);
        setMembers(members);
    }

    /** The members picked on the selection screen. */
    public final void updateMembers(List members) {
        memberListChanged = true;
        setMembers(members);
        onMembersChanged();
    }

    private void setMembers(List members) {
        memberAdapter.selectedMembers = new ArrayList(members);
        memberAdapter.members = memberAdapter.selectedMembers;
        memberAdapter.notifyDataSetChanged();
        refreshState();
    }

    public final void onMembersChanged() {
        if (editMode) {
            dirty = true;
        }
        refreshState();
    }

    /** A group can be saved once it has a name that is more than blanks. */
    public final void refreshState() {
        boolean valid = StringUtils.isNotBlank(nameEdit.getText().toString());
        setSubmitEnabled(valid);
        submitButton.setEnabledState(valid);
    }

    public final void setSubmitEnabled(boolean enabled) {
        header.setRightButtonEnabled(enabled);
    }

    final void onAddFriendClick(View view) {
        if (PrefsRegistry.openSharedPreferences(PrefFile.MYHOME).getBoolean("privacy_add_group_member_description_shown", false)) {
            showAddMemberScreen();
        } else {
            new AlertDialogBuilder(this).setMessage(R.string.privacy_group_add_member_description)
                    .setPositiveButton(android.R.string.ok, new DescriptionOkListener(this)).show();
        }
    }

    final void showAddMemberScreen() {
        startActivity(SelectPrivacyGroupMemberActivity.createIntent(this, CreatePrivacyGroupController.toIdList(memberAdapter.members)));
    }

    final void onDeleteGroupClick(View view) {
        new AlertDialogBuilder(this).setMessage(R.string.privacy_group_delete_confirm)
                .setPositiveButton(R.string.privacy_group_delete, new RemoveMemberDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public final void showMessage(int resId) {
        DialogUtil.showMessage(this, resId, null);
    }
}
