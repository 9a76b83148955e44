package jp.quatenex.line.barato.activity.qrcode;

import android.view.View;

/**
 * The header's menu button opens the QR code menu, or closes it when it is open.
 */
final class MenuButtonClickListener implements View.OnClickListener
{

    final HeaderPopup popup;

    MenuButtonClickListener(HeaderPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view)
    {
        popup.showPopup();
    }
}
