/*
 * A header search box that inflates its own layout, wires the search, clear and box click
 * handlers, and applies navigation-bar themes. Text changes go through updateState, which shows
 * the clear button only for non-empty text and forwards the text to listeners. Visibility changes
 * drive activation: showing posts a runnable to the edit text and hiding deactivates it. Below
 * Honeycomb, deactivation removes focusability and the next draw restores it.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.StringUtils;

public class HeaderSearchBoxView extends SearchBoxView {

    public HeaderSearchBoxView(final Context context)
    {
        super(context);
    }

    public HeaderSearchBoxView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    final void initLayout()
    {
        inflate(getContext(), R.layout.wgt_search_header_searchbox, this);
    }

    @Override
    protected final void setupListeners()
    {
        // super runs first so the base setup comes before these settings.
        super.setupListeners();

        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new HeaderSearchEditorActionListener(this));
        setSearchEnabled(true);
        clearButton.setOnClickListener(new HeaderSearchClearClickListener(this));
        final LinearLayout search = (LinearLayout) findViewById(R.id.button_search);
        search.setOnClickListener(new HeaderSearchButtonClickListener(this));
        search.setContentDescription(getContext().getString(R.string.accessibility_search_remove));

        setOnClickListener(new HeaderSearchBoxClickListener(this));

        ThemeManager.applyViewTheme(this, ThemeKey.NAVIGATION_BAR_SEARCH);
        ThemeManager.applyViewTheme(search, ThemeKey.NAVIGATION_BAR);
    }

    @Override
    final void updateState()
    {
        final String s = getSearchText();
        if (StringUtils.isNotEmpty(s)) {
            clearButton.setVisibility(VISIBLE);
        }
        else {
            clearButton.setVisibility(GONE);
        }
        notifySearchTextChanged(s);
    }

    @Override
    public final void hideSearchBox()
    {
        clearSearchText();
        setVisibility(GONE);
    }

    final void clearSearchText()
    {
        // Clearing and then calling updateState hides the clear button and reports the empty
        // string to listeners.
        setSearchText("");
        updateState();
    }

    @Override
    public final boolean isSearchBoxShown()
    {
        return (getVisibility() == VISIBLE);
    }

    @Override
    public void setVisibility(final int visibility)
    {
        // 実際に状態の変化がない場合は何もしない。
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            // The null check covers calls made before the edit text field is set.
            if (searchEditText != null) {
                // Posting to the edit text delays the show work until its message queue runs,
                // after the visibility change has been applied.
                if (visibility == VISIBLE) {
                    // 表示時は EditText に post して実行する
                    searchEditText.post(new HeaderSearchShowRunnable(this));
                }
                else {
                    onDeactivated();
                }
            }
        }
    }

    @Override
    public final void onDeactivated()
    {
        super.onDeactivated();
        setEditTextFocus(false);
    }

    public void setEditTextFocus(boolean focusable)
    {
        // On Honeycomb and later this does nothing; below it, the cursor and both focusable flags
        // follow the argument.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            searchEditText.setCursorVisible(focusable);
            searchEditText.setFocusable(focusable);
            searchEditText.setFocusableInTouchMode(focusable);
        }
    }

    @Override
    protected void dispatchDraw(final Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Every draw restores focusability, so a box deactivated earlier becomes focusable again
        // on its next draw.
        setEditTextFocus(true);
    }
}
