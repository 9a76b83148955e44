package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.chathistory.list.msg.MusicPlayButton;

/**
 * The music play buttons of one screen: each attached button follows the player, and stop ends
 * the playback and shows every button idle again.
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

    public final void stop() {
        PlatformFlags.stop();
        for (Iterator<WeakReference<MusicPlayButton>> it = buttons.iterator(); it.hasNext();) {
            MusicPlayButton button = it.next().get();
            if (button == null) {
                it.remove();
            } else {
                button.setState(1);
            }
        }
    }
}
