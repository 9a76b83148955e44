/*
 * Calls StickerDownloader's checkNewProducts, returning true if it completes and false if it
 * throws any Exception.
 */
package unnamed;

final class StickerShopNewTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            StickerDownloader.getInstance().checkNewProducts();
            result = true;
        }
        catch (Exception e)
        {
        }
        return result;
    }
}
