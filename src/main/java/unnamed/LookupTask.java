package unnamed;

/**
 * One group lookup of a sync: type 1 syncs the group as a friend's group, type 2 as a
 * recommendation. The sync tells it when it starts and each time a group was stored.
 */
public abstract class LookupTask {
    final int type;

    protected LookupTask(int type) {
        this.type = type;
    }

    protected abstract void onStart();

    protected abstract void onSynced();
}
