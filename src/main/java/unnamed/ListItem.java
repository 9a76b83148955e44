package unnamed;

/**
 * 리스트의 요소들
 */
final class ListItem {

	/**
	 * 전체 공개
	 */
	static final int ALL = 7;

	/**
	 * 친구에게만
	 */
	static final int FRIEND = 0;

	/**
	 * 이 그룹
	 */
	static final int GROUP = 2;

	/**
	 * 이 사람에게만
	 */
	static final int USER = 4;

	/**
	 * 비공개
	 */
	static final int NONE = 8;

	/**
	 * Text
	 */
	static final int TEXT = 1;

	/**
	 * Person list header
	 */
	static final int TEXT2 = 3;

	/**
	 * 커스텀 친구 헤더
	 */
	static final int TEXT3 = 5;

	/**
	 * Stands in for the groups beyond the first three
	 */
	static final int MORE = 6;

	/**
	 * Also used as the adapter view type, so every type code must stay within 0 to 8 to fit the
	 * nine view types.
	 */
	final int type;

	Object data;

	boolean selected;


	/**
	 * {@link ListItem}의 새 인스턴스를 생성한다.
	 */
	ListItem(final int type, final Object data, final boolean selected) {
		this.type = type;
		this.data = data;
		this.selected = selected;
	}

}
