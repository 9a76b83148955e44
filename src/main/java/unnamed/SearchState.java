/*
 * Process-wide search state kept in one lazily created instance, with public fields that callers
 * read and write directly.
 */
package unnamed;

import android.widget.TextView;

import java.util.Timer;

import jp.quatenex.line.barato.paidcall.model.CallDetail;

/**
 * Singleton holding shared search state.
 */
public final class SearchState {
  private static SearchState instance;
  public int pos = 0;
  public int len = 0;
  public int retryCount = 0;
  public boolean locked = false;
  public boolean scrolled = false;
  public CallDetail selected = null;
  public TextView label;
  public TextView hint;
  public Timer timer;

  /**
   * Synchronized, so concurrent first calls still create only one instance.
   */
  public synchronized static SearchState getInstance() {
    if (instance == null) {
      instance = new SearchState();
    }

    return instance;
  }

  /**
   * Any running Timer is cancelled and a new one is made, because a cancelled Timer cannot
   * schedule tasks again.
   */
  public final void reset() {
    if (timer != null) {
      timer.cancel();
    }

    timer = new Timer();
    pos = 0;
    len = 0;
    retryCount = 0;
    locked = false;
    scrolled = false;
    selected = null;
    label = null;
    hint = null;
  }

  /**
   * True until a selection and both text views have been assigned again after reset.
   */
  public final boolean isIncomplete() {
    return selected == null || label == null || hint == null;
  }
}
