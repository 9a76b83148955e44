/*
 * Turns sticon and emoji codes in a TextView into spans and loads their images. onTextChanged
 * records the edited range. afterTextChanged scans that range with StickerManager's pattern,
 * covers each match with a placeholder, image or failure-style span, and requests missing bitmaps
 * from the dispatcher under viewId. Results return through onImagesLoaded or onBatchFinished to
 * onResultReady. That method either restyles placeholders in place with SpanRestyleTask, or
 * rebuilds the whole text in applyResult and posts SetTextTask. suppressWatcher marks edits the
 * watcher makes itself, and renderLock lets only one rebuilt text wait for the main thread at a
 * time.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import jp.quatenex.line.barato.model.StickerItem;
import jp.quatenex.line.barato.model.StickerType;

import unnamed.StickerManager;
import unnamed.ImageBatchCallback;
import unnamed.ImageCache;
import unnamed.SticonCache;
import unnamed.NeloReporter;

public final class StickonTextWatcher implements TextWatcher, ImageBatchCallback {
    /**
     * Shared by all watchers, so every EditText and every new TextView request gets a request id
     * distinct from the rest in the process.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();
    /**
     * breakFilter swaps this character for replacementCharacter in all text entering a watched
     * view.
     */
    static final String breakCharacter = new String(Character.toChars(1043226));
    static final String replacementCharacter = new String(Character.toChars(9829));
    /**
     * The filter holds no state, so one instance serves every watcher.
     */
    private static final InputFilter breakFilter = new BreakCharacterFilter();
    /**
     * Copied from onTextChanged, because afterTextChanged receives no range and needs to know
     * which part of the text to scan.
     */
    private int editBefore;
    private int editCount;
    private int editStart;
    boolean isEditText = false;
    /**
     * Cache key of the last whole-text edit that missed the cache; applyResult stores the finished
     * text under it.
     */
    private int lastHash;
    private final Handler mainHandler;
    /**
     * Stays -1 until getLineHeight first measures a positive height.
     */
    private int cachedLineHeight;
    private boolean noCache = false;
    /**
     * Set by onTextChanged for inserted and removed characters, and cleared by afterTextChanged
     * once it has acted on them.
     */
    private boolean pendingEdit = false;
    private boolean pendingRemoval = false;
    /**
     * Holds one fair permit. applyResult takes it before building a new text, and SetTextTask
     * releases it after setting that text on the main thread, so a second rebuild waits until the
     * first is shown.
     */
    Semaphore renderLock = new Semaphore(1, true);
    /**
     * True while this class changes the text itself, so the callbacks that change causes do not
     * rescan text that is already converted.
     */
    final AtomicBoolean suppressWatcher = new AtomicBoolean(false);
    /**
     * Held weakly so the watcher does not keep the view alive; every use checks for null.
     */
    private final WeakReference viewRef;
    /**
     * Records whether the last scanned edit covered the whole text. This decides, when images
     * arrive, between restyling in place and rebuilding the whole text.
     */
    private final AtomicBoolean wholeTextEdited = new AtomicBoolean(false);
    private StickonUsageType usedType;
    /**
     * Request id passed to the dispatcher and compared when results and posted tasks arrive. It is
     * fixed for an EditText and renewed on each submit for other views.
     */
    int viewId;

    /**
     * setFilters replaces any filters the view already had with breakFilter alone. Only EditText
     * views get a viewId here; other views get one at their first submit, and until then it is 0.
     */
    public StickonTextWatcher(TextView textView) {
        this.viewRef = new WeakReference(textView);
        textView.addTextChangedListener(this);
        textView.setFilters(new InputFilter[]{breakFilter});
        this.mainHandler = new Handler(textView.getContext().getMainLooper());
        this.cachedLineHeight = -1;
        this.usedType = StickonUsageType.OTHERS;
        if (textView instanceof EditText) {
            this.isEditText = true;
            this.viewId = idCounter.incrementAndGet();
        }
    }

    public final void setUsedType(StickonUsageType stickonUsageType) {
        this.usedType = stickonUsageType;
    }

    /**
     * When true, afterTextChanged does not read the usage-type cache and applyResult does not
     * write to it.
     */
    public final void setNoCache(boolean noCache) {
        this.noCache = noCache;
    }

    /**
     * Builds the sticon's display string covered by a single span matching the load state: an
     * invisible placeholder, an image, or a text style. For LOADED it returns null once the view
     * is gone. An exception is logged and the partly built text is returned.
     */
    private Spannable createSpannable(StickonLoadState stickonLoadState, StickerItem stickerItem, Bitmap bitmap) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            spannableStringBuilder.append(stickerItem.toDisplayString());
            switch (stickonLoadState) {
                case LOADING:
                    spannableStringBuilder.setSpan(new StickonPlaceholderSpan(getLineHeight(), stickerItem), 0, spannableStringBuilder.length(), 33);
                    break;
                case LOADED:
                    if (getView() == null) {
                        spannableStringBuilder = null;
                        break;
                    }
                    spannableStringBuilder.setSpan(new StickonImageSpan(getLineHeight(), stickerItem, bitmap), 0, spannableStringBuilder.length(), 33);
                    break;
                case FAILED:
                    spannableStringBuilder.setSpan(new StickonTextStyle(stickerItem), 0, spannableStringBuilder.length(), 33);
                    break;
            }
        } catch (Throwable t) {
            logError(t, "error in SticonViewHelper.createSticonSpannable");
        }
        return spannableStringBuilder;
    }

    // Removes sticon spans whose text no longer has the expected length, together with their text
    private void checkBrokenSpans(Editable editable) {
        // Only non-emoji spans are checked. Their offsets are read from the unchanged editable,
        // while the deletions happen on a copy.
        TextView view = getView();
        if (view != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editable);
            StickonSpan[] stickonSpanArr = editable.getSpans(0, editable.length(), StickonSpan.class);
            // Ends up at the start of the last removed span, in the copy's coordinates, and
            // becomes the new cursor position.
            int selection = 0;
            int removedLength = 0;
            boolean changed = false;
            for (StickonSpan stickonSpan : stickonSpanArr) {
                if (stickonSpan.getSticon().type != StickerType.EMOJI) {
                    int spanStart = editable.getSpanStart(stickonSpan);
                    int spanEnd = editable.getSpanEnd(stickonSpan);
                    int spanLength = spanEnd - spanStart;
                    if (stickonSpan.getLength() != spanLength) {
                        changed = true;
                        spannableStringBuilder.removeSpan(stickonSpan);
                        // Each deletion is shifted left by the text already removed. A bad span at
                        // 3..7 is deleted at 3..7 and adds 4 to removedLength, so a later bad span
                        // at 10..12 is deleted at 6..8.
                        spannableStringBuilder.delete(spanStart - removedLength, spanEnd - removedLength);
                        selection = spanStart - removedLength;
                        removedLength += spanLength;
                    }
                }
            }
            if (changed) {
                try {
                    this.suppressWatcher.set(true);
                    // The copy replaces the whole text while suppressed, so this change is not
                    // scanned again.
                    view.setText(spannableStringBuilder);
                    if (view instanceof EditText) {
                        try {
                            ((EditText) view).setSelection(selection);
                        } catch (Throwable t) {
                        }
                    }
                } finally {
                    this.suppressWatcher.set(false);
                }
            }
        }
    }

    private TextView getView() {
        return (TextView) this.viewRef.get();
    }

    /**
     * Measures the font's full line height once and then reuses it. top is negative, so top -38
     * and bottom 10 give 48. If no positive height is known yet and the view is gone, it returns
     * the current value, which is -1 at first.
     */
    final int getLineHeight() {
        if (this.cachedLineHeight > 0) {
            return this.cachedLineHeight;
        }
        TextView view = getView();
        if (view == null) {
            return this.cachedLineHeight;
        }
        Paint.FontMetricsInt fontMetricsInt = view.getPaint().getFontMetricsInt();
        if (fontMetricsInt != null) {
            this.cachedLineHeight = (-fontMetricsInt.top) + fontMetricsInt.bottom;
        } else {
            this.cachedLineHeight = (int) view.getTextSize();
        }
        return this.cachedLineHeight;
    }

    /**
     * Gives the text with every sticon span replaced by its code string.
     */
    public static String toPlainString(Spannable spannable) {
        return stripStickons(spannable).toString();
    }

    /**
     * Works on a copy, so the argument is not changed, and null gives an empty result. Each span's
     * position is read from the builder after earlier replacements, which keeps offsets right when
     * code and display strings differ in length.
     */
    public static Spannable stripStickons(Spannable spannable) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable == null ? "" : spannable);
        StickonSpan[] stickonSpanArr = (StickonSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), StickonSpan.class);
        for (StickonSpan stickonSpan : stickonSpanArr) {
            int spanStart = spannableStringBuilder.getSpanStart(stickonSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(stickonSpan);
            spannableStringBuilder.removeSpan(stickonSpan);
            spannableStringBuilder.replace(spanStart, spanEnd, stickonSpan.getSticon().toCodeString());
        }
        return spannableStringBuilder;
    }

    /**
     * Ignores results for another request id or for a collected view, and uses only the keys of
     * the failure map. After a partial edit, placeholders are restyled in place on the main
     * thread; after a whole-text edit, the text is rebuilt in applyResult.
     */
    private void onResultReady(int requestId, Map bitmaps, Map failures) {
        if (requestId == this.viewId && getView() != null) {
            Set failedSet = new HashSet();
            if (failures != null) {
                failedSet.addAll(failures.keySet());
            }
            if (!this.wholeTextEdited.get()) {
                TextView view = getView();
                if (view != null) {
                    this.mainHandler.post(new SpanRestyleTask(this, view, bitmaps, failedSet));
                    return;
                }
                return;
            }
            applyResult(requestId, bitmaps, failedSet);
        }
    }

    /**
     * Rebuilds the whole text: stretches between placeholders are copied, and each placeholder
     * becomes an image, a failure style, or a fresh placeholder if its sticon is in neither map.
     * Acquiring renderLock blocks the calling thread until the previous SetTextTask has run; if
     * interrupted, it drops the result.
     */
    private void applyResult(int requestId, Map bitmaps, Set failedSet) {
        TextView view = getView();
        if (view != null) {
            try {
                this.renderLock.acquire();
            } catch (InterruptedException e) {
                return;
            }
            try {
                Editable editableText = view.getEditableText();
                int length = editableText.length();
                StickonPlaceholderSpan[] stickonPlaceholderSpanArr = editableText.getSpans(0, length, StickonPlaceholderSpan.class);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                int spanCount = stickonPlaceholderSpanArr.length;
                int copiedUpTo = 0;
                boolean allLoaded = true;
                int index = 0;
                while (index < spanCount) {
                    StickonPlaceholderSpan stickonPlaceholderSpan = stickonPlaceholderSpanArr[index];
                    int spanStart = editableText.getSpanStart(stickonPlaceholderSpan);
                    int spanEnd = editableText.getSpanEnd(stickonPlaceholderSpan);
                    if (copiedUpTo < spanStart) {
                        spannableStringBuilder.append(editableText.subSequence(copiedUpTo, spanStart));
                    }
                    StickerItem stickerItem = stickonPlaceholderSpan.sticon;
                    Bitmap bitmap = (Bitmap) bitmaps.get(stickerItem);
                    Spannable spannable;
                    if (bitmap != null) {
                        spannable = createSpannable(StickonLoadState.LOADED, stickerItem, bitmap);
                    } else if (failedSet.contains(stickerItem)) {
                        spannable = createSpannable(StickonLoadState.FAILED, stickerItem, null);
                        allLoaded = false;
                    } else {
                        spannable = createSpannable(StickonLoadState.LOADING, stickerItem, null);
                        allLoaded = false;
                    }
                    spannableStringBuilder.append(spannable);
                    index++;
                    copiedUpTo = spanEnd;
                }
                if (copiedUpTo < length) {
                    spannableStringBuilder.append(editableText.subSequence(copiedUpTo, length));
                }
                // A text is cached only when every sticon is shown as an image. The same text at
                // the same line height is then set straight from the cache next time.
                if (allLoaded && !this.noCache) {
                    this.usedType.getCache().put(Integer.valueOf(this.lastHash), spannableStringBuilder);
                }
                // The lock stays held until SetTextTask's finally releases it; only a failure
                // before posting releases it here.
                this.mainHandler.post(new SetTextTask(this, requestId, view, spannableStringBuilder));
            } catch (Throwable t) {
                this.renderLock.release();
                logError(t, "error in SticonViewHelper.setLoadResultSpanBySetText");
            }
        }
    }

    /**
     * Reports to NeloReporter, using the throwable's toString both as the description and appended
     * to the given message.
     */
    static void logError(Throwable t, String message) {
        String description = t.toString();
        NeloReporter.logError(t, description, message + " : " + description, null);
    }

    /**
     * If suppressWatcher is set, it clears the flag and does nothing else. Otherwise it converts
     * newly inserted text, removes sticon spans whose text was cut, and cancels outstanding
     * requests once all text is deleted.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (!this.suppressWatcher.compareAndSet(true, false)) {
            if (this.pendingEdit) {
                applySpans:
                {
                    try {
                        int start = this.editStart;
                        int end = this.editStart + this.editCount;
                        TextView view = getView();
                        if (view != null) {
                            // An edit spanning from 0 to the full length means the text was
                            // replaced as a whole, so requests made for the old text are
                            // cancelled.
                            if (start == 0 && end == view.length()) {
                                this.wholeTextEdited.set(true);
                                StickerManager.getInstance().getRequestDispatcher().cancel(this.viewId);
                            } else {
                                this.wholeTextEdited.set(false);
                            }
                            int spanCount = 0;
                            Editable editableText = view.getEditableText();
                            // The cache is used only by non-EditText views, and only for
                            // whole-text edits.
                            if (!this.isEditText && this.wholeTextEdited.get()) {
                                // The key is the text's hashCode plus 31 times the line height. At
                                // line height 40 the same text gets 1240 added, so at another
                                // height it has another key.
                                int lineHeightHash = getLineHeight() * 31;
                                int hash = editableText.toString().hashCode() + lineHeightHash;
                                Spannable cached;
                                if (this.noCache) {
                                    cached = null;
                                } else {
                                    cached = (Spannable) this.usedType.getCache().get(Integer.valueOf(hash));
                                }
                                // A non-empty cache hit is set directly and the scan is skipped.
                                if (cached != null && cached.length() > 0) {
                                    try {
                                        this.suppressWatcher.set(true);
                                        view.setText(cached);
                                    } finally {
                                        this.suppressWatcher.set(false);
                                    }
                                    break applySpans;
                                }
                                this.lastHash = hash;
                            }
                            // spanCount starts with the sticon spans already outside the edited
                            // range, so the 250 limit below counts the whole text.
                            if (start > 0) {
                                StickonSpan[] stickonSpanArr = (StickonSpan[]) editableText.getSpans(0, start, StickonSpan.class);
                                spanCount = 0 + (stickonSpanArr != null ? stickonSpanArr.length : 0);
                            }
                            if (end < editableText.length()) {
                                StickonSpan[] stickonSpanArr2 = (StickonSpan[]) editableText.getSpans(end, editableText.length(), StickonSpan.class);
                                spanCount += stickonSpanArr2 != null ? stickonSpanArr2.length : 0;
                            }
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            List pendingSticons = new ArrayList();
                            CharSequence subSequence = editableText.subSequence(start, end);
                            Matcher matcher = StickerManager.patternAllStickons.matcher(subSequence);
                            SticonCache sticonCache = SticonCache.getInstance();
                            int copiedUpTo = 0;
                            while (matcher.find()) {
                                spanCount++;
                                MatchResult matchResult = matcher.toMatchResult();
                                int matchStart = matchResult.start();
                                int matchEnd = matchResult.end();
                                int matchLength = matchEnd - matchStart;
                                if (copiedUpTo < matchStart) {
                                    spannableStringBuilder.append(subSequence.subSequence(copiedUpTo, matchStart));
                                }
                                StickerItem sticon;
                                // A two-char match is an emoji read from its own first code point.
                                // Longer matches carry three groups that describe the sticon.
                                if (matchLength == 2) {
                                    sticon = StickerItem.fromEmojiCode(Character.codePointAt(matchResult.group(), 0));
                                } else {
                                    int codePointAt = Character.codePointAt(matchResult.group(1), 0);
                                    // The first group's code point is split into bits 8-15 and
                                    // bits 0-7: 0x1203 gives 18 and 3. The version used is the
                                    // larger of that low byte and the size SticonCache reports for
                                    // 18.
                                    int highByte = (codePointAt & 65280) >> 8;
                                    int lowByte = codePointAt & 255;
                                    int codePointAt2 = Character.codePointAt(matchResult.group(2), 0);
                                    String group = matchResult.group(3);
                                    int version = sticonCache.getSize(highByte);
                                    if (lowByte > version) {
                                        version = lowByte;
                                    }
                                    sticon = StickerItem.createSticon(highByte, version, codePointAt2, group);
                                }
                                // Only the first 250 sticons in the text get images or
                                // placeholders. From the 251st on, matches stay as plain display
                                // strings and request nothing.
                                if (spanCount <= 250) {
                                    Bitmap bitmap = null;
                                    // Only an EditText checks the in-memory image cache first;
                                    // other views always start with a placeholder and a request.
                                    if (this.isEditText) {
                                        bitmap = ImageCache.getInstance().getBitmap(sticon);
                                    }
                                    if (bitmap != null) {
                                        spannableStringBuilder.append(createSpannable(StickonLoadState.LOADED, sticon, bitmap));
                                    } else {
                                        spannableStringBuilder.append(createSpannable(StickonLoadState.LOADING, sticon, null));
                                        pendingSticons.add(sticon);
                                    }
                                } else {
                                    spannableStringBuilder.append(sticon.toDisplayString());
                                }
                                copiedUpTo = matchEnd;
                            }
                            if (copiedUpTo < subSequence.length()) {
                                spannableStringBuilder.append(subSequence.subSequence(copiedUpTo, subSequence.length()));
                            }
                            // A count above zero means there are sticons in or around the edit, so
                            // the rebuilt range is written back. With none, the edit stays exactly
                            // as typed.
                            if (spanCount > 0) {
                                try {
                                    this.suppressWatcher.set(true);
                                    // A whole-text edit replaces the view's text and moves an
                                    // EditText's cursor to the end; a partial edit replaces only
                                    // the edited range.
                                    if (this.wholeTextEdited.get()) {
                                        view.setText(spannableStringBuilder);
                                        if (this.isEditText) {
                                            try {
                                                ((EditText) view).setSelection(view.length());
                                            } catch (Throwable t) {
                                            }
                                        }
                                    } else {
                                        editableText.replace(start, end, spannableStringBuilder);
                                    }
                                } finally {
                                    this.suppressWatcher.set(false);
                                }
                            }
                            if (pendingSticons.size() > 0) {
                                // An EditText enqueues under its fixed id. Other views take a new
                                // id for each submit, so results and SetTextTasks for earlier
                                // submits no longer match viewId.
                                if (this.isEditText) {
                                    StickerManager.getInstance().getRequestDispatcher().enqueue(this.viewId, pendingSticons, this);
                                } else {
                                    this.viewId = idCounter.incrementAndGet();
                                    StickerManager.getInstance().getRequestDispatcher().submit(this.viewId, pendingSticons, this);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        logError(t, "error in SticonViewHelper.setSticonImageSpanToAddedText");
                    }
                }
                // Cleared even when the scan threw, so a failed edit is not retried on the next
                // callback.
                this.pendingEdit = false;
            }
            try {
                // Runs on every change the watcher did not make, including deletions that cut into
                // a sticon's text.
                checkBrokenSpans(editable);
            } catch (Throwable t) {
                logError(t, "error in SticonViewHelper.checkAndeDeleteBrokenSticonSpan");
            }
            if (this.pendingRemoval) {
                // Outstanding requests are cancelled only when a deletion leaves the text empty.
                if (editable.length() == 0) {
                    StickerManager.getInstance().getRequestDispatcher().cancel(this.viewId);
                }
                this.pendingRemoval = false;
            }
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.suppressWatcher.get()) {
        }
    }

    /**
     * The range is recorded on every call, suppressed or not, but work is flagged only for changes
     * the watcher did not make itself.
     */
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.editStart = start;
        this.editBefore = before;
        this.editCount = count;
        if (!this.suppressWatcher.get()) {
            if (count > 0) {
                this.pendingEdit = true;
            }
            if (before > 0) {
                this.pendingRemoval = true;
            }
        }
    }

    /**
     * Passes no failure map. After a partial edit, sticons without a bitmap keep their
     * placeholders; in a whole-text rebuild they get fresh placeholders.
     */
    @Override // unnamed.ImageBatchCallback
    public final void onImagesLoaded(Map map) {
        try {
            onResultReady(this.viewId, map, (Map) null);
        } catch (Exception e) {
            logError(e, "error in SticonViewHelper.onFinishedGettingFromFileCache");
        }
    }

    /**
     * The keys of the failure map mark sticons that get the text style instead of a placeholder.
     * Exceptions from either callback are logged, not rethrown.
     */
    @Override // unnamed.ImageBatchCallback
    public final void onBatchFinished(Map bitmaps, Map failures) {
        try {
            onResultReady(this.viewId, bitmaps, failures);
        } catch (Exception e) {
            logError(e, "error in SticonViewHelper.onFinishedDownloading");
        }
    }
}
