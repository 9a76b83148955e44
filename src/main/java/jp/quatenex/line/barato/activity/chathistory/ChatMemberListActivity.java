package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;

/**
 * The members of a chat; a tap opens the member's profile. A result may hand friends to invite
 * back to the chat screen as member ids.
 */
public class ChatMemberListActivity extends Activity {

    static final String EXTRA_CHAT_ID = "chatId";
    static final String EXTRA_GROUP = "group";
    static final String EXTRA_MEMBER_IDS = "memberIds";

    private FriendCategoryAdapter adapter;

    public static Intent createIntent(Context context, String chatId, boolean group) {
        return new Intent(context, ChatMemberListActivity.class).putExtra(EXTRA_CHAT_ID, chatId)
                .putExtra(EXTRA_GROUP, group);
    }

    /** The friends picked to invite; null when none were picked. */
    public static String[] getSelectedMemberIds(Intent data) {
        return data == null ? null : data.getStringArrayExtra(EXTRA_MEMBER_IDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new FriendCategoryAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new MemberClickListener(this));
        setContentView(list);
        adapter.loadAll(getIntent().getStringExtra(EXTRA_CHAT_ID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resume();
    }

    @Override
    protected void onPause() {
        adapter.pause();
        super.onPause();
    }

    final void openMember(String mid) {
        if (mid != null) {
            startActivity(ProfileDirectActivity.createIntent(this, mid));
        }
    }
}
