/*
 * Callback for window insets that takes and returns the version-neutral WindowInsetsWrapper.
 */
package unnamed;

import android.view.View;

public abstract interface WindowInsetsCallback
{
    public abstract WindowInsetsWrapper onApplyWindowInsets(View paramView, WindowInsetsWrapper paramWindowInsetsWrapper);
}
