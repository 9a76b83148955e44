package jp.quatenex.line.barato.common.access.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.common.passlock.InputPassActivity;
import jp.quatenex.line.barato.common.passlock.RegistPassActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.GroupDao;

/**
 * The app's other processes ask the main process for its data: through LineRemoteAccessService, bound as the ":sub"
 * process's start binds it (RemoteAccessManager; a binder from another process is reached through the proxy, as
 * asInterface gives it), and through LineContentProvider's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteAccessJobTest {

    @Test
    public void anotherProcessReadsTheThemeTheLockAContactAndAServerHostAndLocksItAgain() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550151", "Rita");
        String sam = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550152", "Sam");
        run.untilShown("Sam");

        // the user locks the app with a code in the privacy settings
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_privacy_button));
        run.tap(main.getString(R.string.privacy_settings_passcode_lock_button));
        run.until(RegistPassActivity.class);
        for (int i = 0; i < 8; i++) {
            run.tap(R.id.passcode_btn7);
            run.host.run(Duration.ofMillis(i % 4 == 3 ? 400 : 0));
        }
        run.until(SettingsBaseFragmentActivity.class);

        // the ":sub" process's start binds the main process's service (a binder from another process is reached
        // through the proxy)
        Context other = RuntimeEnvironment.getApplication();
        RemoteAccessManager.getInstance().init(other);
        RemoteAccessClient client = RemoteAccessClient.getInstance();
        run.until(() -> client.remoteService != null);
        ILineRemoteAccessService remote = new LineRemoteAccessProxy(client.remoteService.asBinder());
        assertEquals("Sam", ((SimpleContactDto) client.findContacts(Arrays.asList(sam)).get(0)).displayName);

        assertEquals(ThemeManager.getInstance().getPackageName(), remote.getThemeName());
        assertNotNull(remote.getThemeName());
        List<SimpleContactDto> contacts = remote.findContacts(Arrays.asList(sam));
        assertEquals(1, contacts.size());
        assertEquals("Sam", contacts.get(0).displayName);
        // a name looked up by id: a friend's, and a group's that Wanda invited her into and she joined on another device
        AccountServiceClient talk = JobRun.user("2025550153", "Wanda").talk();
        talk.send_createGroup(0, "Book Club", Arrays.asList(AccountManager.getProfile().getMid()));
        String club = talk.recv_createGroup().id;
        talk = JobRun.me().talk();
        talk.send_acceptGroupInvitation(0, club);
        talk.recv_acceptGroupInvitation();
        run.until(() -> GroupDao.findGroup(club) != null);
        assertEquals("Sam", remote.lookupValue(sam));
        assertEquals("Book Club", remote.lookupValue(club));
        assertTrue(remote.isLocked());
        // reset forgets that the code was entered: the next screen that comes up asks for it
        remote.reset();
        run.back();
        run.back();
        run.until(InputPassActivity.class);
        assertTrue(remote.isLocked());

        ContentResolver resolver = other.getContentResolver();
        Uri store = Uri.parse("content://jp.quatenex.line.barato.LineStore/");
        Bundle profile = resolver.call(store, "CALL_GETPROFILE", null, null);
        assertEquals(AccountManager.getProfile().getMid(), profile.getString("PROFILE_MID"));
        assertEquals("Sam", resolver.call(store, "CALL_GETUSERNAME_BYID", sam, null).getString("name"));
        assertEquals(JobRun.server().getHost(), resolver.call(store, "CALL_GETSERVERHOST",
                String.valueOf(ServerType.TIMELINE_SERVER.ordinal()), null).getString("host"));

        // a server type that does not exist has no host; a path the provider does not serve is refused
        assertNull(resolver.call(store, "CALL_GETSERVERHOST", String.valueOf(ServerType.values().length), null));
        try {
            resolver.query(Uri.parse("content://jp.quatenex.line.barato.LineStore/chat_history"), null, null, null, null);
            fail("an unknown path was answered");
        } catch (IllegalArgumentException expected) {
        }
    }
}
