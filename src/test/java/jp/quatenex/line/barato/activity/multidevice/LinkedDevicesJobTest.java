package jp.quatenex.line.barato.activity.multidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsAccountActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountServiceClient;

@RunWith(RobolectricTestRunner.class)
public class LinkedDevicesJobTest {

    @Test
    public void aSignedInDesktopIsListedAndUnlinked() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Fay");
        // a desktop signed in with the PIN it showed, which the user typed on another of their devices
        String session = JobRun.server().startDesktopLogin("Office PC");
        AccountServiceClient talk = JobRun.me().talk();
        talk.send_registerPincode(session, JobRun.printed("Office PC shows login PIN (\\d+)"));
        talk.recv_registerPincode();
        session = JobRun.server().startDesktopLogin("Library PC");
        talk = JobRun.me().talk();
        talk.send_registerPincode(session, JobRun.printed("Library PC shows login PIN (\\d+)"));
        talk.recv_registerPincode();

        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_account_item));
        run.until(SettingsAccountActivity.class);
        run.host.run(Duration.ofSeconds(1));
        // the devices row is there only while signing in on other devices is allowed
        assertFalse(run.host.screen(), run.host.screen().contains(main.getString(R.string.setting_auth_and_login)));
        run.tap(main.getString(R.string.settings_sign_in_permission));
        run.tap(main.getString(R.string.setting_auth_and_login));
        run.until(DeviceListActivity.class);
        run.untilShown("Office PC");
        // one of the two unlinked: the other is listed once
        View library = run.host.current().getWindow().getDecorView();
        library = find(library, "Library PC");
        while (!(library instanceof SettingButton)) {
            library = (View) library.getParent();
        }
        run.tap(find(library, main.getString(R.string.device_list_unlink)));
        run.host.run(Duration.ofSeconds(1));
        talk = JobRun.me().talk();
        talk.send_getDevices();
        assertEquals(1, talk.recv_getDevices().size());
        assertEquals(run.host.screen(), 1, run.host.screen().split("  Office PC\n", -1).length - 1);
        assertFalse(run.host.screen(), run.host.screen().contains("Library PC"));
        run.tap(main.getString(R.string.device_list_unlink));
        run.host.run(Duration.ofSeconds(1));
        talk = JobRun.me().talk();
        talk.send_getDevices();
        assertEquals(0, talk.recv_getDevices().size());
        assertFalse(run.host.screen(), run.host.screen().contains("Office PC"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
