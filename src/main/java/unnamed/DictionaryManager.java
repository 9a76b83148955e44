package unnamed;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * The auto-suggest dictionaries: finds the suggestions for typed text, and keeps the dictionaries in
 * step with the server (their settings, their items and their tag words). Each job runs at most
 * once per input at a time; a caller asking for one already running waits for it.
 */
public final class DictionaryManager {

    private static final DictionaryManager INSTANCE = new DictionaryManager();
    private static final String SYNC = "sync";

    private final Executor executor = ThreadPoolManager.newSerialExecutor();
    private final TaskCache searches = new TaskCache(executor, ItemSearchTask.FACTORY);
    private final TaskCache itemUpdates = new TaskCache(executor, ItemUpdateTask.FACTORY);
    private final TaskCache wordUpdates = new TaskCache(executor, DictionaryUpdateTask.factory);
    private final TaskCache settingsSyncs = new TaskCache(executor, SynchronizeDictionarySettingsTask.factory);
    private final TaskCache dictionarySyncs = new TaskCache(executor, DictionariesSyncTask.TASK_FACTORY);

    private DictionaryManager() {
    }

    public static DictionaryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the query up in the background; the listener gets the query and the results.
     */
    public final void submit(SuggestQuery query, CompletionListener listener) {
        ((ListenableTask) searches.submit(query)).addCompletionListener(listener);
    }

    /**
     * Brings a dictionary's items to the revision the server named, on this thread.
     */
    public final void applyRevisionUpdate(Object update) {
        itemUpdates.execute(update);
    }

    /**
     * Downloads and applies a dictionary's changed tag words, on this thread.
     */
    public final void applyWordUpdate(Object update) {
        wordUpdates.execute(update);
    }

    public final void syncSettings() {
        settingsSyncs.execute(SYNC);
    }

    public final void syncDictionaries() {
        dictionarySyncs.execute(SYNC);
    }

    /** Syncs the dictionaries again, in the background, as after a change of their settings. */
    public final void refresh() {
        dictionarySyncs.submit(SYNC);
    }

    /** Brings a dictionary's items to the revision the request names, in the background. */
    public final void request(Object update) {
        itemUpdates.submit(update);
    }

    /** Cancels every search, update and sync that is queued or running. */
    public final void clear() {
        searches.cancelAll();
        itemUpdates.cancelAll();
        wordUpdates.cancelAll();
        settingsSyncs.cancelAll();
        dictionarySyncs.cancelAll();
    }
}
