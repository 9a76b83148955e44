package jp.quatenex.line.barato.activity.addfriend;

/**
 * 친구 목록에 추가할 정보를 표현하기 위한 기본 객체.
 */
public class ListItemBase {

    /** 이 아이템이 위치한 위치. */
    private int position;

    /**
     * {@code ListItemBase}의 인스턴스를 생성한다.
     *
     * @param position 아이템이 위치한 위치
     */
    protected ListItemBase(final int position) {
        // Position is fixed here. For footer rows, the presenter stores a paging sequence number
        // starting at 1, not a list index.
        this.position = position;
    }

    /**
     * 이 아이템이 위치한 위치.
     *
     * @return 아이템의 위치
     */
    public final int getPosition() {
        return position;
    }

}
