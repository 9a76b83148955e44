/*
 * On a long press, copies the row's visible text to the clipboard through the application context
 * and echoes the copied text in a toast.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;

final class CopyToClipboardListener implements View.OnLongClickListener
{
	final PrefsListAdapter adapter;
	
	CopyToClipboardListener(PrefsListAdapter adapter) {
		this.adapter = adapter;
     }

	@Override
	public final boolean onLongClick(final View view) {
        final TextView textView = (TextView)view;
        final String copyText = textView.getText().toString();
        ((ClipboardManager) ApplicationHolder.getApplication().getSystemService("clipboard")).setText(copyText);
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view may still run.
        Toast.makeText(textView.getContext(), "copied to clipboard : \n" + copyText, Toast.LENGTH_SHORT).show(); return false;
	}
}
