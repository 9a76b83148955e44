/*
 * Callback delivering a loaded raw List, plus a completion signal.
 */
package unnamed;

import java.util.List;

public interface ListCallback {

    void onComplete();

    void onLoaded(List data);
}
