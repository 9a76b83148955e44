/*
 * Syncs stickers via StickerManager with false, catching every Throwable, Errors included, so any
 * failure returns false.
 */
package unnamed;

final class SticonTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            StickerManager.getInstance().syncStickers(false);
            result = true;
        }
        catch (Throwable e)
        {
        }
        return result;
    }
}
