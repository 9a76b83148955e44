package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import jp.quatenex.line.barato.service.buddy.BuddyListDoneListener;

/**
 * 친구 목록 조회 결과를 받아서 친구 목록을 처리하는 역할을 할 {@code FriendListPresenter}에 전달하기 위한 콜백 클래스.
 */
final class BuddyResultListener implements BuddyListDoneListener {

    /** 이 콜백 클래스의 인스턴스를 생성하기 위해 필요한 {@code FriendListPresenter}의 인스턴스. */
    final FriendListPresenter controller;

    /**
     * 주어진 {@code FriendListPresenter}의 인스턴스를 사용해서
     * {@code BuddyResultListener}의 인스턴스를 생성한다.
     *
     * @param controller 조회 결과를 받았을 때 이를 처리해서 화면에 보여줄 프레젠터 인스턴스
     */
    public BuddyResultListener(final FriendListPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final List result) {
        // This goes through the presenter's handler, so appendPage runs on that handler's looper
        // thread rather than the caller's. what 1 means success.
        controller.handler.sendMessage(controller.handler.obtainMessage(1, result));
    }

    @Override
    public final void onError(final Throwable err) {
        // what 2 makes ControllerHandler show the error footer in place of the loading footer.
        controller.handler.sendMessage(controller.handler.obtainMessage(2, err));
    }

    @Override
    public final void onDone() {
        // ControllerHandler has no case for what 3, so completion changes nothing on screen.
        controller.handler.sendEmptyMessage(3);
    }

}
