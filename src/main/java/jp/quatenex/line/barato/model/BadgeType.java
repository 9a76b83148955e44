/*
 * Pairs each badge kind with a numeric code and a drawable icon. A static SparseArray filled once
 * from every constant lets fromCode turn a code back into its kind, giving null for an unknown
 * code such as 3.
 */
package jp.quatenex.line.barato.model;

import android.util.SparseArray;

import jp.quatenex.line.barato.R;

public enum BadgeType {

	OFF(-1, -1), NEW(0, R.drawable.badge_type_new), UPDATE(1, R.drawable.badge_type_update), EVENT(2, R.drawable.badge_type_event);

	final int code;
	final int iconRes;

	private final static SparseArray<BadgeType> codeMap = new SparseArray<BadgeType>(BadgeType.values().length);
	static {
		for (BadgeType t : BadgeType.values()) {
			codeMap.put(t.code, t);
		}
	}

	BadgeType(int code, int iconRes) {
		this.code = code;
		this.iconRes = iconRes;
	}
	
	public final int getIconRes() {
		return iconRes;
	}

	public static BadgeType fromCode(int code) {
		return codeMap.get(code);
	}
}
