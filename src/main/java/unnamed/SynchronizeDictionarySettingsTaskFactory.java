/*
 * Builds a SynchronizeDictionarySettingsTask, handing it the task data unchanged.
 */
package unnamed;

final class SynchronizeDictionarySettingsTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(Object dataForTask) {
        return new SynchronizeDictionarySettingsTask(dataForTask);
    }
}
