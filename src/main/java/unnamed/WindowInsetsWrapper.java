/*
 * Holds window insets as a plain Object so callers can pass it below Lollipop, where it is null,
 * as it is when the argument isn't WindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

import jp.quatenex.line.barato.util.VersionUtils;

public final class WindowInsetsWrapper
{
    private final Object insets;

    public WindowInsetsWrapper(Object paramObject)
    {
        if ((VersionUtils.isLollipopOrLater()) && ((paramObject instanceof WindowInsets)))
        {
            // The WindowInsets copy constructor is used, so the caller's instance is not kept.
            this.insets = new WindowInsets((WindowInsets)paramObject);
            return;
        }
        this.insets = null;
    }

    public final Object getInsets()
    {
        return this.insets;
    }
}
