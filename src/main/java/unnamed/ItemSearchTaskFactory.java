package unnamed;

/**
 * Builds an ItemSearchTask for a SearchInput.
 */
final class ItemSearchTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(final Object dataForTask) {
        return new ItemSearchTask((SuggestQuery) dataForTask);
    }
}
