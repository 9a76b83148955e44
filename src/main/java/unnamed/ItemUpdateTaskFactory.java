package unnamed;

/**
 * Builds an ItemUpdateTask for an UpdateInput.
 */
final class ItemUpdateTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(final Object dataForTask) {
        return new ItemUpdateTask((UpdateInput) dataForTask);
    }
}
