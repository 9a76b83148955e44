/*
 * Builds a developer test menu as an expandable list in which each group is one TestMenuCategory,
 * taken in enum order. A group's children are either enum values (PrefFile, StorageTarget,
 * ServerType) or the rows of that category's entries table. createChildView chooses the kind of
 * row (checkbox, button, edit field, tagged info text or column) from the category and the entry's
 * title resource id. It fills each row with the current state read from dev options, settings
 * singletons and fields of the activity, and attaches a TestMenuListener to it. getChildrenCount,
 * getChild and createChildView must take each category's children from the same source and in the
 * same order. Taps reach onChildClick, which runs the listener stored as the tapped view's tag,
 * and a few rows hand their value TextView back to the activity.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.model.ProfileInfo;
import jp.quatenex.line.barato.service.push.PushManager;
import jp.quatenex.line.barato.util.ImageResizeLevel;
import jp.quatenex.line.barato.util.ResizeImageOptions;
import unnamed.AccessTokenProvider;
import unnamed.AnalyticsLogSettings;
import unnamed.DeviceInfo;
import unnamed.AppRuntime;
import unnamed.AppSettings2;
import unnamed.CacheManager;
import unnamed.DebugSettings2;
import unnamed.DevOptionsHolder;
import unnamed.DisplayUtils;
import unnamed.PrefFile;
import unnamed.PreferenceUtil;
import unnamed.ProfileManager;
import unnamed.ProfileStore;
import unnamed.ServerClock;
import unnamed.ServerType;
import unnamed.SessionManager2;
import unnamed.StringUtils;
import unnamed.ThemeDownloadTask;


/**
 * Adapter and child-click handler in one object, so the same instance can be given to an
 * ExpandableListView as both its adapter and its OnChildClickListener. It holds no list data of
 * its own: every count, child and view is recomputed from the enums and settings on each call.
 */
final class TestMenuAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener
{

    /**
     * The activity supplies system services, per-screen values (connHost, connInfo, fetchOpsCount
     * and others) and the context for header views, and it receives the labelOne/Two/Three
     * references. The context is used for strings and for building rows through TestViewFactory.
     */
    public TestMenuAdapter(TestMenuActivity testmenuactivity, Context context)
    {
        activity = testmenuactivity;
        this.context = context;
    }

    /**
     * Builds a new row view for child j of group i without reusing any earlier view. The group
     * position is used directly as the TestMenuCategory ordinal, which stays in range because
     * getGroupCount returns the enum's length.
     */
    private View createChildView(int i, int j)
    {
        TestMenuCategory testmenucategory = TestMenuCategory.values()[i];
        String title = null;
        int descResId = -1;
        int resId = -1;
        // The five index-driven categories keep resId and descResId at -1 and title at null, so
        // their TestMenuListener receives -1 and must tell rows apart by category and child index.
        // Every other category reads entries[j], whose element 0 is the title string resource and
        // whose element 1 is the description resource.
        switch (testmenucategory)
        {
        case SHARED_PREFERENCES:
        case EXPORT_DATABASE:
        case IMPORT_DATABASE:
        case VIEW_DATABASE:
        case REINDEX_AND_VACUUM_DATABASE:
        case UEN:
            break;

        default:
            resId = testmenucategory.entries[j][0];
            descResId = testmenucategory.entries[j][1];
            title = context.getString(resId);
            break;
        }
        // Rows not handled below fall back to a plain header showing the entry title
        label0:
        {
        // Within each category the row is chosen by the title resource id and not by position.
        // Reordering a category's entries therefore moves rows without changing how each one is
        // built, but an id with no case here ends up as a plain header.
        switch (testmenucategory)
        {
        case SHARED_PREFERENCES:
            // getChild returns a PrefFile for this category, so the cast holds as long as both
            // use PrefFile.values().
            PrefFile prefgroup = (PrefFile)getChild(i, j);
            return TestViewFactory.createEnumItem(context, prefgroup, new TestMenuListener(activity, resId, testmenucategory, prefgroup, j));

        case EXPORT_DATABASE:
        case IMPORT_DATABASE:
        case VIEW_DATABASE:
            // The child index is used directly as the StorageTarget ordinal, so the three
            // database groups show every command in enum order.
            StorageTarget databasecommand = StorageTarget.values()[j];
            return TestViewFactory.createEnumItem(context, databasecommand, new TestMenuListener(activity, resId, testmenucategory, j));

        case REINDEX_AND_VACUUM_DATABASE:
            // This indexes into the enabledTargets subset, not by ordinal, which matches the count
            // given by getChildrenCount.
            StorageTarget target = StorageTarget.enabledTargets[j];
            return TestViewFactory.createEnumItem(context, target, new TestMenuListener(activity, resId, testmenucategory, j));

        case UEN:
            ServerType servertype = ServerType.selectableValues()[j];
            return TestViewFactory.createEnumItem(context, servertype, new TestMenuListener(activity, resId, testmenucategory, j));

        case STATUS:
            // STATUS rows are read-only info rows built by createTaggedRow, and three of the four
            // cases pass a null listener.
            switch (resId)
            {
            case 2131168417:
            {
            	String emptyValue = null;
                // The activity keeps the pair's TextView as labelTwo. Because views are rebuilt on
                // every getChildView call, the field always points at the most recently built copy
                // of this row.
                Pair<View, TextView> pair = TestViewFactory.createTaggedRow(context, resId, emptyValue, null);
                activity.labelTwo = (pair.second);
                return pair.first;
            }

            case 2131168416:
            {
                // If no profile is loaded the text is just "version:". A profile whose version is
                // 42 gives "version:42".
                ProfileInfo profile = ProfileManager.getInstance().getProfile();
                StringBuilder stringbuilder = new StringBuilder();
               
                stringbuilder.append((new StringBuilder("version:")).append(profile == null ? "" : Long.valueOf(profile.getVersion())));
               
                return TestViewFactory.createTaggedRow(context, resId, stringbuilder.toString(), null).first;
            }

            case 2131168415:
            {
                // Java heap figures come from Runtime and system-wide figures from
                // ActivityManager.MemoryInfo. All byte counts are divided by 1024 and truncated to
                // int, so 268435456 bytes shows as 262144 KB.
                Runtime runtime = Runtime.getRuntime();
                android.app.ActivityManager.MemoryInfo memoryinfo = new android.app.ActivityManager.MemoryInfo();
                ActivityManager activitymanager = (ActivityManager)activity.getSystemService("activity");
                activitymanager.getMemoryInfo(memoryinfo);
                String separator = System.getProperty("line.separator");
                StringBuilder builder = new StringBuilder();
                // StringBuilder.append returns the same builder, so chain and builder are one
                // object and builder.toString() below sees every appended line. Each line, the
                // last one included, ends with the platform line separator.
                StringBuilder chain = builder.append((new StringBuilder("Runtime.totalMemory(KB) : ")).append((int)(runtime.totalMemory() / 1024L))).append(separator);
                String maxMemoryLine = (new StringBuilder("Runtime.maxMemory(KB) : ")).append((int)(runtime.maxMemory() / 1024L)).append(separator).toString();
                chain.append(maxMemoryLine);
                String freeMemoryLine = (new StringBuilder("Runtime.freeMemory(KB) : ")).append((int)(runtime.freeMemory() / 1024L)).append(separator).toString();
                chain.append(freeMemoryLine);
                String availMemLine = (new StringBuilder("MemoryInfo.availMem(KB) : ")).append((int)(memoryinfo.availMem / 1024L)).append(separator).toString();
                chain.append(availMemLine);
                String thresholdLine = (new StringBuilder("MemoryInfo.threshold(KB) : ")).append((int)(memoryinfo.threshold / 1024L)).append(separator).toString();
                chain.append(thresholdLine);
                chain.append((new StringBuilder("MemoryInfo.lowMemory : ")).append(memoryinfo.lowMemory)).append(separator);
                return TestViewFactory.createTaggedRow(context, resId, builder.toString(), null).first;
            }
           
			case 2131168418:
            {
                // Joins account fields, many facets of the current configuration locale, SIM
                // operator code and name, the device brand and the current image/voice resize
                // level into one info string. The account profile from ProfileStore is
                // dereferenced directly, so it must be present when this row is built.
                TelephonyManager telephonymanager = (TelephonyManager)activity.getSystemService("phone");
                String simOperator = telephonymanager.getSimOperator();
                String simOperatorName = telephonymanager.getSimOperatorName();
                ImageResizeLevel qualityoption = ResizeImageOptions.getResizeLevel();
                UserProfile accountinfo = ProfileStore.getProfile();
                String info = "mid : " + accountinfo.getMid() + ",regionCode : " + accountinfo.getRegionCode() + ",language : "
                        + activity.getResources().getConfiguration().locale.toString() + ",language : "
                        + activity.getResources().getConfiguration().locale.getCountry() + ",language : "
                        + activity.getResources().getConfiguration().locale.getDisplayCountry()
                        + ",language : " + activity.getResources().getConfiguration().locale.getDisplayName()
                        + ",language : "
                        + activity.getResources().getConfiguration().locale.getDisplayVariant()
                        + ",language : " + activity.getResources().getConfiguration().locale.getISO3Country()
                        + ",language : " + activity.getResources().getConfiguration().locale.getISO3Language()
                        + ",language : " + activity.getResources().getConfiguration().locale.getLanguage()
                        + ",language : " + activity.getResources().getConfiguration().locale.getISO3Language()
                        + ",language : " + activity.getResources().getConfiguration().locale.getVariant()
                        + ",language : " + activity.getResources().getConfiguration().locale.getCountry()
                        + ",MCC MNC : " + simOperator + ", Operator : " + simOperatorName + ", Brand : "
                        + Build.BRAND + "\nquality option image(" + qualityoption.maxDimension + "," + qualityoption.jpegQuality + "%) voice("
                        + qualityoption.sampleSize + "khz," + qualityoption.bitDepth + "kbps)";
                new StringBuilder("accessToken : ").append(AccessTokenProvider.getAccessToken());
                return TestViewFactory.createTaggedRow(context, resId, info, null).first;
            }

            default:
                break label0;
            }

        // NETWORK rows mix checkboxes bound to DevOptions keys or AppSettings2 flags, action
        // buttons and editable fields with an apply button. The checkbox state is read at build
        // time, so a setting changed elsewhere shows up only when the row is rebuilt.
        case NETWORK:
            switch (resId)
            {
            case 2131168365:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("AUTO_GEN_SEND_MESSAGE", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168368:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168370:
                boolean useTestServer = AppSettings2.isUseTestServer();
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, useTestServer, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168371:
                int stringresid = 2131168391;
                byte inputType = 17;
                
                    // The field starts with the activity's connHost. Two separate TestMenuListener
                    // instances built from the same arguments are passed, one for each of the two
                    // listener parameters of createEditRowWithButton.
                    return TestViewFactory.createEditRowWithButton(context, new Pair(resId, null), stringresid, activity.connHost, inputType, new TestMenuListener(activity, resId, testmenucategory, j), new TestMenuListener(activity, resId, testmenucategory, j)).first;
                    
            case 2131168372:
            {
                // The edit row and its EditText are enabled and focusable only while the custom
                // user-agent override is on, and the checkbox starts in that same state. The pair
                // is handed to PairToggleListener so the checkbox's listener holds both the row
                // and its field.
                final Pair<View, EditText> pair = TestViewFactory.createEditRow(context, 2131168373, activity.savedFlagValue, 1, new TestMenuListener(activity, resId, testmenucategory, j));
                boolean flag = DebugSettings2.isCustomUserAgentOverride();
                pair.first.setEnabled(flag);
                pair.second.setFocusableInTouchMode(flag);
                pair.second.setFocusable(flag);
                CheckBox checkbox = TestViewFactory.createCheckBox(context, resId, DebugSettings2.isCustomUserAgentOverride(), new PairToggleListener(this, pair));
                return TestViewFactory.createColumn(context, checkbox, pair.first);
            }

            case 2131168374:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.networkStatusNoti", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168375:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.sessionStatusNoti", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168376:
            case 2131168377:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168378:
            {
                String portText;
                // A fetch-ops count of 0 or below counts as unset. The field is then left empty
                // and the default port appears only as a hint. For example, fetchOpsCount 0 with
                // a default of 443 shows an empty field hinted "443".
                if(activity.fetchOpsCount > 0)
                    portText = Integer.toString(activity.fetchOpsCount);
                else
                    portText = null;
                // The field shows the activity's fetchOpsCount, or nothing when that count is not
                // positive.
                Pair<View, EditText> pair = TestViewFactory.createEditRowWithButton(context, new Pair(resId, null), 2131168413, portText, 2, new TestMenuListener(activity, resId, testmenucategory, j), new TestMenuListener(activity, resId, testmenucategory, j));
                if(StringUtils.isEmpty(portText))
                    pair.second.setHint(Integer.toString(AppRuntime.getInstance().config.defaultPort));
                return pair.first;
            }

            case 2131168379:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isSkipSessionCheck(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168380:
            {
                Pair<View, EditText> pair = TestViewFactory.createEditRowWithButton(context, new Pair(resId, Integer.valueOf(12)), 2131168391, activity.connInfo, 1, new TestMenuListener(activity, resId, testmenucategory, j), new TestMenuListener(activity, resId, testmenucategory, j));
                // With no saved connInfo, the hint shows the value to expect in the form
                // versionName/platformName/buildLabel, with an empty last part when the build
                // label is null. For example, version 1.2.0, platform P and no label give
                // "1.2.0/P/". If the package lookup throws NameNotFoundException, no hint is set.
                if(StringUtils.isEmpty(activity.connInfo))
                {
                    String platformName = AppRuntime.getInstance().getPlatformName();
                    try
                    {
                        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        String buildLabel = DeviceInfo.getBuildLabel();
                        pair.second.setHint(versionName + "/" + platformName + "/" + (buildLabel != null ? buildLabel : ""));
                    }
                    catch(PackageManager.NameNotFoundException namenotfoundexception)
                    {
                    }
                }
                return pair.first;
            }

            case 2131168381:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, activity.flag, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168383:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isForceTimeout(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168387:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isForceError(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168388:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isVerboseSync(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168392:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168393:
                // The field holds the current ServerClock offset as text. For example, an offset
                // of -1500 is shown as "-1500".
                return TestViewFactory.createEditRowWithButton(context, new Pair(resId, null), 2131168413, Long.toString(ServerClock.getInstance().getOffset()), 2, new TestMenuListener(activity, resId, testmenucategory, j), new TestMenuListener(activity, resId, testmenucategory, j)).first;

            case 2131168394:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("SHAKEIT_NORESULT_MODE", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168395:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isShowMessageIds(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168396:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, SessionManager2.getInstance().isActive(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168398:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isShowReadCounts(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168399:
                // Unlike the other DevOptions checkboxes here, this key defaults to true, so the
                // box is checked while the key is unset.
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.KEY_SHOW_TYPING_STATUS", true), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168400:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AppSettings2.isShowDebugToasts(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168401:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168412:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("RICH_TEXT_MESSAGE_DEBUG_MODE", false), new TestMenuListener(activity, resId, testmenucategory, j));

            default:
                break label0;
            }

        case CHANGE_DATA:
            // This entry is a column made of a button row with a null listener, a checkbox from
            // activity.enabled, an edit row from activity.timeoutValue and a text button. Each
            // interactive part gets its own TestMenuListener built from the same arguments.
            if (resId == 2131168298)
                return TestViewFactory.createColumn(context, TestViewFactory.createButtonRow(context, resId, descResId, null), TestViewFactory.createCheckBox(context, 2131168300, activity.enabled, new TestMenuListener(activity, resId, testmenucategory, j)), TestViewFactory.createEditRow(context, 2131168302, activity.timeoutValue, 2, new TestMenuListener(activity, resId, testmenucategory, j)).first, TestViewFactory.createTextButton(context, 2131168305, new TestMenuListener(activity, resId, testmenucategory, j)));

            if (resId == 2131168293)
            {
                View aview1[] = new View[1];
                View view4 = TestViewFactory.createCheckBox(context, 2131168293, DevOptionsHolder.getDevOptions().getBoolean("ALLIANCE_CARRIER_RAKURAKU", false), new TestMenuListener(activity, resId, testmenucategory, j));
                aview1[0] = view4;
                return TestViewFactory.createColumn(context, aview1);
            }

            if (resId == 2131168311)
            {
                return TestViewFactory.createTextButton(context, 2131168311, new TestMenuListener(activity, resId, testmenucategory, j));
            }

            if (resId == 2131168292)
            {
                return TestViewFactory.createTextButton(context, 2131168292, new TestMenuListener(activity, resId, testmenucategory, j));
            }

            if (resId == 2131168309)
            {
                return TestViewFactory.createTextButton(context, 2131168309, new TestMenuListener(activity, resId, testmenucategory, j));
            }

            // Any other CHANGE_DATA entry becomes a plain button row, so this category never falls
            // through to the header fallback.
            return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

        // Every CACHE entry is a button row, whatever its id.
        case CACHE:
        	return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

        case UTILITIES:
            switch (resId)
            {
            case 2131168411:
            {
                CacheManager.getInstance();
                // The row shows the cache size text computed when the row is built, and its value
                // TextView is kept as activity.labelOne.
                Pair<View, TextView> pair = TestViewFactory.createTaggedRow(context, resId, CacheManager.getCacheSizeText(context), new TestMenuListener(activity, resId, testmenucategory, j));
                activity.labelOne = pair.second;
                return pair.first;
            }
            default:
            	// Other UTILITIES entries become button rows, so this category never reaches the
            	// fallback either.
            	return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            }

        case THEME:
            switch (resId)
            {
            // This one entry is a checkbox alone in a column. Any other THEME id leaves the inner
            // switch and becomes a button row.
            case 2131168428:
                View aview[] = new View[1];
                View view2 = TestViewFactory.createCheckBox(context, 2131168428, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.SKIP_THEME_VALIDATION", false), new TestMenuListener(activity, resId, testmenucategory, j));
                aview[0] = view2;
                return TestViewFactory.createColumn(context, aview);

            }
            return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

        case VOIP:
            switch (resId)
            {
            case 2131168432:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("VOIP_ENABLE_AMPKIT_LOG_FLAG", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168433:
            	// The row text comes from TestMenuActivity.buildDebugInfo, built each time the row
            	// is created.
            	String callInfo = TestMenuActivity.buildDebugInfo(context);
                return TestViewFactory.createTaggedRow(context, resId, callInfo, new TestMenuListener(activity, resId, testmenucategory, j)).first;

            case 2131168434:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("VOIP_DOWNY_MODE_FLAG", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168436:
                // Unlike the user-agent row, the VOIP server field is enabled and focusable
                // regardless of the checkbox. The checkbox reflects isVoipServerEnabled, and the
                // caption below the field uses the entry's description resource.
                Pair<View, EditText> voipPair = TestViewFactory.createEditRow(context, 2131168435, PreferenceUtil.getVoipServerAddress(), 17, new TestMenuListener(activity, resId, testmenucategory, j));
                boolean flag3 = PreferenceUtil.isVoipServerEnabled();
                voipPair.first.setEnabled(true);
                voipPair.second.setFocusableInTouchMode(true);
                voipPair.second.setFocusable(true);
                CheckBox checkbox3 = TestViewFactory.createCheckBox(context, resId, flag3, new TestMenuListener(activity, resId, testmenucategory, j));
                View view3 = TestViewFactory.createCaption(context, descResId);
                return TestViewFactory.createColumn(context, checkbox3, voipPair.first, view3);

            default:
                break label0;
            }

        case PUSH:
        	switch (resId)
           {
               case 2131168408:
               {
                   return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DISPLAY_NOTI_TYPE", false), new TestMenuListener(activity, resId, testmenucategory, j)); 
               }
               case 2131168409:
               {
                   // The push status text is read when the row is built, and its TextView is kept
                   // as activity.labelThree, replaced each time this row is rebuilt.
                   String pushStatus = PushManager.getStatusText();
                   Pair<View, TextView> pair = TestViewFactory.createTaggedRow(context, resId, pushStatus, new TestMenuListener(activity, resId, testmenucategory, j));
                   activity.labelThree = pair.second;
                   return pair.first;
               }
               default:
                   // Other PUSH entries become button rows.
                   return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));
           }

        case ANALYTICS_LOG:
            switch (resId)
            {
            case 2131168348:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168349:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AnalyticsLogSettings.isLoggingEnabled(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168351:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, AnalyticsLogSettings.isUploadEnabled(), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168353:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.noteStatusNoti", false), new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168354:
                return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("SHOW_TIMELINE_HOME_DEBUG_NOTIFICATION", false), new TestMenuListener(activity, resId, testmenucategory, j));

            default:
                break label0;
            }
        
       case NELO_TEST:
           switch (resId)
           {
           case 2131168449:
        	   return TestViewFactory.createButtonRow(context, resId, descResId,   new TestMenuListener(activity, resId, testmenucategory, j));
           case 2131168450:
        	   // This option is stored as an int, and the box is checked only when the value is
        	   // above zero: 1 checks it, while 0 or any negative value leaves it clear.
        	   boolean nelo=DevOptionsHolder.getDevOptions().getInt("DebugSettings.NELO_CRAHSH_STARTUP", 0) > 0;
               return TestViewFactory.createCheckBoxRow(context, resId, descResId, nelo, new TestMenuListener(activity, resId, testmenucategory, j));
           case 2131168451:
        	   return TestViewFactory.createButtonRow(context, resId, descResId,   new TestMenuListener(activity, resId, testmenucategory, j));
           default:
               break label0;
           }

       case LAN:
           switch (resId)
           {
           case 2131168447:
               return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.LAN_BETA_ENABLE", false), new TestMenuListener(activity, resId, testmenucategory, j));
           default:
               break label0;
           }
        
        case STICON:
            switch (resId)
            {
            case 2131168422:
            case 2131168423:
            case 2131168425:
            case 2131168426:
            case 2131168427:
            	return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            case 2131168424:
            	// The checkbox reflects the static ThemeDownloadTask.enabled flag as it is when
            	// the row is built.
            	boolean checked = ThemeDownloadTask.enabled;
            	return TestViewFactory.createCheckBoxRow(context, resId, descResId, checked, new TestMenuListener(activity, resId, testmenucategory, j));

            default:
                break label0;
            }

        case STICKER:
            switch (resId)
            {
            case 2131168420:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

            default:
                break label0;
            }

        case OBS:
            switch (resId)
            {
              case 2131168405:
                  return TestViewFactory.createCheckBoxRow(context, resId, descResId, DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.KEY_OBS_CONNECTION_WARMUP", false), new TestMenuListener(activity, resId, testmenucategory, j));
              case 2131168406:
                  // The stored value defaults to 0, so an unset key shows "0" in the field.
                  int plusTime = DevOptionsHolder.getDevOptions().getInt("DebugSettings.KEY_OBS_TIMEOUT_PLUSTIME_SEC", 0);
                  return TestViewFactory.createEditRowWithButton(context, new Pair(resId, null), 2131168413, Integer.toString(plusTime), 2, new TestMenuListener(activity, resId, testmenucategory, j), new TestMenuListener(activity, resId, testmenucategory, j)).first;
              default:
                  break label0;
            }

        case CHANNEL:
        	switch (resId)
           {
           case 2131168321:
           {
               // The field starts empty. Whatever is typed is picked up through the listeners.
               String emptyText = null;
               return TestViewFactory.createEditRowWithButton(context, new Pair(resId, null), 2131168322, emptyText, 17, new TestMenuListener(activity, resId, testmenucategory, j), new TestMenuListener(activity, resId, testmenucategory, j)).first;
           }
           case 2131168323:
           case 2131168324:
           case 2131168325:
           case 2131168326:
           case 2131168327:
           case 2131168328:
           case 2131168329:
           case 2131168331:
               return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));
           case 2131168330:
               return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));
           default:
               break label0;
           }

        // An unmatched HIDDEN_CHAT id breaks out of the category switch and not out of label0, so
        // it reaches the shared resId switch after the category switch.
        case HIDDEN_CHAT:
            switch (resId)
            {
            case 2131168357:
            case 2131168358:
                return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));
            default:
                break;
            }
            break;

        // AUTO_SUGGEST builds nothing here and likewise goes on to the shared resId switch.
        case AUTO_SUGGEST:
            break;
        
        case MONITOR:
        {
            // Each MONITOR entry is a single checkbox in a column, bound to its own DevOptions key
            // with a default of false.
            switch (resId)
            {
                case 2131168361:
                	
                	boolean monitorLogCpu = DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.KEY_MONITOR_LOG_CPU", false);
                    return TestViewFactory.createColumn(context, new View[] {
                            TestViewFactory.createCheckBox(context, resId, monitorLogCpu, new TestMenuListener(activity, resId, testmenucategory, j))
                        });

                case 2131168362:
                	boolean monitorLogEtc = DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.KEY_MONITOR_LOG_ETC", false);
                    return TestViewFactory.createColumn(context, new View[] {
                            TestViewFactory.createCheckBox(context, resId, monitorLogEtc, new TestMenuListener(activity, resId, testmenucategory, j))
                        });

                case 2131168363:
                	boolean  monitorLogMemory = DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.KEY_MONITOR_LOG_MEMORY", false);
                    return TestViewFactory.createColumn(context, new View[] { 
                            TestViewFactory.createCheckBox(context, resId,monitorLogMemory, new TestMenuListener(activity, resId, testmenucategory, j))
                        });

                case 2131168364:
                	boolean monitorLogNetwork = DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.KEY_MONITOR_LOG_NETWORK", false);

                    return TestViewFactory.createColumn(context, new View[] { 
                    		
                            TestViewFactory.createCheckBox(context, resId,monitorLogNetwork, new TestMenuListener(activity, resId, testmenucategory, j))
                        });

                default:
                    break label0;
            }
        }
        
        // Categories with no case of their own skip straight to the header fallback.
        default:
        	break label0;
        }

        // Only HIDDEN_CHAT and AUTO_SUGGEST entries get here. These four ids become button rows,
        // and anything else drops to the header.
        switch (resId)
        {
        case 2131168272:
        case 2131168273:
        case 2131168274:
        case 2131168275:
            return TestViewFactory.createButtonRow(context, resId, descResId, new TestMenuListener(activity, resId, testmenucategory, j));

        default:
            break;
        }
        }

        // The header shows the entry's title string. title is null only for the index-driven
        // categories, and each of those returns earlier.
        return TestViewFactory.createHeaderView(activity, title);
    }

    @Override
    public final int getGroupCount()
    {
        // There is one group per TestMenuCategory constant, and the group position equals the
        // constant's ordinal.
        return TestMenuCategory.values().length;
    }

    @Override
    public final int getChildrenCount(int i)
    {
        // This switch has to match the one in getChild and the first one in createChildView. If a
        // category counted children from a different source, building or fetching a row would
        // index past the array or cast to the wrong type.
        TestMenuCategory testmenucategory = TestMenuCategory.values()[i];
        int j;
        switch (testmenucategory)
        {
        case SHARED_PREFERENCES:
            j = PrefFile.values().length;
            break;
        case EXPORT_DATABASE:
        case IMPORT_DATABASE:
        case VIEW_DATABASE:
        	j = StorageTarget.values().length;
            break;
        case REINDEX_AND_VACUUM_DATABASE:
            // This uses the enabledTargets subset, so this group can have fewer children than the
            // three database groups above.
            j = StorageTarget.enabledTargets.length;
            break;
        case UEN:
            j = ServerType.selectableValues().length;
            break;

        default:
            j = testmenucategory.entries.length;
            break;
        }
        return j;
    }

    @Override
    public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
    {
        // convertView and isLastChild are ignored, and a new view is built for every call, so no
        // recycled view carries over earlier state.
        return createChildView(i, j);
    }

    @Override
    public final long getChildId(int i, int j)
    {
        // The child index is the id, so ids are unique only within a group. hasStableIds returns
        // false, which matches this.
        return (long)j;
    }

    @Override
    public final Object getChild(int i, int j)
    {
       
        // For the default categories the child is the category's int[] entry (title and
        // description resource ids). The other categories return the enum value itself, and
        // createChildView casts that value back for SHARED_PREFERENCES.
        TestMenuCategory testmenucategory = TestMenuCategory.values()[i];
        Object obj=null;
        switch (testmenucategory)
        {
        case SHARED_PREFERENCES:
            obj = PrefFile.values()[j];
            break;
        case EXPORT_DATABASE:
        case IMPORT_DATABASE:
        case VIEW_DATABASE:
            obj = StorageTarget.values()[j];
            break;
        case REINDEX_AND_VACUUM_DATABASE:
            obj = StorageTarget.enabledTargets[j];
            break;
        case UEN:
        	obj = ServerType.selectableValues()[j];
            break;

        default:
            obj = testmenucategory.entries[j];
            break;
        }
        return obj;
    }

    @Override
    public final Object getGroup(int i)
    {
        TestMenuCategory testmenucategory = TestMenuCategory.values()[i];
        // The label comes from the category's labelResId, resolved through the application-wide
        // context instead of the adapter's context.
        return jp.quatenex.line.barato.ApplicationHolder.getContext().getString(testmenucategory.labelResId);
    }

    @Override
    public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
    {
        // Like the child rows, the group header is rebuilt on every call and the supplied
        // convertView is ignored.
        return TestViewFactory.createHeaderView(activity, getGroup(i).toString());
    }

    @Override
    public final long getGroupId(int i)
    {
        return (long)i;
    }

    @Override
    public final boolean hasStableIds()
    {
        // Ids are just positions, so they cannot identify a row across data changes, and false
        // tells the list not to rely on them.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int i, int j)
    {
        // Every row counts as selectable, so the list calls onChildClick for every tap, headers
        // included.
        return true;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l)
    {
        boolean flag = false;
        // Only a view whose tag is a View.OnClickListener reacts to a tap. Its listener runs and
        // true marks the click as handled, while any other view returns false and leaves the tap
        // to the list's default handling.
        if (view.getTag() != null && (view.getTag() instanceof android.view.View.OnClickListener))
        {
            flag = true;
            View.OnClickListener onclicklistener = (android.view.View.OnClickListener)view.getTag();
            onclicklistener.onClick(view);
        }
        return flag;
    }

    final TestMenuActivity activity;
    final Context context;
    /**
     * Padding sizes in pixels, converted from dp once when the adapter is created.
     */
    final int largePadding = DisplayUtils.dpToPx(13.33F);
    final int smallPadding = DisplayUtils.dpToPx(6.33F);
}
