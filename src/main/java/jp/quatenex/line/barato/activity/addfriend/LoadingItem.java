package jp.quatenex.line.barato.activity.addfriend;

/**
 * 페이지 로딩 중 오류가 발생했을 때 표시할 뷰를 표현하는 객체.
 */
public final class LoadingItem extends ListItemBase {

    /**
     * {@code LoadingItem}의 인스턴스를 생성한다.
     *
     * @param position 로딩 중 오류 표시를 넣은 위치
     */
    protected LoadingItem(final int position) {
        // This is the error footer. The presenter passes the position of the loading footer it
        // replaces.
        super(position);
    }
}
