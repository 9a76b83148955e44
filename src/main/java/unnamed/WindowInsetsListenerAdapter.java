/*
 * Bridges the platform OnApplyWindowInsetsListener to a WindowInsetsCallback by wrapping the
 * incoming insets and unwrapping the ones returned.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

final class WindowInsetsListenerAdapter
    implements View.OnApplyWindowInsetsListener
{
    final WindowInsetsCallback callback;

    WindowInsetsListenerAdapter(WindowInsetsCallback paramWindowInsetsCallback)
    {
        this.callback = paramWindowInsetsCallback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View paramView, WindowInsets paramWindowInsets)
    {
        // If the callback returns a wrapper built from something other than WindowInsets,
        // getInsets is null and null goes back to the view.
        return (WindowInsets)this.callback.onApplyWindowInsets(paramView, new WindowInsetsWrapper(paramWindowInsets)).getInsets();
    }
}
