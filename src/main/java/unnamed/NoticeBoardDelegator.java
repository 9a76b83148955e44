/*
 * Connects a host activity's lifecycle to a NoticeBoard. The constructor builds the board view,
 * attaches the web client and starts loading, and each lifecycle callback is then passed on to the
 * board. onPause calls a static NoticeBoard method rather than the instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.line.barato.dexinterface.lan.NoticeBoardActivityDelegator;

final class NoticeBoardDelegator implements NoticeBoardActivityDelegator {

    /**
     * Package-visible so NoticeBoardWebViewClient can reach the board for errors and URL handling.
     */
    final NoticeBoard board;

    NoticeBoardDelegator(Activity activity) {
        this.board = new NoticeBoard(activity);
        this.board.createView();
        this.board.setWebViewClient(new NoticeBoardWebViewClient(this));
        this.board.setContentView(this.board.getView());
        this.board.load();
    }

    @Override
    public final void onBackPressed() {
        this.board.goBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.board.onCreate();
    }

    @Override
    public final void onDestroy() {
        this.board.destroy();
    }

    @Override
    public final void onPause() {
        NoticeBoard.pause();
    }

    @Override
    public final void onResume() {
        this.board.resume();
    }

    @Override
    public final void onStop() {
        // onStop reaches the board through a static method, not the board instance.
        NoticeBoard.stop();
    }
}
