package com.linecorp.linekeep.model;

import android.text.format.DateFormat;
import android.util.Patterns;

import unnamed.KeepContentType;
import unnamed.KeepContext;
import unnamed.KeepViewType;

/**
 * One row of a Keep list: a date header, or a kept item with the progress of its upload.
 */
public class KeepContentViewModel {

    private final KeepViewType viewType;

    private final KeepContentModel model;

    private final long headerTime;

    private int progress;

    private int progressTotal;

    public KeepContentViewModel(KeepContentModel model) {
        this.model = model;
        this.viewType = KeepViewType.of(model.getType(),
                model.getType() == KeepContentType.TEXT && Patterns.WEB_URL.matcher(model.getText()).find());
        this.headerTime = 0L;
    }

    /** A header over the items of the day of time. */
    public KeepContentViewModel(long time) {
        this.model = null;
        this.viewType = KeepViewType.HEADER;
        this.headerTime = time;
    }

    public final KeepViewType getViewType() {
        return viewType;
    }

    /** Null for a header. */
    public final KeepContentModel getContentModel() {
        return model;
    }

    public final String getClientId() {
        return model == null ? null : model.getId();
    }

    public final boolean isExpired() {
        return model != null && model.isExpired();
    }

    public final KeepItemStatus getStatus() {
        return model == null ? KeepItemStatus.SUCCEEDED : model.getStatus();
    }

    /** A header's date, an item's text or title. */
    public final CharSequence getText() {
        if (model == null) {
            return DateFormat.getDateFormat(KeepContext.getApplication()).format(headerTime);
        }
        return model.getText();
    }

    public final void setProgress(int current, int total) {
        this.progress = current;
        this.progressTotal = total;
    }

    /** The share sent, 0 to 100. */
    public final int getProgressPercent() {
        return progressTotal <= 0 ? 0 : (int) (100L * progress / progressTotal);
    }
}
