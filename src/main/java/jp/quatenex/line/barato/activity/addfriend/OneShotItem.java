package jp.quatenex.line.barato.activity.addfriend;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 목록을 채울 때 받고 스크롤로 보여질 때 트리거될 수 있는 1회성 항목을 표현하는 객체.
 */
public final class OneShotItem extends ListItemBase {

    /** 이미 이 아이템이 트리거 되었는지 여부. */
    private AtomicBoolean consumed = new AtomicBoolean(false);

    /**
     * {@code OneShotItem}의 인스턴스를 생성한다.
     *
     * @param position 아이템의 위치를 나타내는 값
     */
    protected OneShotItem(final int position) {
        super(position);
    }

    /**
     * 이 아이템을 처리하기 위해 진행 중이라는 것을 표시한다.
     *
     * @return 처음으로 표시한 경우 {@code true}
     */
    public final boolean tryConsume() {
        // Compare-and-set lets only the first caller get true, even across threads. Whatever this
        // item triggers runs at most once per instance, and a new instance starts unconsumed.
        return consumed.compareAndSet(false, true);
    }
}
