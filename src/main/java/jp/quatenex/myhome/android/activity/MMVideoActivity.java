/*
 * Full-screen activity that places an AdVideoFragment, a subclass of MMVideoFragment, in its
 * container, routes createIntent to that class and forwards back presses to the fragment's
 * fade-out exit.
 */
package jp.quatenex.myhome.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.linecorp.multimedia.ui.LineVideoView;

import java.io.Serializable;

import jp.quatenex.line.barato.activity.BaseFragmentActivity;

public class MMVideoActivity extends BaseFragmentActivity
{
  private MMVideoFragment videoFragment;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903548);
    getIntent();
    FragmentTransaction localap = getSupportFragmentManager().beginTransaction();
    AdVideoFragment.initialize();
    this.videoFragment = new AdVideoFragment();
    localap.replace(2131691471, this.videoFragment);
    // commit() is asynchronous, so the fragment's views exist only once the transaction has run.
    localap.commit();
  }

  public static Intent createIntent(Context context, String uri, Serializable info, String key, LineVideoView videoView, String functionBtnLabel, int functionBtnIcon, boolean autoRatio) {
    return AdVideoFragment.createIntent(context, uri, info, key, videoView, functionBtnLabel, functionBtnIcon, autoRatio);
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed() is not called; the fragment sets the result and plays the exit
    // animation.
    this.videoFragment.exitWithFade();
  }
}
