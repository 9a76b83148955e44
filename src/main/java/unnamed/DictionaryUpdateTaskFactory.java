package unnamed;

/**
 * Builds a DictionaryUpdateTask for a DictionaryUpdateRequest.
 */
final class DictionaryUpdateTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(final Object dataForTask) {
        return new DictionaryUpdateTask((DictionaryUpdateRequest) dataForTask);
    }
}
