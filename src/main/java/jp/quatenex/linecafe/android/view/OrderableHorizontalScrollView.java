package jp.quatenex.linecafe.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal row of attachment items built from an adapter. A long press picks an item up; moving
 * the finger over another item and lifting it there reports the new order to the listener, which
 * reorders its data (the row is rebuilt from the adapter on every change).
 */
public class OrderableHorizontalScrollView extends HorizontalScrollView
{
    /** Told when the user has dragged the item at from to the place of the item at to. */
    public interface OnOrderChangeListener
    {
        void onOrderChanged(int from, int to);
    }

    private final LinearLayout container;
    private Adapter adapter;
    private OnOrderChangeListener orderChangeListener;
    private int dragIndex = -1;
    private int dropIndex = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged()
        {
            rebuild();
        }

        @Override
        public void onInvalidated()
        {
            rebuild();
        }
    };

    public OrderableHorizontalScrollView(Context context)
    {
        this(context, null);
    }

    public OrderableHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter newAdapter)
    {
        if (adapter != null)
        {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null)
        {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public Adapter getAdapter()
    {
        return adapter;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener)
    {
        orderChangeListener = listener;
    }

    /** Scrolls to the last item, where new attachments are added. */
    public void setSelectionToBottom()
    {
        post(new Runnable() {
            @Override
            public void run()
            {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    /** Lays the adapter's items out again, reusing the current item views where there are any. */
    void rebuild()
    {
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++)
        {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, old, container);
            if (view != old)
            {
                if (old != null)
                {
                    container.removeViewAt(i);
                }
                if (view.getParent() != null)
                {
                    ((android.view.ViewGroup)view.getParent()).removeView(view);
                }
                container.addView(view, i);
            }
            attachDragStart(view, i);
        }
        while (container.getChildCount() > count)
        {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }

    private void attachDragStart(View view, final int index)
    {
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v)
            {
                if (orderChangeListener == null || container.getChildCount() < 2)
                {
                    return false;
                }
                dragIndex = index;
                dropIndex = index;
                v.setAlpha(0.5f);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // While an item is held, the row takes the touches instead of its children.
        if (dragIndex >= 0)
        {
            // An intercepted lift or cancel is not passed on to onTouchEvent, so the drag ends here.
            if (event.getActionMasked() == MotionEvent.ACTION_UP)
            {
                finishDrag(true);
            }
            else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL)
            {
                finishDrag(false);
            }
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (dragIndex < 0)
        {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getX() + getScrollX());
                if (index >= 0)
                {
                    dropIndex = index;
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                return true;
            default:
                return true;
        }
    }

    private int indexAt(float x)
    {
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View child = container.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight())
            {
                return i;
            }
        }
        return -1;
    }

    private void finishDrag(boolean drop)
    {
        int from = dragIndex;
        int to = dropIndex;
        dragIndex = -1;
        dropIndex = -1;
        if (from >= 0 && from < container.getChildCount())
        {
            container.getChildAt(from).setAlpha(1.0f);
        }
        if (drop && from >= 0 && to >= 0 && from != to && orderChangeListener != null)
        {
            orderChangeListener.onOrderChanged(from, to);
        }
    }
}
