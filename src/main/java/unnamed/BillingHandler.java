/*
 * Abstract Android Handler subclass that declares no members of its own.
 */
package unnamed;

import android.os.Handler;

public abstract class BillingHandler extends Handler {
}
