/*
 * Progress of the first folder load, which onResume checks to decide whether to load again.
 */
package jp.quatenex.gallery.android.activity;

public enum LoadState {
	/** デフォルト・データを取得していない状態。 */
	NONE,
	/** 成功状態 */
	SUCCEEDED,
	/** データ取得がキャンセルされた状態 */
	CANCELLED
}
