/*
 * Returns TimelineStatusBo.cachePostList's result directly; exceptions from it propagate.
 */
package unnamed;

final class TimelineInfoRefreshTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        return TimelineStatusBo.cachePostList();
    }
}
