/*
 * Builds a DbTask from task data, which must be a DbTaskParams or null.
 */
package unnamed;

final class DbTaskFactory implements TaskFactory {

    @Override
    public final ListenableTask create(Object dataForTask) {
        return new DbTask((DbTaskParams)dataForTask);
    }
}
