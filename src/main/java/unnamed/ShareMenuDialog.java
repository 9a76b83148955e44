package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupSettingsActivity;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model.PrivacyGroup;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserType;
import jp.quatenex.myhome.android.model2.Visibility;

/**
 * Who a post goes to: friends, everyone, only the writer or one of the writer's privacy groups, with
 * the current choice checked, the privacy group settings, and, where the screen allows it, a place
 * to tag. Choosing an audience or a group replaces any chosen recipients.
 */
public final class ShareMenuDialog extends Dialog implements AdapterView.OnItemClickListener {
    private static final Visibility[] AUDIENCES = {Visibility.FRIEND, Visibility.ALL, Visibility.NONE};
    private static final int[] LABELS = {2131167093, 2131167110, 2131167109};

    private final WriteBaseActivity activity;
    private final boolean allowLocation;
    private final List<PrivacyGroup> groups = PrivacyGroupDao.getGroups(null);

    public ShareMenuDialog(WriteBaseActivity activity, List recipients, RecipientInfo recipientInfo, boolean allowLocation,
            boolean recipientsChanged, Visibility audience) {
        super(activity);
        this.activity = activity;
        this.allowLocation = allowLocation;
        List<String> items = new ArrayList<String>();
        for (int label : LABELS) {
            items.add(activity.getString(label));
        }
        for (PrivacyGroup group : groups) {
            items.add(group.name);
        }
        items.add(activity.getString(R.string.privacy_group_settings_title));
        if (allowLocation) {
            items.add(activity.getString(R.string.location_attachment_section_icon_description));
        }
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, items));
        boolean toAudience = CollectionUtils.isEmpty(recipients) && recipientInfo == null;
        for (int i = 0; toAudience && i < AUDIENCES.length; i++) {
            if (AUDIENCES[i] == audience) {
                list.setItemChecked(i, true);
            }
        }
        for (int i = 0; recipients != null && recipients.size() == 1 && i < groups.size(); i++) {
            list.setItemChecked(AUDIENCES.length + i, String.valueOf(groups.get(i).id).equals(((User) recipients.get(0)).userId));
        }
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (position < AUDIENCES.length) {
            activity.setRecipients(Collections.emptyList(), null, true, AUDIENCES[position]);
        } else if (position < AUDIENCES.length + groups.size()) {
            User group = new User();
            group.type = UserType.GROUP;
            group.userId = String.valueOf(groups.get(position - AUDIENCES.length).id);
            group.displayName = groups.get(position - AUDIENCES.length).name;
            activity.setRecipients(Collections.singletonList(group), null, true, Visibility.GROUP);
        } else if (position == AUDIENCES.length + groups.size()) {
            activity.startActivity(new Intent(activity, PrivacyGroupSettingsActivity.class));
        } else if (allowLocation) {
            activity.pickLocation();
        }
    }
}
