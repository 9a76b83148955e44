package com.linecorp.linekeep.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import com.linecorp.linekeep.ui.main.KeepMainActivity;
import com.linecorp.linekeep.ui.settings.KeepSettingsActivity;
import com.linecorp.linekeep.ui.settings.KeepUsageSettingsActivity;
import com.linecorp.linekeep.util.KeepUiUtils;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

/**
 * Keep: a friend's link in a chat is copied from its message menu; Keep, opened from the More tab, offers the
 * copied link and keeps it on the stand-in; it is listed, Keep's settings show the size it uses, it is found by a
 * word of it and not by another, and deleted. A photo picked from the gallery is kept: the stand-in holds its bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepJobTest {

    private static final String LINK = "https://example.com/picnic";

    @Test
    public void aChatMessageIsKeptListedFoundAndDeleted() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Kim");
        String kim = AccountManager.getProfile().getMid();
        Peer lee = Peer.register("2025550182", "Lee");
        lee.addFriend(kim);
        lee.send(kim, LINK);
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Lee");
        run.until(ChatHistoryActivity.class);
        run.untilShown(LINK);
        run.longTap(LINK);
        run.tap(main.getString(R.string.chat_history_action_handler_labels)); // Copy
        run.back();
        run.until(MainActivity.class);

        // Keep offers the copied link; added, the stand-in keeps it and the list shows it
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap("Keep");
        run.until(KeepMainActivity.class);
        run.untilShown(LINK);
        run.tap("Save copied text to Keep");
        run.until(() -> kept(kim).contains("\"text\":\"" + LINK.replace("/", "\\/") + "\""));
        assertTrue(kept(kim), kept(kim).contains("\"text\":\"" + LINK.replace("/", "\\/") + "\""));
        run.untilShown(LINK);

        // Settings shows the size the saved memo uses, and a finger on that row opens the usage by kind
        String used = KeepUiUtils.formatSize(LINK.getBytes("UTF-8").length, "####");
        run.tap(main.getString(R.string.access_chat_navigationBar_menu));
        run.tap(main.getString(R.string.keep_menu_settings));
        run.until(KeepSettingsActivity.class);
        run.untilShown(used);
        run.touch(main.getString(R.string.keep_setting_amountused));
        run.until(KeepUsageSettingsActivity.class);
        run.untilShown(main.getString(R.string.keep_gnb_tab_text));
        run.untilShown(used);
        run.back();
        run.back();
        run.until(KeepMainActivity.class);

        // a word of it finds it, another word nothing
        run.tap(main.getString(R.string.access_search));
        KeepSearchActivity search = run.until(KeepSearchActivity.class);
        search.searchEditText.setText("picnic");
        run.untilShown(LINK);
        search.searchEditText.setText("zebra");
        run.host.run(Duration.ofSeconds(1));
        assertFalse(run.host.screen(), run.host.screen().contains(LINK));
        run.back();
        run.until(KeepMainActivity.class);

        // deleted from its menu: gone from the list and from the stand-in
        run.longTap(LINK);
        run.tap(main.getString(R.string.keep_btn_delete));
        run.dialogButton(R.string.keep_btn_delete);
        run.until(() -> !kept(kim).contains("picnic"));
        assertTrue(kept(kim), kept(kim).contains("\"contents\":[]"));
        run.until(() -> !run.host.screen().contains(LINK));
        assertFalse(run.host.screen(), run.host.screen().contains(LINK));

        // a photo from the gallery's camera folder, added: the stand-in holds its bytes and the list shows it
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        byte[] photo = Files.readAllBytes(Paths.get("stubs/host/data/images/blue.png"));
        Files.write(new File(camera, "photo.png").toPath(), photo);
        run.touch(main.getString(R.string.access_keep_addfiles));
        run.touch(main.getString(R.string.keep_add_photo));
        run.touch("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        JobRun.touch(run.view(R.id.image_select_layout), 0.5, 0.5);
        run.touch(main.getString(R.string.gallery_attach));
        run.until(KeepMainActivity.class);
        run.until(() -> kept(kim).contains("\"oid\""));
        assertTrue(kept(kim), kept(kim).contains("\"oid\""));
        JSONObject item = new JSONObject(kept(kim)).getJSONArray("contents").getJSONObject(0)
                .getJSONArray("contentData").getJSONObject(0);
        assertArrayEquals(photo, lee.download("keep/" + item.getString("sid"), item.getString("oid")));
        run.untilShown("photo.png");

        // the photo picked in the folder, then back to the folder list: its Select button attaches it
        run.touch(main.getString(R.string.access_keep_addfiles));
        run.touch(main.getString(R.string.keep_add_photo));
        run.touch("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        JobRun.touch(run.view(R.id.image_select_layout), 0.5, 0.5);
        run.back();
        run.tap(main.getString(R.string.gallery_select));
        run.until(() -> kept(kim).split("\"oid\"").length == 3);
    }

    /** What the stand-in keeps for the account: its contents and the ids of those deleted. */
    private static String kept(String mid) {
        try {
            return JobRun.server().request(mid, "GET", "/keep/v1/contents?revision=0", new byte[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
