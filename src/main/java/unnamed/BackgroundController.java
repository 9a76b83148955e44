package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Runs the chat skin's animated background while the screen is started, and stops it when the
 * screen stops.
 */
public final class BackgroundController {

    private final View skinFrame;

    public BackgroundController(View skinFrame) {
        this.skinFrame = skinFrame;
    }

    public final void start() {
        Drawable background = skinFrame.getBackground();
        if (background instanceof Animatable) {
            ((Animatable) background).start();
        }
    }

    public final void stop() {
        Drawable background = skinFrame.getBackground();
        if (background instanceof Animatable) {
            ((Animatable) background).stop();
        }
    }
}
