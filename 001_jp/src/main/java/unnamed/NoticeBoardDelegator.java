package unnamed;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.line.barato.dexinterface.lan.NoticeBoardActivityDelegator;

/**
 * Forwards a host Activity's lifecycle to the board object built in the constructor.
 */
final class NoticeBoardDelegator implements NoticeBoardActivityDelegator {

    final jp.quatenex.common.android.notice.board.d board;

    NoticeBoardDelegator(Activity activity) {
        // These constructor calls run in this order before the host's onCreate reaches onCreate
        // here.
        this.board = new jp.quatenex.common.android.notice.board.d(activity);
        this.board.a();
        this.board.a(new NoticeBoardWebViewClient(this));
        this.board.a(this.board.g());
        this.board.h();
    }

    @Override
    public final void onBackPressed() {
        this.board.f();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.board.b();
    }

    @Override
    public final void onDestroy() {
        this.board.e();
    }

    @Override
    public final void onPause() {
        // Calls a static method rather than the board instance.
        jp.quatenex.common.android.notice.board.d.d();
    }

    @Override
    public final void onResume() {
        this.board.c();
    }

    @Override
    public final void onStop() {
        // onStop reaches NoticeBoardSession, not the board instance.
        NoticeBoardSession.stop();
    }
}
