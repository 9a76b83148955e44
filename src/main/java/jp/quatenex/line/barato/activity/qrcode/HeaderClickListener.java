/*
 * Forwards a header tap to the popup's showPopup, which toggles the header list open or shut.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.view.View;

final class HeaderClickListener
  implements View.OnClickListener
{
  final HeaderPopup popup;

  HeaderClickListener(HeaderPopup paramHeaderPopup)
  {
    this.popup = paramHeaderPopup;
  }

  public final void onClick(View paramView)
  {
    this.popup.showPopup();
  }
}
