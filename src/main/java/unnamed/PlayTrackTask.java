package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.R;

/**
 * Opens a verified track in the music app, or shows why it can't be played.
 */
final class PlayTrackTask extends MusicTask {
    private final String cc;

    PlayTrackTask(Activity activity, String cc) {
        super(activity);
        this.cc = cc;
    }

    @Override
    final void onVerified(MusicContent content) {
        String url = "musicapp://open?cc=" + this.cc + "&target=track&item=" + content.type
                + "&subitem=" + content.id;
        LocationResultParser.getInstance().openApp(this.activity, url);
    }

    @Override
    final void onFailed(String message) {
        if (!this.activity.isFinishing()) {
            new AlertDialogBuilder(this.activity).setMessage(message)
                    .setPositiveButton(R.string.common_button_close, null).show();
        }
    }
}
