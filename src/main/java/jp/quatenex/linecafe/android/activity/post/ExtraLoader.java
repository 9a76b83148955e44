/*
 * Runnable that looks up the image URL and header map for the fragment's media oid, then passes
 * both to loadImageWithExtras.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.util.Pair;

import java.util.Map;

import jp.quatenex.line.barato.common.access.ChatHistoryQueries;

final class ExtraLoader
  implements Runnable
{
  final ImageEndFragment fragment;

  ExtraLoader(ImageEndFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void run() {
    // Only the oid is passed, with both other arguments null.
    Pair<String, Map<String, String>> pair = ChatHistoryQueries.getImagePair(this.fragment.media.copyInfo.oid, null, null);
    this.fragment.loadImageWithExtras((String)pair.first, (Map)pair.second);
  }
}
