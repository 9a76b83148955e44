package jp.quatenex.line.barato.activity.selectchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.grouphome.OneToOneHomeGuideActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.linealbum.android.activity.album.AlbumListActivity;
import jp.quatenex.linealbum.android.activity.album.MakeAlbumActivity;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;

@RunWith(RobolectricTestRunner.class)
public class ShareIntoChatJobTest {

    @Test
    public void textSharedFromAnotherAppIsSentToTheChosenChat() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550141", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550142", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Hi Alice");
        run.host.run(Duration.ofSeconds(2));

        // another app shares a text: the system hands its SEND intent to the share target
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this").setClassName(main, SelectChatActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.until(SelectChatInnerActivity.class);
        // nothing chosen and no search: the groups and friends pages offer to share to home, as the chats page does
        View home = run.view(R.id.selectchat_inner_activity_empty_hint);
        run.tap(main.getString(R.string.groups));
        assertTrue(home.isShown() && home.getGlobalVisibleRect(new Rect()));
        run.tap(main.getString(R.string.barato_friends));
        assertTrue(home.isShown() && home.getGlobalVisibleRect(new Rect()));
        // a search hides it and shows the search's cancel button; the field cleared, it comes back
        run.type(R.id.find_friend_text, "Bo");
        assertFalse(home.isShown());
        run.until(() -> run.view(R.id.find_friend_button).isShown());
        run.type(R.id.find_friend_text, "");
        assertTrue(home.isShown() && home.getGlobalVisibleRect(new Rect()));
        run.tap(main.getString(R.string.chats));
        // so does a search on the chats page
        View chats = (View) run.view(R.id.talk_search_page_list_view).getParent();
        run.type(chats.findViewById(R.id.searchbar_input_text), "Fen");
        assertFalse(home.isShown());
        run.type(chats.findViewById(R.id.searchbar_input_text), "");
        // nothing chosen: no confirm button; a second tap on a chat unchooses it
        assertFalse(run.view(R.id.selectbuddy_confirm_btn).isShown());
        run.tap("Bob");
        run.tap("Bob");
        assertFalse(run.view(R.id.selectbuddy_confirm_btn).isShown());
        run.tap("Bob");
        // a finger on "Confirm (1)" takes it
        run.touch(main.getString(R.string.confirm) + " (1)");
        run.tap(main.getString(R.string.chat_selection_handler_single_label));

        // the chat opens with the shared text in its field; sent, it reaches Bob
        run.until(ChatHistoryActivity.class);
        TextView field = (TextView) run.view(R.id.chat_input_text);
        run.until(() -> field.getText().length() > 0);
        assertEquals("Look at this", field.getText().toString());
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> bob.box(alice).size() == 2);
        assertEquals("Look at this", bob.box(alice).get(1).text);
        run.until(() -> run.chatRows().contains("Look at this"));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Look at this"));

        // shared to a group's chat as "Save to the group's Note": the writer holds the text, and posted, it is a note
        String hiking = JobRun.server().addGroup(bob.mid, "Hiking", alice);
        AccountServiceClient talk = JobRun.me().talk();
        talk.send_acceptGroupInvitation(0, hiking);
        talk.recv_acceptGroupInvitation();
        bob.send(hiking, "Trail at nine");
        run.host.run(Duration.ofSeconds(2));
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Map of the trail").setClassName(main, SelectChatActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.until(SelectChatInnerActivity.class);
        // the groups and chats pages' search: a hit shows no message line, a search finding nothing shows it, cleared
        // it goes; the chats field says what it searches
        run.tap(main.getString(R.string.groups));
        View groups = (View) run.view(R.id.group_search_page_view).getParent();
        searchShowsTheMessageOnlyWithNoHit(run, groups);
        run.tap(main.getString(R.string.chats));
        View chatsPage = (View) run.view(R.id.talk_search_page_list_view).getParent();
        assertEquals(main.getString(R.string.search_hint_tag_chat),
                String.valueOf(((TextView) chatsPage.findViewById(R.id.searchbar_input_text)).getHint()));
        searchShowsTheMessageOnlyWithNoHit(run, chatsPage);
        // the chats page's row (the groups page beside it has a row "Hiking" too)
        ArrayList<View> rows = new ArrayList<View>();
        run.until(() -> {
            run.view(R.id.talk_search_page_list_view).findViewsWithText(rows, "Hiking", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        run.tap(rows.get(0));
        run.touch(main.getString(R.string.confirm) + " (1)");
        run.tap(main.getString(R.string.chat_selection_handler_destination_label_2));
        run.until(PostWriteActivity.class);
        run.until(() -> run.view(R.id.write_base_edit_text).isShown());
        TextView text = (TextView) run.view(R.id.write_base_edit_text);
        assertEquals("Map of the trail", text.getText().toString());
        run.type(text, text.getText() + "\nSee you");
        run.tap(((Header) run.host.current().findViewById(R.id.header)).getRightButton());
        run.until(GroupHomeActivity.class);
        String notes = JobRun.server().request(bob.mid, "GET", "/api/v21/post/list.json?homeId=" + hiking, new byte[0]);
        assertTrue(notes, notes.contains("\"text\":\"Map of the trail\\nSee you\""));

        // a picture shared to Bob's chat as "Save to album": his chat's albums take it, and nothing goes into the chat
        JobRun.me().addFriend(bob.mid);
        JobRun.server().request(bob.mid, "POST", "/album/v3/album?homeId=" + alice, "{\"title\":\"Harbour Walk\"}".getBytes("UTF-8"));
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lake.png");
        picture.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), picture.toPath());
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)).setClassName(main, SelectChatActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.until(SelectChatInnerActivity.class);
        run.tap(main.getString(R.string.chats));
        run.tap("Bob");
        run.touch(main.getString(R.string.confirm) + " (1)");
        run.tap(main.getString(R.string.shareto_album));
        AlbumListActivity albums = run.until(AlbumListActivity.class);
        assertEquals(bob.mid, albums.getIntent().getStringExtra("chatId"));
        assertEquals(Uri.fromFile(picture), albums.getIntent().getParcelableArrayListExtra("selectedImages").get(0));
        run.host.run(Duration.ofSeconds(2));
        assertEquals(2, bob.box(alice).size());
        // a finger on their album "Harbour Walk" adds the picture to it: its count grows, its title kept, no new album
        run.touch("Harbour Walk");
        run.until(MakeAlbumActivity.class);
        run.until(() -> run.view(R.id.btn_action).isEnabled());
        run.tap(R.id.btn_action);
        String walk = ".*\\{\"id\":\\d+,\"title\":\"Harbour Walk\"[^}]*\"photoCount\":1,.*", shelf = "";
        for (int i = 0; i < 100 && !shelf.matches(walk); i++) {
            run.host.run(Duration.ofMillis(100));
            shelf = JobRun.server().request(bob.mid, "GET", "/album/v3/albums?homeId=" + alice, new byte[0]);
        }
        assertTrue(shelf, shelf.matches(walk) && shelf.contains("\"albumCount\":1,"));

        // shared to Theodora, a friend with no chat: "Save to album" asks to make their home; made, the upload goes on
        Peer theodora = Peer.register("2025550143", "Theodora");
        theodora.addFriend(alice);
        JobRun.me().addFriend(theodora.mid);
        run.host.run(Duration.ofSeconds(2));
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)).setClassName(main, SelectChatActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.until(SelectChatInnerActivity.class);
        run.tap(main.getString(R.string.barato_friends));
        run.tap("Theodora");
        run.touch(main.getString(R.string.confirm) + " (1)");
        run.tap(main.getString(R.string.shareto_album));
        run.until(OneToOneHomeGuideActivity.class);
        run.tap(main.getString(R.string.oth_homeguide_make));
        run.dialogButton(R.string.confirm);
        albums = run.until(AlbumListActivity.class);
        assertEquals(theodora.mid, albums.getIntent().getStringExtra("chatId"));
        assertEquals("[" + Uri.fromFile(picture) + "]", String.valueOf(albums.getIntent().getParcelableArrayListExtra("selectedImages")));

        // a web address shared to her home: the writer's link card names the site by its domain
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.com").setClassName(main, SelectChatActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.until(SelectChatInnerActivity.class);
        run.tap(R.id.selectchat_inner_activity_empty_hint);
        run.until(PostWriteActivity.class);
        run.untilShown("example.com");
    }

    /** "Zz" finds nothing and the message line says so; "Hik" finds Hiking and the line goes; cleared, it stays gone. */
    private static void searchShowsTheMessageOnlyWithNoHit(JobRun run, View page) {
        String message = page.getContext().getString(R.string.search_start_message);
        run.type(page.findViewById(R.id.searchbar_input_text), "Zz");
        assertNotNull("no message with no hit", JobRun.withText(page, message));
        run.type(page.findViewById(R.id.searchbar_input_text), "Hik");
        assertNotNull(JobRun.withText(page, "Hiking"));
        assertNull("message shown with a hit", JobRun.withText(page, message));
        run.type(page.findViewById(R.id.searchbar_input_text), "");
        assertNotNull(JobRun.withText(page, "Hiking"));
        assertNull("message shown with the search cleared", JobRun.withText(page, message));
    }
}
