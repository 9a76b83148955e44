package jp.quatenex.line.barato.activity.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.helper.WifiNetworkCheckerActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.model.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.AccountManager;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ErrorCode;
import unnamed.SettingDao;

/**
 * The server refuses the account while the phone's screen is off (the stand-in answers every call of the account with the error
 * that the test's own call set; a friend's message wakes the app's long poll): an app too old for the server opens the
 * update notice, which lets the user back once the server serves it again; a device that is no longer allowed opens
 * the not-authorised screen, which the back key does not leave. Before that, the phone's shared storage fills up (the
 * next screen that comes to the front warns once, and OK keeps the time of the warning), and the phone joins a Wi-Fi
 * network that lets no traffic through (a login page's): a notification names it, and its prompt disables it, after
 * which the network is not reported again. Last, the main database is found at an older schema that no upgrader
 * serves (the test sets the file's version back and the app opens it again, as the start after an app update does):
 * the next screen to come to the front gives way to the upgrade failure screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockingConditionsJobTest {

    @Test
    public void eachBlockingConditionLeadsToItsWarningOrScreen() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Cleo");
        String cleo = AccountManager.getProfile().getMid();
        Peer dan = Peer.register("2025550172", "Dan");
        dan.addFriend(cleo);
        Context app = RuntimeEnvironment.getApplication();

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 100, 100);
        run.host.screenOff();
        run.host.screenOn(Duration.ofSeconds(1));
        run.untilShown(main.getString(R.string.space_alert_message));
        run.dialogButton(R.string.common_ok);
        assertNotEquals(0L, SettingDao.getInstance().getLongSetting(PreferenceKey.STORAGE_NOT_AVAILABLE_LAST_CHECK_TIME, 0L));

        WifiInfo cafe = ShadowWifiInfo.newInstance();
        shadowOf(cafe).setSSID("Cafe Guest");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(cafe);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities loginPage = ShadowNetworkCapabilities.newInstance();
        shadowOf(loginPage).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(loginPage).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), loginPage);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run.host.run(Duration.ofSeconds(1));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification wifi = shadowOf(notifications).getNotification(1994);
        run.host.deliver(shadowOf(wifi.contentIntent).getSavedIntent(), Duration.ofSeconds(1));
        run.until(WifiNetworkCheckerActivity.class);
        run.untilShown(main.getString(R.string.wifi_checker_alert_message, "Cafe Guest"));
        run.tap(main.getString(R.string.wifi_checker_action_disable_wifi, "Cafe Guest"));
        run.until(MainActivity.class);
        assertEquals(0, shadowOf(notifications).size());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run.host.run(Duration.ofSeconds(1));
        assertEquals(0, shadowOf(notifications).size());

        run.host.screenOff();
        JobRun.server().refuse(cleo, ErrorCode.INCOMPATIBLE_APP_VERSION);
        dan.send(cleo, "Still there?");
        run.until(VersionUpNoticeActivity.class);
        JobRun.server().refuse(cleo, null);
        run.back();
        run.until(MainActivity.class);

        run.host.screenOff();
        JobRun.server().refuse(cleo, ErrorCode.NOT_AUTHORIZED_DEVICE);
        dan.send(cleo, "Hello?");
        NotAuthorizedDeviceActivity unauthorised = run.until(NotAuthorizedDeviceActivity.class);
        run.untilShown(main.getString(R.string.not_authorized_device_title_text));
        run.back();
        assertSame(unauthorised, run.host.current());

        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("naver_line").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.setVersion(91);
        file.close();
        DatabaseManager.getHelper(DbType.MAIN).close();
        try {
            DatabaseManager.getWritable(DbType.MAIN);
            fail("no upgrader, yet opened");
        } catch (SQLiteException expected) {
        }
        run.host.screenOff();
        run.host.screenOn(Duration.ofSeconds(1));
        run.until(DatabaseUpgradeFailedActivity.class);
    }
}
