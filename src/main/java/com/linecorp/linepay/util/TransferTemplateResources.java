package com.linecorp.linepay.util;

import com.linecorp.linepay.R;

/**
 * The card art and background colour of a transfer's message template (its "MSGTPL" number). The
 * app ships one plain card that stands for every template.
 */
public final class TransferTemplateResources {

    private TransferTemplateResources() {
    }

    public static int getImageResId(int templateId) {
        return R.drawable.transfer_template_card;
    }

    public static int getColorResId(int templateId) {
        return R.color.transfer_template_background;
    }
}
