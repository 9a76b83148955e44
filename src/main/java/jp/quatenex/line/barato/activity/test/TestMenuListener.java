/*
 * Routes events from widgets on a debug and test menu to app settings, developer options and
 * maintenance actions. Each widget gets its own instance, and the stored item id picks the case in
 * whichever callback fires. Toggles write a flag into a setting or into the developer-options map.
 * Text edits copy the typed value into fields on the activity. Clicks read those fields, start
 * background tasks or open screens, and then run one more action chosen by the instance's category
 * and index, so a value has to be typed before the matching button is pressed.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.AppRestarter;
import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.service.push.NNIReceiver;
import jp.quatenex.line.barato.service.push.PushManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsLogSettings;
import unnamed.ServiceConfigManager;
import unnamed.DownloadLogger;
import unnamed.KeyCache;
import unnamed.DictionaryManager;
import unnamed.DictionaryRefreshRequest;
import unnamed.PreferenceUtil;
import unnamed.RegistrationStore;
import unnamed.ProfileStore;
import unnamed.ProfileField;
import unnamed.ShopFiles;
import unnamed.StickerMessageManager;
import unnamed.ThemeDownloadTask;
import unnamed.ObsSettingsManager;
import unnamed.NetworkStatusNotifier;
import unnamed.CacheManager;
import unnamed.DevOptionsHolder;
import unnamed.BuddySyncManager;
import unnamed.AlreadySynchronizingException;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.SettingTable;
import unnamed.SettingColumns;
import unnamed.SessionManager2;
import unnamed.ServerEndpoint;
import unnamed.HostAddressRegistry;
import unnamed.AppSettings2;
import unnamed.ServerConfig;
import unnamed.ServerManager;
import unnamed.AppRuntime;
import unnamed.PrefFile;
import unnamed.PrefStore;
import unnamed.EventNotiScheduler;
import unnamed.ServerType;
import unnamed.ServerClock;
import unnamed.FileUtils;
import unnamed.ImageFileException;
import unnamed.StringUtils;

/**
 * One object implements all three listener interfaces, so the same instance can be attached to a
 * field, a button and a checkbox that share an item id. The id behind the message-seed controls
 * appears in the toggle, click and text switches. Its toggle and text cases store state on the
 * activity, and its click case reads that state back.
 */
final class TestMenuListener
    implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Holds the shared state between callbacks: text and toggle handlers write fields on it, and
     * the click handler reads them.
     */
    final TestMenuActivity activity;
    /**
     * The widget id that selects a case in each switch. Ids with no case fall to the default
     * branch and do nothing item-specific.
     */
    private final int itemId;
    /**
     * Checked only after the click switch. Categories not listed there add no extra action.
     */
    private final TestMenuCategory itemType;
    /**
     * Read only by the shared-preferences branch of the click handler. The four-argument
     * constructor leaves it null.
     */
    private PrefFile prefsType;
    /**
     * Position into an enum array. Which array depends on the category, so it must be in range for
     * that array.
     */
    private final int index;

    /**
     * Passes a null preference file, so instances built this way should not use the
     * shared-preferences category.
     */
    public TestMenuListener(TestMenuActivity testmenuactivity, int i, TestMenuCategory testmenucategory, int j)
    {
        this(testmenuactivity, i, testmenucategory, null, j);
    }

    public TestMenuListener(TestMenuActivity testmenuactivity, int i, TestMenuCategory testmenucategory, PrefFile prefgroup, int j)
    {
        activity = testmenuactivity;
        itemId = i;
        itemType = testmenucategory;
        prefsType = prefgroup;
        index = j;
    }

    /**
     * Walks every row of the setting table inside one transaction and overwrites it. Row 1 gets
     * one fixed value set and every other positive id gets another. Rows without a positive id are
     * left alone.
     */
    private static void resetSettingRows()
    {
        SQLiteDatabase sqlitedatabase = DatabaseManager.getWritable(DbType.MAIN);
        Cursor cursor = null;
        try
        {
            sqlitedatabase.beginTransaction();
            cursor = SettingTable.query(sqlitedatabase);
            if(cursor.moveToFirst())
            {
                do
                {
                    // Falls back to -1 when the id is unreadable, which the positive check below
                    // then skips.
                    int i = SettingColumns.ID.getInt(cursor, -1);
                    if(i > 0)
                    {
                        // row 1 gets its own set of values, every other row shares another
                        if(i == 1)
                        {
                            SettingTable.update(sqlitedatabase, i, true, 2, true, 2, true, 1, true, 1, true, 1, true, 1, false, -1, false, -1L, false, -1L);
                        }
                        else
                        {
                            SettingTable.update(sqlitedatabase, i, true, 1, true, -1, true, 1, true, -1, true, 1, true, -1, false, -1, false, -1L, false, -1L);
                        }
                    }
                } while(cursor.moveToNext());
            }
            // Reached only if every update returned normally. If any update throws, endTransaction
            // rolls back all of them.
            sqlitedatabase.setTransactionSuccessful();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
            // Runs after the cursor is closed, and commits or rolls back depending on whether the
            // success mark was set.
            sqlitedatabase.endTransaction();
        }
    }

    /**
     * Same cursor-and-transaction pattern as the reset above. It keeps row 1 and removes every
     * other positive id, so the deletions all land together or none do.
     */
    private static void deleteSettingRows()
    {
        SQLiteDatabase sqlitedatabase = DatabaseManager.getWritable(DbType.MAIN);
        Cursor cursor = null;
        try
        {
            sqlitedatabase.beginTransaction();
            cursor = SettingTable.query(sqlitedatabase);
            if(cursor.moveToFirst())
                do
                {
                    // An unreadable id gives -1 and the row is skipped.
                    int j = SettingColumns.ID.getInt(cursor, -1);
                    // every row except row 1 is removed
                    if(j > 0 && j != 1)
                        SettingTable.delete(sqlitedatabase, j);
                } while(cursor.moveToNext());
            sqlitedatabase.setTransactionSuccessful();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
            sqlitedatabase.endTransaction();
        }
    }

    /**
     * Writes the new checked state for the toggled item. Most cases store it under a string key in
     * the developer-options map, and some call a setting setter or update an activity field
     * instead. Nothing runs after the switch, so an early return behaves like a break.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        int i;
        // Used only by the crash-at-startup toggle. It stays 0 when that toggle is off and becomes
        // 3 when it is on, so the map receives 0 or 3 rather than a boolean.
        i = 0;
        switch (itemId) {
                default:
                    break;

                case 2131168424:
                    ThemeDownloadTask.enabled = flag;
                    break;
                case 2131168293:
                    DevOptionsHolder.getDevOptions().put("ALLIANCE_CARRIER_RAKURAKU", Boolean.valueOf(flag));
                    // The option is stored first so the refresh that follows reads the new value.
                    ServiceConfigManager.refresh(true);
                    return;
                case 2131168298:
                    // Kept on the activity because the click case for the same id passes it to the
                    // message seed task.
                    activity.enabled = flag;
                    break;
                case 2131168349:
                    AnalyticsLogSettings.setLoggingEnabled(flag);
                    break;
                case 2131168351:
                    AnalyticsLogSettings.setUploadEnabled(flag);
                    break;
                case 2131168353:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.noteStatusNoti", Boolean.valueOf(flag));
                    break;
                case 2131168354:
                    DevOptionsHolder.getDevOptions().put("SHOW_TIMELINE_HOME_DEBUG_NOTIFICATION", Boolean.valueOf(flag));
                    break;
                case 2131168361:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_MONITOR_LOG_CPU", Boolean.valueOf(flag));
                    break;
                case 2131168362:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_MONITOR_LOG_ETC", Boolean.valueOf(flag));
                    break;
                case 2131168363:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_MONITOR_LOG_MEMORY", Boolean.valueOf(flag));
                    break;
                case 2131168364:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_MONITOR_LOG_NETWORK", Boolean.valueOf(flag));
                    break;
                case 2131168365:
                    DevOptionsHolder.getDevOptions().put("AUTO_GEN_SEND_MESSAGE", Boolean.valueOf(flag));
                    break;
                case 2131168370:
                    AppSettings2.setUseTestServer(flag);
                    break;
                case 2131168374:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.networkStatusNoti", Boolean.valueOf(flag));
                    // Turning this off also clears any notification already shown. Turning it on
                    // only stores the flag.
                    if(!flag) {
                        NetworkStatusNotifier.getInstance();
                        NetworkStatusNotifier.cancel(activity.appContext);
                    }
                    break;
                case 2131168375:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.sessionStatusNoti", Boolean.valueOf(flag));
                    break;
                case 2131168379:
                    AppSettings2.setSkipSessionCheck(flag);
                    break;
                case 2131168381:
                    // Records the toggle on the activity before the address table is changed.
                    activity.flag = flag;
                    // pins the gateway hosts to fixed addresses while enabled
                    if(flag) {
                        HostAddressRegistry.getInstance();
                        // Registers two fixed addresses for each of the two gateway hosts.
                        HostAddressRegistry.getInstance().addAddresses("ga2w.gateway.example", new String[] {
                            "203.0.113.10", "203.0.113.11"
                        });
                        HostAddressRegistry.getInstance().addAddresses("ga2.gateway.example", new String[] {
                            "203.0.113.12", "203.0.113.13"
                        });
                    }
                    else {
                        HostAddressRegistry.getInstance();
                    }
                    break;
                case 2131168383:
                    AppSettings2.setForceTimeout(flag);
                    break;
                case 2131168387:
                    AppSettings2.setForceError(flag);
                    break;
                case 2131168388:
                    AppSettings2.setVerboseSync(flag);
                    break;
                case 2131168394:
                    DevOptionsHolder.getDevOptions().put("SHAKEIT_NORESULT_MODE", Boolean.valueOf(flag));
                    break;
                case 2131168395:
                    AppSettings2.setShowMessageIds(flag);
                    break;
                case 2131168396:
                    SessionManager2.getInstance().setEnabled(flag);
                    break;
                case 2131168398:
                    AppSettings2.setShowReadCounts(flag);
                    break;
                case 2131168399:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_SHOW_TYPING_STATUS", Boolean.valueOf(flag));
                    break;
                case 2131168400:
                    AppSettings2.setShowDebugToasts(flag);
                    break;
                case 2131168405:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_OBS_CONNECTION_WARMUP", Boolean.valueOf(flag));
                    break;
                case 2131168408:
                    DevOptionsHolder.getDevOptions().put("DISPLAY_NOTI_TYPE", Boolean.valueOf(flag));
                    break;
                case 2131168412:
                    DevOptionsHolder.getDevOptions().put("RICH_TEXT_MESSAGE_DEBUG_MODE", Boolean.valueOf(flag));
                    break;
                case 2131168428:
                    DevOptionsHolder.getDevOptions().put("DebugSettings.SKIP_THEME_VALIDATION", Boolean.valueOf(flag));
                    break;
                case 2131168432:
                    DevOptionsHolder.getDevOptions().put("VOIP_ENABLE_AMPKIT_LOG_FLAG", Boolean.valueOf(flag));
                    // the presence of this file switches the AmpKit log on
                    try
                    {
                        // The file is placed in the external storage root. createNewFile leaves an
                        // existing file untouched and delete ignores a missing one, so setting the
                        // same state twice gives the same result.
                        File file = new File(Environment.getExternalStorageDirectory(), "amp_config.txt");
                        if(flag)
                            file.createNewFile();
                        else
                            file.delete();
                    }
                    catch(Exception exception) {
                        // The developer option was stored before the file step, so it stays set
                        // even when creating or deleting the file throws.
                        exception.toString();
                    }
                    catch(Error error) {
                        error.toString();
                    }
                    break;
                case 2131168434:
                    DevOptionsHolder.getDevOptions().put("VOIP_DOWNY_MODE_FLAG", Boolean.valueOf(flag));
                    break;

                case 2131168450:
                    if (flag) {
                        i = 3;
                    }
                    // Stored as an Integer, unlike the Boolean values of the other toggles.
                    DevOptionsHolder.getDevOptions().put("DebugSettings.NELO_CRAHSH_STARTUP", Integer.valueOf(i));
                    break;
                case 2131168436:
                    PreferenceUtil.setOverride(Boolean.valueOf(flag));
                    break;

                case 2131168447:
                    // Outside debug builds this toggle changes nothing. In debug builds the option
                    // is stored and the app is restarted right after.
                    if (!AppConfig.isDebugBuild()) {
                        break;
                    }
                    DevOptionsHolder.getDevOptions().put("DebugSettings.LAN_BETA_ENABLE", Boolean.valueOf(flag));
                    AppRestarter.restart(activity, false);
                    break;
            }
    }

    /**
     * Runs the action for the clicked item id and then, for every click that reaches the end, the
     * category action below. Most actions start a task with a new ProgressDialog on each click.
     * Cases that return early, such as the contact cases without permission, also skip the
     * category action.
     */
    @Override
    public final void onClick(View view)
    {
        switch(itemId)
        {
        default:
            break;

        case 2131168196:
            // The stored revision is reset before a buddy sync is started with it.
            RegistrationStore.resetRevision();
            try {
                BuddySyncManager.getInstance().start(false, null, false);
            } catch (AlreadySynchronizingException e) {
                // a sync already runs
            }
            break;

        case 2131168272:
            DatabaseManager.getHelper(DbType.AUTO_SUGGEST).clear();
            break;

        case 2131168273:
            DictionaryManager.getInstance().clear();
            break;

        case 2131168358:
            KeyCache.getInstance().clear();
            // falls through: the suggestions are refreshed as well
        case 2131168274:
            // Reached from its own case and by fall-through from the key-cache case above.
            DictionaryManager.getInstance().refresh();
            break;

        case 2131168275:
            DictionaryManager.getInstance().request(new DictionaryRefreshRequest(null, -1L));
            break;

        case 2131168329:
            TestMenuActivity.openRoomInChannelBrowser(activity);
            break;

        case 2131168331:
            TestMenuActivity.showDebugLogDialog(activity);
            break;

        case 2131168311: {
            // Clears the stored auth key by setting its profile field to null.
            ProfileStore.setField(ProfileField.AUTH_KEY, null);
            break;
        }
        case 2131168427:
            resetSettingRows();
            break;
        case 2131168423:
            deleteSettingRows();
            break;
        case 2131168425: {
            // Unlike the other cache tasks, this one also receives the activity.
            new CacheClearTask(activity, new ProgressDialog(activity)).execute(new Void[0]);
            break;
        }
        case 2131168420: {
            DownloadLogger.getInstance().report();
            break;
        }
        case 2131168422:
            try {
                if (false) {
                    throw (ImageFileException) null;
                }
                FileUtils.delete(ShopFiles.getDirectory(), false);
            }
            catch(ImageFileException ex) {
            }
            break;
        // This case and the five after it each open a fixed channel URI through the router. A
        // failure is logged as a warning and does not stop the category step that follows the
        // switch.
        case 2131168323:
            try {
                jp.quatenex.line.barato.activity.schemeservice.UrlRouter.getInstance().open(activity, "line://ch/1398340025", false);
            }
            catch (Exception e) {
                Log.w("TestMenuActivity", "Failed to open test channel.", e);
            }
            break;
        case 2131168324:
            try {
                jp.quatenex.line.barato.activity.schemeservice.UrlRouter.getInstance().open(activity, "line://ch/1398511221", false);
            }
            catch (Exception e) {
                Log.w("TestMenuActivity", "Failed to open test channel.", e);
            }
            break;
        case 2131168325:
            try {
                jp.quatenex.line.barato.activity.schemeservice.UrlRouter.getInstance().open(activity, "line://ch/1398511372", false);
            }
            catch (Exception e) {
                Log.w("TestMenuActivity", "Failed to open test channel.", e);
            }
            break;
        case 2131168326:
            try {
                jp.quatenex.line.barato.activity.schemeservice.UrlRouter.getInstance().open(activity, "line://ch/1398339071", false);
            }
            catch (Exception e) {
                Log.w("TestMenuActivity", "Failed to open test channel.", e);
            }
            break;
        case 2131168327:
            try {
                jp.quatenex.line.barato.activity.schemeservice.UrlRouter.getInstance().open(activity, "line://ch/1398339244", false);
            }
            catch (Exception e) {
                Log.w("TestMenuActivity", "Failed to open test channel.", e);
            }
            break;
        case 2131168328:
            try {
                jp.quatenex.line.barato.activity.schemeservice.UrlRouter.getInstance().open(activity, "line://ch/1398511043", false);
            }
            catch (Exception e) {
                Log.w("TestMenuActivity", "Failed to open test channel.", e);
            }
            break;

        case 2131168368:
            activity.showDebugDialog();
            break;

        case 2131168309: {
            // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
            // held. Any other value shows a toast and returns, which skips the category step.
            if (activity.checkCallingOrSelfPermission("android.permission.WRITE_CONTACTS") != 0) {
                Toast.makeText(activity.appContext, "android.permission.WRITE_CONTACTS" + " permission required", Toast.LENGTH_SHORT).show();
                return;
            }
            // Removes the local contact stored under that name.
            jp.quatenex.line.barato.activity.localcontactlist.LocalContactAccessor.removeContact("localcontact");
            break;
        }

        case 2131168292: {
            if(activity.checkCallingOrSelfPermission("android.permission.WRITE_CONTACTS") != 0)
            {
                Toast.makeText(activity.appContext, (new StringBuilder()).append("android.permission.WRITE_CONTACTS").append(" permission required").toString(), Toast.LENGTH_SHORT).show();
                return;
            }
            ProgressDialog progressdialog = new ProgressDialog(activity.appContext);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar showing progress in steps.
            progressdialog.setProgressStyle(1);
            (new ContactInsertTask(this, progressdialog)).execute(new Void[0]);
            break;
        }

        case 2131168426:
            StickerMessageManager.getInstance().reset();
            break;

        case 2131168334:
            // Without a target the task clears its default cache. The next two cases pass PROFILE
            // or STICKER.
            new FileCacheClearTask(new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168335:
            new FileCacheClearTask(CacheTarget.PROFILE, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168336:
            new FileCacheClearTask(CacheTarget.STICKER, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168348:
            activity.startActivity(new Intent(activity, TestAnalyticsLogActivity.class));
            break;

        case 2131168316:
            // Switches the preference utility off, the opposite of the override toggle.
            PreferenceUtil.setEnabled(false);
            break;

        case 2131168297:
            new StickerTaskRunner(StickerTaskType.EXPIRE, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168296:
            new ThemeTestTask(ThemeTestAction.DELETE_INSTALL_THEME, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168310:
            new StickerTaskRunner(StickerTaskType.REMOVE, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168314:
            new TestDataTask(new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168315:
            new StickerTaskRunner(StickerTaskType.SYNC_PACKAGE, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168317:
            new StickerTaskRunner(StickerTaskType.SYNC_MYSTICKER, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168313:
            new StickerTaskRunner(StickerTaskType.RESET_NEW_STICKER, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168307:
            new DataResetTask(DataTaskAction.RELOAD, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168312:
            new DataResetTask(DataTaskAction.RESET, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168295:
            new ThemeTestTask(ThemeTestAction.CORRUPT_CURRENT_THEME, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168318:
            new SingleTestMessageTask(TestMessageType.RICH_CONTENT_MESSAGE, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168306:
            new DummyMessageInserterTask(new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168294:
            new PermanentTaskResetTask(new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168298:
            try {
                // The count comes from the text field with the same item id. If that field holds
                // "25", the task runs with 25. If it is empty, null or "abc", parseInt throws and
                // no task starts.
                new MessageSeedTask(new ProgressDialog(activity), activity.enabled, Integer.parseInt(activity.timeoutValue)).execute(new Void[0]);
            } catch (NumberFormatException e) {
                // no valid number has been typed yet
            }
            break;

        case 2131168380:
            // Settings are saved before the load task starts, so the load uses the just-saved
            // values.
            activity.saveDebugSettings();
            activity.startLoadTask();
            break;

        case 2131168371:
            // The host comes from the text handler for this id and is stored before the load task
            // runs.
            DevOptionsHolder.getDevOptions().put("DebugSettings.CONNINFO_HOST", (Object) activity.connHost);
            activity.startLoadTask();
            break;

        case 2131168376:
            // lets the server addresses be edited in a dialog
            try
            {
                ServerConfig.getInstance();
                // The server info JSON and region code are read from the server-info preference
                // file. The dialog appears only when stored server info is non-empty.
                SharedPreferences preferences = PrefStore.getPreferences(PrefFile.SERVER_INFO_MANAGER);
                String serverInfo = preferences.getString("ServerInfo", null);
                String regionCode = preferences.getString("RegionCode", null);
                if(!StringUtils.isEmpty(serverInfo))
                {
                    View dialogView = activity.getLayoutInflater().inflate(2130903713, null);
                    LinearLayout layout = (LinearLayout) dialogView.findViewById(2131626653);
                    List rows = new ArrayList<>();
                    JSONObject serverInfoJson = new JSONObject(serverInfo);
                    List connections = AppRuntime.getInstance().getConnections(true);
                    Map values = new HashMap<>();
                    // Requires at least one connection, because the first one supplies the host
                    // shown in the "legy" row.
                    String legyHost = ((ServerEndpoint) connections.get(0)).getHost();
                    // The pair's first element is the row view added to the layout. The whole pair
                    // is kept in rows for the apply listener.
                    Pair legyRow = TestViewFactory.createLabelledEditRow(activity.appContext, "legy", legyHost);
                    layout.addView((View) legyRow.first);
                    rows.add(legyRow);
                    values.put("legy", legyHost);
                    // Adds one editable row per server type, labelled by its path. values keeps
                    // each label's starting URL, and a repeated path would overwrite the earlier
                    // entry.
                    for(jp.quatenex.line.barato.common.access.ServerType domain : jp.quatenex.line.barato.common.access.ServerType.values())
                    {
                        String name = domain.getPath();
                        String url = ServerManager.getInstance().getServerUrlForType(domain, false, false);
                        Pair row = TestViewFactory.createLabelledEditRow(activity.appContext, name, url);
                        layout.addView((View) row.first);
                        rows.add(row);
                        values.put(name, url);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialogView);
                    Dialog dialog = builder.create();
                    // The apply button gets the rows, the starting values, the parsed JSON, the
                    // region code and the dialog, so it can act on the edits and close the dialog.
                    dialogView.findViewById(2131626654)
                            .setOnClickListener(new ApplyHostOverrideListener(activity, rows, values, serverInfoJson, regionCode, dialog));
                    // Touches outside the dialog do not close it, so it ends only through its own
                    // controls.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
            catch(JSONException e)
            {
                // Invalid stored JSON ends the case here without showing a dialog.
                e.printStackTrace();
            }
            break;

        case 2131168377:
            try
            {
                activity.showServerInfoDialog();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            break;

        case 2131168393:
            // Only a positive timestamp typed into the matching field is synced. The default 0 or
            // a negative entry does nothing.
            if(activity.timestamp > 0L)
                ServerClock.getInstance().sync(DatabaseManager.getWritable(DbType.MAIN), activity.timestamp, true);
            break;

        case 2131168406:
            // Zero is accepted here, unlike the fetch count below, which needs at least 1.
            if(activity.obsTimeoutSec >= 0)
            {
                // The timeout is stored before the settings sync runs, so the sync reads it.
                DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_OBS_TIMEOUT_PLUSTIME_SEC", Integer.valueOf(activity.obsTimeoutSec));
                ObsSettingsManager.getInstance().sync();
            }
            break;

        case 2131168378:
            if(activity.fetchOpsCount > 0)
                DevOptionsHolder.getDevOptions().put("DebugSettings.FETCH_OPS_COUNT", Integer.valueOf(activity.fetchOpsCount));
            break;

        case 2131168357:
            new ActionTask(this, new ProgressDialog(activity)).execute(new Void[0]);
            break;

        case 2131168449:
            // Runs the crash test on a new thread. The next case runs the same runnable on the
            // shared executor instead.
            new Thread(new CrashTestRunnable()).start();
            break;

        case 2131168451:
            BackgroundExecutor.get(ExecutorType.LEGY_COMMON).execute(new CrashTestRunnable());
            break;

        case 2131168430: {
            // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE. This
            // ClipboardManager's setText replaces the clip with plain text.
            ClipboardManager clipboardmanager = (ClipboardManager)ApplicationHolder.get().getSystemService("clipboard");
            String s2 = ProfileStore.getProfile().getId();
            clipboardmanager.setText(s2);
            Toast.makeText(activity.appContext, (new StringBuilder()).append("copied to clipboard : ").append(s2).toString(), Toast.LENGTH_SHORT).show();
            break;
        }

        case 2131168431:
            activity.startActivity(new Intent(activity.appContext, TestDataFolderExplorer.class));
            break;

        case 2131168410:
            PushManager.getInstance().start(true);
            break;

        case 2131168409: {
            // The same status text is shown in the third label and then copied. A clipboard
            // failure is caught, so the label update stays.
            String token = PushManager.getStatusText();
            activity.labelThree.setText(token);
            try {
                ClipboardManager clipboardManager = (ClipboardManager)ApplicationHolder.get().getSystemService("clipboard");
                clipboardManager.setText(token);
                Toast.makeText(activity.appContext, (new StringBuilder()).append("copied to clipboard : PushInfo").toString(), Toast.LENGTH_SHORT).show();
            } catch (Exception localException) {
            }
            break;
        }

        case 2131168407: {
            boolean running = NNIReceiver.isRunning(activity.appContext);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.appContext, (new StringBuilder()).append("Check isNNIRunning=")
                    .append(running)
                    .toString(), 0).show();
            break;
        }

        case 2131168411: {
            TextView labelOne = activity.labelOne;
            CacheManager.getInstance();
            // Fills the first label with the cache size text computed from the application
            // context.
            labelOne.setText(CacheManager.getCacheSizeText(activity.appContext));
            break;
        }
        case 2131168401: {
            Context context = view.getContext();
            try
            {
                // The class is looked up by name at run time, so this case needs no compile-time
                // link to it. A failed lookup ends the case with no screen opened.
                Class activityClass = Class.forName("jp.quatenex.line.barato.ghunit.view.GHUnitActivity");
                if(activityClass != null)
                {
                    Intent intent = new Intent(context, activityClass);
                    context.startActivity(intent);
                }
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                // the GHUnit module is optional
            }
            catch(Exception exception)
            {
            }
            break;
        }

        case 2131168330: {
            // Opens a fixed internal test page in the channel browser. The next line swaps in
            // custom enter and exit animations.
            Intent intent = ChannelBrowserActivity.createIntent(activity, "http://dav.devhost.example/public/chat/ChannelInternalTests/titlebar/main.html", null);
            activity.startActivity(intent);
            activity.overridePendingTransition(2130968588, 2130968599);
            break;
        }

        case 2131168321:
            // The URL typed into this item's text field is opened only when it is non-empty.
            if(StringUtils.isNotEmpty(activity.extraText))
            {
                activity.startActivity(ChannelBrowserActivity.createIntent(activity, activity.extraText, null));
                activity.overridePendingTransition(2130968588, 2130968599);
            }
            break;
        }

        // the category-specific action runs after every click
        if(itemType == TestMenuCategory.SHARED_PREFERENCES)
        {
            PrefFile.values();
            view.getId();
            // The third argument is true only for the universal event-notification job file.
            // prefsType must be set for this category, so this instance needs the five-argument
            // constructor.
            activity.startActivity(TestSharedPrefsEditorActivity.createIntent(activity.appContext, prefsType, prefsType == PrefFile.UNIVERSAL_EVENT_NOTI_JOB));
        } else
        if(itemType == TestMenuCategory.EXPORT_DATABASE)
        {
            // index selects a position in StorageTarget.values(), so it must be below that
            // array's length.
            StorageTarget target = StorageTarget.values()[index];
            (new DbCopyTask(new ProgressDialog(activity), target)).execute(new Void[0]);
        } else
        if(itemType == TestMenuCategory.IMPORT_DATABASE)
        {
            // This matches the export call except for the extra false argument passed to
            // DbCopyTask.
            StorageTarget target = StorageTarget.values()[index];
            (new DbCopyTask(new ProgressDialog(activity), target, false)).execute(new Void[0]);
        } else
        if(itemType == TestMenuCategory.VIEW_DATABASE)
        {
            // Uses the same index into StorageTarget.values() as the export and import branches.
            // The reindex branch that follows instead indexes StorageTarget.enabledTargets.
            StorageTarget databasecommand = StorageTarget.values()[index];
            activity.startActivity(TestDatabaseViewerActivity.createLaunchIntent(activity.appContext, databasecommand));
        } else
        if(itemType == TestMenuCategory.REINDEX_AND_VACUUM_DATABASE)
            (new DatabaseBenchmarkTask(this, new ProgressDialog(activity))).execute(new StorageTarget[] {
                StorageTarget.enabledTargets[index]
            });
        else
        if(itemType == TestMenuCategory.UEN)
        {
            // index selects from selectableValues(), not from values(). The current time is
            // recorded for that server type before schedule() runs, so the new schedule includes
            // it.
            ServerType servertype = ServerType.selectableValues()[index];
            EventNotiScheduler.getInstance().setTime(servertype, System.currentTimeMillis());
            EventNotiScheduler.getInstance().schedule();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * Copies typed text into activity fields that the click cases read later. Numeric fields
     * change only when the text is non-empty and parses, so clearing the field or typing "12a"
     * after "12" keeps 12. String fields take every change as-is, including an empty string.
     */
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        switch(itemId)
        {
        case 2131168378:
            if(charsequence.length() > 0)
                try
                {
                    // A value that does not parse as an int, including one that overflows, is
                    // dropped and the previous count stays.
                    activity.fetchOpsCount = Integer.parseInt(charsequence.toString());
                }
                catch(Exception exception)
                {
                }
            break;

        case 2131168393:
            if(charsequence.length() > 0)
                try
                {
                    // Parsed as a long, so a millisecond-style value such as 1700000000000 fits
                    // where an int parse would fail.
                    activity.timestamp = Long.parseLong(charsequence.toString());
                }
                catch(Exception exception)
                {
                }
            break;

        case 2131168298:
            // Stored raw. Parsing happens only when the seed button is clicked.
            activity.timeoutValue = charsequence.toString();
            break;

        case 2131168372:
            activity.savedFlagValue = charsequence.toString();
            break;

        case 2131168371:
            activity.connHost = charsequence.toString();
            break;

        case 2131168380:
            activity.connInfo = charsequence.toString();
            break;

        case 2131168436:
            activity.savedKey = charsequence.toString();
            break;

        case 2131168321:
            activity.extraText = charsequence.toString();
            break;

        case 2131168406:
            if(charsequence.length() > 0)
                try
                {
                    // A negative number parses here, but the click case ignores any value below 0.
                    activity.obsTimeoutSec = Integer.parseInt(charsequence.toString());
                }
                catch(Exception exception1)
                {
                }
            break;

        default:
            break;
        }
    }

}
