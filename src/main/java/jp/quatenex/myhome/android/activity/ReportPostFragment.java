/*
 * Report screen for a home post or comment: it lists one label per PostReportType and sends the
 * chosen type's reason code on a background executor. createIntent targets ReportActivity with
 * Mode 3, which isPostReportIntent checks for.
 */
package jp.quatenex.myhome.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.report.ReportActivity;
import jp.quatenex.line.barato.activity.report.ReportBaseFragment;
import jp.quatenex.line.barato.util.BackgroundExecutor;

public class ReportPostFragment extends ReportBaseFragment
{
  String homeId;
  String postId;
  int commentSn;

  @Override
  protected final void initFromArguments(Bundle arguments)
  {
    this.homeId = arguments.getString("homeId");
    this.postId = arguments.getString("postId");
    // -1 when no comment serial number was passed.
    this.commentSn = arguments.getInt("commentSn", -1);
  }

  @Override
  protected final List getReportItems()
  {
    ArrayList labels = new ArrayList();

    // Labels follow enum order, so a selected index maps straight back to PostReportType.values().
    for (PostReportType reportType : PostReportType.values()) {
      labels.add(getString(reportType.getLabelResId()));
    }

    return labels;
  }

  @Override
  protected final void onReportItemSelected(int selectedIndex)
  {
    // Indices at or beyond the number of types send nothing.
    if (selectedIndex < PostReportType.values().length) {
      PostReportType reportType = PostReportType.values()[selectedIndex];

      new SendReportTask(this, reportType.getReasonCode()).executeOnExecutor(BackgroundExecutor.getDefaultExecutor(), new Void[0]);
    }
  }

  public static boolean isPostReportIntent(Intent intent) {
    // Defaults to -1, so an intent without Mode never matches.
    return intent.getIntExtra("Mode", -1) == 3;
  }

  public static Intent createIntent(Context context, String homeId, String postId, int commentSn)
  {
    Intent intent = new Intent(context, ReportActivity.class);
    intent.putExtra("Mode", 3);
    intent.putExtra("homeId", homeId);
    intent.putExtra("postId", postId);
    intent.putExtra("commentSn", commentSn);
    return intent;
  }
}
