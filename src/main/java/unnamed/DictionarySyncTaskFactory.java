package unnamed;

/**
 * Builds a DictionarySyncTask for the task data.
 */
final class DictionarySyncTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(final Object dataForTask) {
        return new DictionarySyncTask(dataForTask);
    }
}
