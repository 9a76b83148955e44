/*
 * Groups one viewer row's field with the name view, value view and copy button that display it.
 */
package jp.quatenex.line.barato.activity.test;

import android.widget.Button;
import android.widget.TextView;

final class DbRecordViewerHolder {
	DbRecordViewerActivity.DbRecordViewerField field;
	TextView nameView;
	TextView valueView;
	Button copyButton;
}
