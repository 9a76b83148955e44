/*
 * Calls ThemeProductManager.checkNewThemes, returning true on completion and false when any
 * Exception is thrown.
 */
package unnamed;

final class ThemeShopNewTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            ThemeProductManager.getInstance();
            ThemeProductManager.checkNewThemes();
            result = true;
        }
        catch (Exception e)
        {
        }
        return result;
    }
}
