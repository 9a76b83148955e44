/*
 * Installs a WindowInsetsCallback on a view through the platform listener, and does so only on
 * Lollipop and later.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import jp.quatenex.line.barato.util.VersionUtils;

public final class WindowInsetsHelper
{
    @SuppressLint({"NewApi"})
    public static void setWindowInsetsCallback(View paramView, WindowInsetsCallback paramWindowInsetsCallback)
    {
        if ((!VersionUtils.isLollipopOrLater()) || (paramView == null))
            return;
        // A null callback clears any listener set before.
        if (paramWindowInsetsCallback == null)
        {
            paramView.setOnApplyWindowInsetsListener(null);
            return;
        }
        paramView.setOnApplyWindowInsetsListener(new WindowInsetsListenerAdapter(paramWindowInsetsCallback));
    }
}
