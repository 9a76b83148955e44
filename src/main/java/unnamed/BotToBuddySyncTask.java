package unnamed;

/**
 * Brings the kind of stored contacts up to date after accounts turned from bots into official
 * accounts: the capability flags are fetched again for every contact that lacks them, and the
 * kind is derived from them.
 */
public final class BotToBuddySyncTask extends QueueTask {

    public BotToBuddySyncTask(byte unused) {
        super(-1, SyncType.SYNC_BOT_TO_BUDDY);
    }

    @Override
    public final Object execute() {
        ContactFlagSyncJob.updateContactFlags();
        return null;
    }
}
