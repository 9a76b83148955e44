package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.chathistory.list.msg.MusicPlayButton;

/**
 * The music play buttons of one screen: each attached button follows the player, and stop ends
 * the playback and shows every button idle again. A screen pauses it when it goes to the
 * background, hides it when it opens another post screen and releases it when it finishes.
 */
public final class MusicPlayerController {

    private final List<WeakReference<MusicPlayButton>> buttons = new ArrayList<WeakReference<MusicPlayButton>>();

    public final void attach(MusicPlayButton button) {
        for (WeakReference<MusicPlayButton> ref : buttons) {
            if (ref.get() == button) {
                return;
            }
        }
        button.setup();
        buttons.add(new WeakReference<MusicPlayButton>(button));
    }

    /** Ends the playback and shows every button idle again. */
    public final void stop() {
        MusicManager.release();
        for (Iterator<WeakReference<MusicPlayButton>> it = buttons.iterator(); it.hasNext();) {
            MusicPlayButton button = it.next().get();
            if (button == null) {
                it.remove();
            } else {
                button.setState(1);
            }
        }
    }

    /** The screen went to the background: a preview does not play on behind it. */
    public final void pause() {
        stop();
    }

    /** The screen is covered by another post screen, which plays its own music. */
    public final void hide() {
        stop();
    }

    /** The screen finishes: the playback ends and the buttons are let go. */
    public final void release() {
        stop();
        buttons.clear();
    }
}
