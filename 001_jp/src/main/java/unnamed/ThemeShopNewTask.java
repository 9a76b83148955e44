package unnamed;

/**
 * Returns false if the theme check throws, and true otherwise.
 */
final class ThemeShopNewTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            ThemeManager.getInstance();
            ThemeManager.checkNewThemes();
            result = true;
        }
        catch (Exception e)
        {
        }
        return result;
    }
}
