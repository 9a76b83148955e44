package stubs.voip;

import jp.quatenex.amp.android.core.AmpManager;

import org.robolectric.annotation.Implements;

/**
 * Stand-in for loading the VoIP engine's native library (libamp), which can't be had here. This
 * shadow replaces no method: registering it makes Robolectric instrument AmpManager, and in an
 * instrumented class Robolectric turns System.loadLibrary into a no-op. AmpManager.initialize
 * then runs unchanged: the load by full path fails, its fallback System.loadLibrary("amp")
 * passes, and the natives answer from ShadowAmpJNIInterface.
 */
@Implements(AmpManager.class)
public class ShadowAmpManager {
}
