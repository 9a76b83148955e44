package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.Duration;

import android.view.View;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;
import unnamed.BackupManager;
import unnamed.ChatHistoryDao;
import unnamed.ChatType;

/** Back up and restore a chat's history: the chat's settings back it up into its archive and restore it into the emptied chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatBackupJobTest {

    @Test
    public void aChatBackedUpIsRestoredIntoTheEmptiedChat() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550182", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Picnic on Sunday?");

        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        run.type(R.id.chat_input_text, "Yes, at noon");
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> bob.box(alice).size() == 2);
        run.until(() -> run.chatRows().contains("Yes, at noon"));

        // no backup yet: restoring is refused and the chat keeps its messages
        openSettings(run, chat);
        run.tap(R.id.chat_settings_restore);
        run.untilShown(main.getString(R.string.chat_settings_restore_none));
        run.back();
        assertEquals(2, ChatHistoryDao.countChats(bob.mid));

        // the backup: its archive holds the chat
        run.tap(R.id.chat_settings_backup);
        File archive = new BackupManager(bob.mid, ChatType.SINGLE).getArchive();
        run.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.chat_settings_export_done, archive.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        assertTrue(archive.length() > 0);

        // the chat as text: a file named for Bob, holding his name
        File export = new File(ExportTask.getBackupDirectory(main), ChatHistoryExporter.buildExportFileName(main, "Bob", false));
        run.tap(R.id.chat_settings_export);
        String exported = main.getString(R.string.chat_settings_export_done, export.getAbsolutePath());
        run.until(() -> exported.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(exported, ShadowToast.getTextOfLatestToast());
        assertTrue(new String(java.nio.file.Files.readAllBytes(export.toPath()), "UTF-8")
                .contains(main.getString(R.string.export_file_chat_title, "Bob")));
        run.back();
        run.until(ChatHistoryActivity.class);

        // the chat emptied: each message deleted
        for (String text : new String[] { "Picnic on Sunday?", "Yes, at noon" }) {
            run.longTap(text);
            run.tap(main.getString(R.string.chat_history_action_handler_labels_2));
            run.tap(R.id.local_contact_invite_bottom_bar);
            run.dialogButton(R.string.chat_history_menu_click_listener_dialog);
            run.until(() -> !run.chatRows().contains(text));
        }
        assertEquals(0, ChatHistoryDao.countChats(bob.mid));
        // the emptied chat, opened again from the chat list
        run.back();
        run.tap("Bob");
        chat = run.until(ChatHistoryActivity.class);

        // restored from the archive: the chat shows both messages again
        openSettings(run, chat);
        run.tap(R.id.chat_settings_restore);
        run.until(() -> main.getString(R.string.chat_settings_restore_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ChatHistoryDao.countChats(bob.mid));
        run.back();
        run.until(ChatHistoryActivity.class);
        run.until(() -> run.chatRows().contains("Yes, at noon") && run.chatRows().contains("Picnic on Sunday?"));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Picnic on Sunday?"));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Yes, at noon"));
    }

    private static void openSettings(JobRun run, ChatHistoryActivity chat) {
        View menu = ((Header) chat.findViewById(R.id.header)).getRightButton();
        // the menu button takes taps once the chat has loaded (ChatHistoryRefresher sets the header up)
        run.until(menu::hasOnClickListeners);
        run.tap(menu);
        run.tap(chat.getString(R.string.chat_option_chat_setting));
        run.until(ChatSettingsActivity.class);
    }
}
