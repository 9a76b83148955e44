package jp.quatenex.line.barato.activity.chathistory.richmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.BuddyListActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountServiceClient;
import unnamed.BuddyDetailDao;
import unnamed.Message3;

@RunWith(RobolectricTestRunner.class)
public class RichMenuJobTest {

    @Test
    public void theOfficialAccountsRichMenuLoadsFromTheStandInAndATapSendsItsAction() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(JobRun.inGrid(main.getWindow().getDecorView(), main.getString(R.string.squaredetail_officialaccount_title)));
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
        // the menu's image is drawn; a finger on its right half, the "hello" area, sends its text to the account
        View image = chat.findViewById(R.id.image_view_SP);
        run.until(image::isShown);
        assertTrue(image.isShown());
        assertNotNull(((ImageView) image).getDrawable());
        View menu = chat.findViewById(R.id.rich_menu_controller_menu_view);
        assertFalse("no spinner beside the image", menu.findViewById(R.id.loading_bar).isShown());
        assertFalse("no loading text beside the image", menu.findViewById(R.id.loading_text).isShown());
        JobRun.touch(menu, 0.75, 0.5);
        run.until(() -> texts(account).contains("Hello"));
        assertEquals(List.of("Hello"), texts(account));
        // a finger on its left half, the "page" area, opens its web link
        JobRun.touch(menu, 0.25, 0.5);
        run.host.run(Duration.ofMillis(500));
        Intent link = run.host.handedOn.get(run.host.handedOn.size() - 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().endsWith("/channels/1500000001"));
    }

    /** The texts of the chat with the account as the stand-in keeps them, asked for by the app's user. */
    private static List<String> texts(String account) {
        try {
            AccountServiceClient talk = JobRun.me().talk();
            talk.send_getMessageBox(account, null, 50);
            List<String> texts = new ArrayList<String>();
            for (Object message : talk.recv_getMessageBox().messages) {
                texts.add(((Message3) message).text);
            }
            return texts;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
