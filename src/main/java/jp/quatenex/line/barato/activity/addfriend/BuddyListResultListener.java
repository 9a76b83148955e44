package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import jp.quatenex.line.barato.service.buddy.BuddyListListener;

/**
 * 친구 목록을 조회하고 오류가 발생했을 때 받을 콜백 클래스.
 */
final class BuddyListResultListener implements BuddyListListener {

    /** 이 콜백 클래스의 인스턴스를 생성하기 위해 필요한 {@code FriendListPresenter}의 인스턴스. */
    final FriendListPresenter controller;

    /**
     * 주어진 {@code FriendListPresenter}의 인스턴스를 사용해서
     * {@code BuddyListResultListener}의 인스턴스를 생성한다.
     *
     * @param controller 친구 목록의 조회 결과를 받았을 때 이를 처리해서 화면에 보여줄 프레젠터 인스턴스
     */
    public BuddyListResultListener(final FriendListPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final List result) {
        // This uses the same codes as BuddyResultListener: 1 with the result list, 2 with the
        // error. This listener sends no completion message.
        controller.handler.sendMessage(controller.handler.obtainMessage(1, result));
    }

    @Override
    public final void onError(final Throwable err) {
        controller.handler.sendMessage(controller.handler.obtainMessage(2, err));
    }

}
