package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

import unnamed.StringUtils;

/**
 * A search field with a clear button. Every change of the text, the empty text included, goes to
 * the search listener; the clear button shows while there is text.
 */
public class SearchBoxView extends LinearLayout {

    protected EditText searchEditText;
    protected View clearButton;
    private OnSearchListener searchListener;

    public SearchBoxView(final Context context) {
        this(context, null);
    }

    public SearchBoxView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        initLayout();
        searchEditText = (EditText) findViewById(R.id.searchbox_input);
        clearButton = findViewById(R.id.searchbox_clear_button);
        setupListeners();
    }

    /** Inflates the box's views into it. */
    void initLayout() {
        inflate(getContext(), R.layout.wgt_searchbox, this);
    }

    protected void setupListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });
    }

    /** Shows the clear button only for text, and tells the listener the text. */
    void updateState() {
        String text = getSearchText();
        clearButton.setVisibility(StringUtils.isNotEmpty(text) ? VISIBLE : GONE);
        notifySearchTextChanged(text);
    }

    protected final void notifySearchTextChanged(final String text) {
        if (searchListener != null) {
            searchListener.onSearchTextChanged(text);
        }
    }

    public void setOnSearchListener(final OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnInputViewClickListener(final View.OnClickListener listener) {
        searchEditText.setOnClickListener(listener);
    }

    public final String getSearchText() {
        return searchEditText.getText().toString();
    }

    public final void setSearchText(final String text) {
        searchEditText.setText(text);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    public final void setHint(final String hint) {
        searchEditText.setHint(hint);
    }

    public final void setImeOptions(final int imeOptions) {
        searchEditText.setImeOptions(imeOptions);
    }

    public final void setSearchEnabled(final boolean enabled) {
        searchEditText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
    }

    /** True while there is text to search for. */
    public final boolean isSearching() {
        return StringUtils.isNotEmpty(getSearchText());
    }

    public final void clearSearch() {
        setSearchText("");
    }

    /** Puts the cursor in the field and opens the keyboard for it. */
    public final void requestInputFocus() {
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSearchBox() {
        clearSearch();
        setVisibility(GONE);
    }

    public boolean isSearchBoxShown() {
        return getVisibility() == VISIBLE;
    }

    /** Takes the cursor out of the field and closes its keyboard. */
    public final void clearSearchFocus() {
        searchEditText.clearFocus();
        onDeactivated();
    }

    /** Closes the keyboard of the field. */
    public void onDeactivated() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }
}
