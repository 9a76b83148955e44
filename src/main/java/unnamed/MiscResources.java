/*
 * Holds two resource ids: country_code is assigned in the static block, and keypad_widget_provider
 * inline.
 */
package unnamed;

public final class MiscResources
{
    public static final int country_code;
    public static final int keypad_widget_provider = 2131034114;

    static 
    {
        country_code = 2131034113;
    }
}
