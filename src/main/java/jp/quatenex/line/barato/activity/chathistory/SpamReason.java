package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.R;

import unnamed.ReportReason;

/**
 * The reasons offered when a user or chat is reported, in the order shown, with their labels and
 * the reason numbers the server takes.
 */
enum SpamReason {
    ADVERTISING(ReportReason.ADVERTISING, R.string.report_spammer_advertising),
    GENDER_HARASSMENT(ReportReason.GENDER_HARASSMENT, R.string.report_spammer_gender_harassment),
    HARASSMENT(ReportReason.HARASSMENT, R.string.report_spammer_harassment),
    OTHER(ReportReason.OTHER, R.string.report_spammer_label_text);

    private final ReportReason reason;
    private final int labelResId;

    private SpamReason(ReportReason reason, int labelResId) {
        this.reason = reason;
        this.labelResId = labelResId;
    }

    final int getLabelResId() {
        return labelResId;
    }

    final Integer getReasonCode() {
        return Integer.valueOf(reason.getValue());
    }
}
