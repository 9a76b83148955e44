/*
 * Builds a DictionariesSyncTask, passing the task data through unchanged.
 */
package unnamed;

final class DictionariesSyncTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(Object dataForTask) {
        return new DictionariesSyncTask(dataForTask);
    }
}
