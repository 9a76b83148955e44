/*
 * Sets the shared layout and header title in onCreate, then looks up the icon, two text views and
 * two option views into protected fields for subclasses to fill in.
 */
package jp.quatenex.line.barato.activity.exception;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;

/**
 * Base activity showing a header, an icon, two messages and two option views.
 */
public abstract class BaseTwoSelectionActivity extends BaseActivity
{
	/**
	 * All six fields stay null until onCreate runs, so subclasses must call super.onCreate before
	 * touching them.
	 */
	protected Header header;
	protected ImageView iconImage;
	protected TextView titleText;
	protected TextView messageText;
	protected TextView firstOptionText;
	protected TextView secondOptionText;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903131);
		
        // header is used without a null check, so the layout must contain barato_header.
        header = (Header)findViewById(R.id.barato_header);
        header.initLayout();
        header.setTitle(2131165484);
		
		iconImage = (ImageView)findViewById(R.id.msg_icon);
		titleText = (TextView)findViewById(R.id.msg1);
		messageText = (TextView)findViewById(R.id.msg_info);
		firstOptionText = (TextView)findViewById(R.id.exit);
        secondOptionText = (TextView)findViewById(R.id.go_support);
	}
}
