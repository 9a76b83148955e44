package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.ZeroView;

import unnamed.BaseImageFactory;
import unnamed.StringResourceIds;

/**
 * The user's themes. The list is read from the local store and then synchronised with the
 * server (ThemeDataLoader). In edit mode only removable themes stay listed, each with a delete
 * button; a tap on a row in view mode opens the theme's detail page.
 */
public class ShopThemeMyListActivity extends BaseActivity implements ThemeLoadCallback, View.OnClickListener, RowStateListener
{

    /** Title of the screen: "My themes". */
    private static final int TITLE = 2131167861;
    private static final String EXTRA_FROM_SETTING = "fromSetting";

    ThemeEditMode editMode = ThemeEditMode.VIEW;
    MyListCursorAdapter adapter;
    ThemeDataLoader dataLoader;
    BaseImageFactory imageLoader;
    ListView listView;
    private Header header;
    private View progressView;
    private ZeroView errorView;

    /** fromSetting tells the screen it was opened from the settings rather than the shop. */
    public static Intent createIntent(Context context, boolean fromSetting)
    {
        return new Intent(context, ShopThemeMyListActivity.class).putExtra(EXTRA_FROM_SETTING, fromSetting);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new Header(this);
        header.setTitle(TITLE);
        header.setRightButtonOnClickListener(new MyListEditToggleListener(this));
        root.addView(header, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout content = new FrameLayout(this);
        listView = new ListView(this);
        content.addView(listView, new FrameLayout.LayoutParams(-1, -1));
        progressView = new ProgressBar(this);
        content.addView(progressView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        errorView = new ZeroView(this);
        errorView.setTitleText(StringResourceIds.e_network);
        errorView.setButtonText(StringResourceIds.retry);
        errorView.setOnClickListener(new MyListRefreshListener(this));
        content.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        setContentView(root);
        imageLoader = new BaseImageFactory(this);
        adapter = new MyListCursorAdapter(this);
        listView.setAdapter(adapter);
        dataLoader = new ThemeDataLoader(this, new Handler());
        refreshViews();
        setViewState(ThemeViewState.PROGRESS);
        dataLoader.load(this, false);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (adapter != null)
        {
            adapter.changeCursor(null);
        }
    }

    /** The first read of the local store. */
    @Override
    public void onCursorLoaded(Cursor cursor)
    {
        showCursor(cursor);
    }

    /** The list after the server sync; without a list the error view offers to try again. */
    @Override
    public void onLoaded(Cursor cursor, Throwable error)
    {
        if (cursor != null)
        {
            showCursor(cursor);
        } else if (error != null && adapter.getCount() == 0)
        {
            setViewState(ThemeViewState.ERROR);
        }
    }

    private void showCursor(Cursor cursor)
    {
        if (isFinishing())
        {
            cursor.close();
            return;
        }
        adapter.hiddenIds.clear();
        adapter.changeCursor(cursor);
        setViewState(ThemeViewState.CONTENT);
    }

    final void setViewState(ThemeViewState state)
    {
        listView.setVisibility(state == ThemeViewState.CONTENT ? View.VISIBLE : View.GONE);
        progressView.setVisibility(state == ThemeViewState.PROGRESS ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == ThemeViewState.ERROR ? View.VISIBLE : View.GONE);
    }

    /** The header's button reads "Done" in edit mode and "Edit" otherwise. */
    final void refreshViews()
    {
        header.setRightButtonLabel(editMode == ThemeEditMode.EDIT ? StringResourceIds.confirm : StringResourceIds.edit);
        header.showRightButton();
    }

    /**
     * Called for each bound row. Editing is offered only while some theme can be removed: once
     * every row is hidden in edit mode, the screen returns to view mode.
     */
    final void onRowBound()
    {
        if (editMode == ThemeEditMode.EDIT && adapter.getCount() > 0 && adapter.hiddenIds.size() >= adapter.getCount())
        {
            editMode = ThemeEditMode.VIEW;
            listView.setAdapter(adapter);
            refreshViews();
        }
    }

    /** A row whose download ended is checked like a newly bound one. */
    @Override
    public void onRowStateChanged(ShopThemeMyListRowViewHolder row)
    {
        onRowBound();
    }

    /** A tap on a row opens that theme's detail page. */
    @Override
    public void onClick(View view)
    {
        if (editMode == ThemeEditMode.VIEW && view instanceof ShopThemeMyListRowViewHolder)
        {
            ShopThemeMyListRowViewHolder row = (ShopThemeMyListRowViewHolder) view;
            if (row.theme != null)
            {
                Intent intent = ShopThemeDetailActivity.createIntent(this, row.theme.getId(), true, false);
                if (intent != null)
                {
                    startActivity(intent);
                }
            }
        }
    }
}
