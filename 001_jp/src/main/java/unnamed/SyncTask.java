package unnamed;

import jp.quatenex.line.barato.AppConfig;

import jp.quatenex.line.barato.service.push.PushManager;

/**
 * Force-sync task that refreshes one report category and always returns null; categories with no
 * case do nothing.
 */
public class SyncTask extends QueueTask
{

    static final String TAG = SyncTask.class.getSimpleName();
    private final long targetId;
    private final ReportCategory type;
    private final SyncAction syncMode;

    public SyncTask(long l, ReportCategory reportcategory, SyncAction syncaction)
    {
        super(-1, SyncType.FORCE_SYNC);
        targetId = l;
        type = reportcategory;
        syncMode = syncaction;
    }

    @Override
    public final Object execute()
    {
        AccountSettingsUpdater.getInstance();
        switch(type)
        {
        case PROFILE:
            AccountSettingsUpdater.updateAccountSnapshot(targetId);
            break;
        case SETTINGS:
            AccountSettingsUpdater.updateSettingsSnapshot(targetId);
            // Only the SYNC action on SETTINGS marks the app config as needing a refresh.
            if(syncMode == SyncAction.SYNC)
                AppConfig.setNeedsRefresh(true);
            break;
        case NOTIFICATION:
            PushManager.getInstance().requestSync(true);
            break;
        case OPS:
            {
                // The same session revision goes to the main-database clock update and, only when
                // extendedSyncEnabled, to updateRemote.
                long revision = AccountManager.getSession().getRevision();
                ServerClock.getInstance().update(DatabaseManager.getWritable(DbType.MAIN), revision, true);
                if(SettingsStore.getInstance().extendedSyncEnabled)
                    ServerClock.getInstance().updateRemote(revision, true);
                break;
            }
        case ADDRESS_BOOK:
            // Handed to BackgroundRunner.runAsync rather than run inside execute.
            BackgroundRunner.getInstance().runAsync(new AddressBookSyncTask());
            break;
        default:
            break;
        }
        return null;
    }

}
