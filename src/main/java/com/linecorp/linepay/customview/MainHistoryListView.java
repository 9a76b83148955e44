package com.linecorp.linepay.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import unnamed.HistoryItem;

/**
 * The latest pay history entries of the main screen. Expanded, the list is as tall as all its
 * rows, so that it can sit in a scrolling screen.
 */
public class MainHistoryListView extends ListView
{
    private boolean expanded;

    public MainHistoryListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
        requestLayout();
    }

    public void setItems(List<HistoryItem> items)
    {
        setAdapter(new ArrayAdapter<HistoryItem>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (expanded)
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
