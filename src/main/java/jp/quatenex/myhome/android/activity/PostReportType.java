package jp.quatenex.myhome.android.activity;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.ReportReason;

/** The reasons a user can report a post for, with the label the report screen lists. */
public enum PostReportType {
    ADVERTISING(ReportReason.ADVERTISING, R.string.report_spammer_advertising),
    SEXUAL_HARASSMENT(ReportReason.SEXUAL_HARASSMENT, R.string.report_spammer_gender_harassment),
    HARASSMENT(ReportReason.HARASSMENT, R.string.report_spammer_harassment),
    OTHER(ReportReason.OTHER, R.string.report_spammer_label_text);

    private final ReportReason reason;
    private final int labelResId;

    PostReportType(ReportReason reason, int labelResId) {
        this.reason = reason;
        this.labelResId = labelResId;
    }

    public final int getLabelResId() {
        return labelResId;
    }

    /** The reason the home server is sent. */
    public final ReportReason getReasonCode() {
        return reason;
    }
}
