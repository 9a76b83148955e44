/*
 * Forwards a confirmed single tap on the page image to the fragment's host activity as
 * onPageClick, and ignores the tap once the fragment has no activity.
 */
package jp.quatenex.linecafe.android.activity.post;

import jp.quatenex.line.barato.common.view.OnSingleTapConfirmedListener;

import unnamed.ImagePageHost;

final class ImageTapListener
  implements OnSingleTapConfirmedListener
{
  final ImageEndFragment fragment;

  ImageTapListener(ImageEndFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onSingleTapConfirmed() {
    ImagePageHost lh = (ImagePageHost)this.fragment.getActivity();
    if (lh != null)
      lh.onPageClick();
  }
}
