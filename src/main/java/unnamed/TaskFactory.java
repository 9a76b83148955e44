/*
 * Builds a new task that has not yet run for the given key; TaskCache calls it while holding its
 * lock.
 */
package unnamed;

public interface TaskFactory {
    ListenableTask create(Object key);
}
