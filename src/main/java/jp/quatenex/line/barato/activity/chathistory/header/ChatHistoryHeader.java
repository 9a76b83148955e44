/*
 * A Header subclass whose only addition is setHeaderTitleOnClickListener, which passes the
 * listener to the inherited setTitleOnClickListener; both constructors just call Header's.
 */
package jp.quatenex.line.barato.activity.chathistory.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import jp.quatenex.line.barato.common.view.header.Header;

public class ChatHistoryHeader extends Header
{
	public ChatHistoryHeader(Context context)
	{
		super(context);
	}

	public ChatHistoryHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setHeaderTitleOnClickListener(View.OnClickListener l)
	{
		setTitleOnClickListener(l);
	}
}
