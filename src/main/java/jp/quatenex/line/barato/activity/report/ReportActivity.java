package jp.quatenex.line.barato.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.activity.chathistory.ReportSpammerFragment;
import jp.quatenex.myhome.android.activity.ReportPostFragment;

import unnamed.ChatType;

/**
 * Hosts a single report fragment chosen from the launching intent. The static create*Intent
 * methods build the intents it accepts.
 */
public class ReportActivity extends BaseFragmentActivity {

	private final static int LAYOUT_REPORT = 2130903833;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LAYOUT_REPORT);

		Intent intent = getIntent();
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		ReportBaseFragment reportFragment;
		// Spammer mode is tested first, so an intent that matches both modes opens the spammer
		// report. An intent matching neither fails at once instead of showing an empty screen.
		if (ReportSpammerFragment.isReportMode(intent)) {
			reportFragment = new ReportSpammerFragment();
		} else if (ReportPostFragment.isPostReportIntent(intent)) {
			reportFragment = new ReportPostFragment();
		} else {
			throw new RuntimeException("unknown report mode");
		}
		fm.replace(R.id.contents, reportFragment);
		fm.commit();
	}

	/**
	 * スパマーのユーザIDより報告
	 * @param context Context
	 * @param midOfSpammer スパマーのmid
	 * @param midOfAccuser 報告者のMid
	 * @return Intent
	 */
	public static Intent createSpammerIntent(Context context, String midOfSpammer, String midOfAccuser) {
		return ReportSpammerFragment.createSpammerIntent(context, midOfSpammer, midOfAccuser);
	}

	/**
	 * @param context Context
	 * @param chatType チャットタイプ
	 * @param chatId チャットID
	 * @return Intent
	 */
	public static Intent createSpammerIntentForUser(Context context, ChatType chatType, String chatId) {
		return ReportSpammerFragment.createChatIntent(context, chatType, chatId);
	}
	/**
	 * 対象の投稿（全体）の報告
	 * @param context Context
	 * @param homeId ホームID
	 * @param postId 投稿ID
	 * @return Intent
	 */
	public static Intent createPostIntent(Context context, String homeId, String postId) {
		// Passes -1 as the comment serial number because this overload reports the whole post, not
		// one comment.
		return ReportPostFragment.createIntent(context, homeId, postId, -1);
	}

	/**
	 * 対象の投稿の報告
	 * @param context Context
	 * @param homeId ホームID
	 * @param postId 投稿ID
	 * @param commentSn コメントのシリアルナンバー
	 * @return Intent
	 */
	public static Intent createPostIntentWithIndex(Context context, String homeId, String postId, int commentSn) {
		return ReportPostFragment.createIntent(context, homeId, postId, commentSn);
	}
}
