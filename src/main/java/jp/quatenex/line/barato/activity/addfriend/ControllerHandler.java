package jp.quatenex.line.barato.activity.addfriend;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 친구 목록 조회 결과를 처리하기 위한 핸들러 클래스.
 */
final class ControllerHandler extends Handler {

    /** 친구를 조회한 결과를 화면에 어떻게 보여줄 지 결정하는 {@code FriendListPresenter} 인스턴스. */
    final FriendListPresenter presenter;

    /**
     * 주어진 {@code FriendListPresenter}의 인스턴스를 사용해서
     * {@code ControllerHandler}의 인스턴스를 생성한다.
     */
    ControllerHandler(final FriendListPresenter controller) {
        this.presenter = controller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(final Message msg) {
        // what 1 carries a page list and what 2 a Throwable. Any other code, including the 3 sent
        // by BuddyResultListener.onDone, changes nothing.
        switch (msg.what) {
        case 1: // 조회 성공
            // A payload of the wrong type is dropped and the list stays as it was.
            if (msg.obj instanceof List<?>) {
                presenter.appendPage((List) msg.obj);
            }
            break;

        case 2: // 조회 오류
            if (msg.obj instanceof Throwable) {
                presenter.showErrorFooter();
            }
            break;

        default:
            break;
        }
    }
}
