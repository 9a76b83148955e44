/*
 * Image row built on ImageMessageHolder. It marks its display type as an external image and wires
 * image clicks to a listener carrying this row's media parameters. It reports the same width for
 * both its large and small sizes.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.DisplayUtils;

public final class ImageMsgViewHolder extends ImageMessageHolder
{

    public ImageMsgViewHolder(FrameLayout framelayout, boolean isSend, jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener chathistoryrowlistener)
    {
        super(framelayout, isSend, chathistoryrowlistener);
    }

    @Override
    protected final View createView(LayoutInflater layoutinflater, boolean isSend)
    {
        View view = super.createView(layoutinflater, isSend);
        displayType = ImageType.EXTIMAGE;
        return view;
    }

    @Override
    public final void bind(ChatRoomSettings2 settings, Cursor cursor, ChatHistoryCursorReader reader)
    {
        super.bind(settings, cursor, reader);
        ChatHistoryParameters parameters = reader.getMedia(cursor);
        // A new listener is made on each bind because the parameters differ per cursor row.
        imageView.setOnClickListener(new StickerClickListener2(this, parameters));
    }

    @Override
    protected final int getLargeSize()
    {
        return imageMaxWidth;
    }

    @Override
    protected final int getSmallSize()
    {
        return imageWidth;
    }

    private static final int imageMaxWidth;
    private static final int imageWidth = DisplayUtils.dpToPx(155F);

    static 
    {
        // The static initializer runs after imageWidth's initializer in textual order, so both
        // sizes equal 155 dp in pixels.
        imageMaxWidth = imageWidth;
    }
}
