/*
 * Wraps the given task, together with this loader, in a ProxyDataSource and returns what
 * TaskUtils.wrap builds from it.
 */
package unnamed;

final class ExecutorLoader extends AbstractLoader
{
    @Override
    public final java.lang.Object execute(final VersionCompat task)
    {
        final ProxyDataSource source = new ProxyDataSource(this, task);
        return TaskUtils.wrap(source);
    }
}
