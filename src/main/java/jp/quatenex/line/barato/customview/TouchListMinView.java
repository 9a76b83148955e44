package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows can be moved by hand. In move mode, startMove picks up a row: the listener's
 * onDragStart takes it out of the list, an image of it follows the finger, and where the finger is
 * lifted the listener's onDrop puts it back. Move mode ends with the drop.
 */
public class TouchListMinView extends ListView
{
    private DragDropListener eventListener;
    private boolean moveMode;
    private boolean dragging;
    private Bitmap dragImage;
    private float touchX;
    private float touchY;
    /** Where the finger is inside the picked-up row, so the image does not jump under it. */
    private float grabOffsetY;
    /** The position the held row was picked up from. */
    private int dragStartPosition;
    private final Paint dragPaint = new Paint();

    public TouchListMinView(Context context)
    {
        super(context);
        dragPaint.setAlpha(180);
    }

    public TouchListMinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dragPaint.setAlpha(180);
    }

    public void setEventListener(DragDropListener listener)
    {
        eventListener = listener;
    }

    public boolean isMoveMode()
    {
        return moveMode;
    }

    /** Leaving move mode drops a row still held where it was picked up. */
    public void setMoveMode(boolean moveMode)
    {
        this.moveMode = moveMode;
        if (!moveMode && dragging)
            dropAt(dragStartPosition);
    }

    /** Picks up the row at position, which must be on screen, from where the finger is now. */
    public void startMove(int position)
    {
        if (!moveMode || dragging)
            return;
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null)
        {
            row.setDrawingCacheEnabled(true);
            Bitmap cache = row.getDrawingCache();
            dragImage = cache != null ? Bitmap.createBitmap(cache) : null;
            row.setDrawingCacheEnabled(false);
            grabOffsetY = touchY - row.getTop();
        }
        dragging = true;
        dragStartPosition = position;
        if (eventListener != null)
            eventListener.onDragStart(position);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        touchX = event.getX();
        touchY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // While a row is held, the rest of the gesture belongs to the list, not to the row.
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!dragging)
            return super.onTouchEvent(event);
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            endDrag();
            moveMode = false;
            break;
        default:
            invalidate();
            break;
        }
        return true;
    }

    /** Hands the row back at the position under the finger; below the last row it goes last. */
    private void endDrag()
    {
        int position = pointToPosition((int) touchX, (int) touchY);
        if (position == INVALID_POSITION)
            position = touchY < 0 ? getFirstVisiblePosition() : getCount();
        dropAt(position);
    }

    private void dropAt(int position)
    {
        dragging = false;
        if (dragImage != null)
        {
            dragImage.recycle();
            dragImage = null;
        }
        if (eventListener != null)
            eventListener.onDrop(position);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (dragging && dragImage != null)
            canvas.drawBitmap(dragImage, 0, touchY - grabOffsetY, dragPaint);
    }
}
