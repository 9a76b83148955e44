package jp.quatenex.line.barato.activity.chathistory.richmenu;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.BuddyListActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BuddyDetailDao;

@RunWith(RobolectricTestRunner.class)
public class RichMenuJobTest {

    @Test
    public void theOfficialAccountsRichMenuLoadsFromTheStandIn() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(inGrid(main.getWindow().getDecorView(), main.getString(R.string.squaredetail_officialaccount_title)));
        run.until(BuddyListActivity.class);
        run.tap("Stand-in News");
        run.dialogButton(R.string.addfriends_add);
        run.host.run(Duration.ofSeconds(2));
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap(main.getString(R.string.friendlist_official_accounts));
        run.tap("Stand-in News");
        run.tap(main.getString(R.string.linepc_profile_openwindow_perindividual));
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        // the account's detail offers a rich menu; with the field empty, the send button opens it
        String account = ChatHistoryManager.getPartner().getProfileId();
        run.until(() -> ChatHistoryManager.getRoomInfo() != null && ChatHistoryManager.getRoomInfo().showRichMenu);
        assertTrue(ChatHistoryManager.getRoomInfo().showRichMenu);
        run.host.run(Duration.ofSeconds(2));
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> chat.findViewById(R.id.rich_menu_controller_menu_view) != null);
        assertTrue(chat.findViewById(R.id.rich_menu_controller_menu_view).isShown());
        // the menu, as the stand-in serves it, is fetched and kept for the chat
        run.until(() -> BuddyDetailDao.getRichMenuJson(account) != null);
        assertTrue(String.valueOf(BuddyDetailDao.getRichMenuJson(account)), String.valueOf(BuddyDetailDao.getRichMenuJson(account))
                .contains("\"hello\":{\"type\":\"sendMessage\",\"params\":{\"text\":\"Hello\"}}"));
    }

    private static View inGrid(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && inTable(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inGrid(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean inTable(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof TableLayout) {
                return true;
            }
        }
        return false;
    }
}
