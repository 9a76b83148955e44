package jp.quatenex.line.barato.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ReportSpammerActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class ReportAbuseJobTest {

    @Test
    public void aUserIsReportedFromTheChatAndAPostFromTheTimeline() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550151", "Alice");
        String alice = AccountManager.getProfile().getMid();
        // a stranger writes: his chat offers to block, add or report him
        Peer sam = Peer.register("2025550152", "Sam");
        sam.addFriend(alice);
        sam.send(alice, "Cheap coins here");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Sam");
        run.until(ChatHistoryActivity.class);
        // the report screen left with the back key reports nothing
        run.tap(R.id.spam_button);
        run.until(ReportActivity.class);
        run.back();
        run.until(ChatHistoryActivity.class);
        assertNull(JobRun.printed("Spam report: (.*)"));
        // a reason chosen, one below the first, reports Sam on the stand-in for it, and the screen closes
        run.tap(R.id.spam_button);
        run.tap(main.getString(R.string.report_spammer_harassment));
        run.until(ChatHistoryActivity.class);
        assertEquals(alice + " reports " + sam.mid + " for [3]", JobRun.printed("Spam report: (.*)"));

        // a friend's post on the timeline, reported from its menu
        String bob = JobRun.server().addFriend(alice, "2025550153", "Bob");
        String post = new JSONObject(JobRun.server().request(bob, "POST", "/api/v21/post/create.json",
                "{\"postInfo\":{\"readPermission\":{\"type\":\"FRIEND\"}},\"contents\":{\"text\":\"Bob sells pills\"}}"
                        .getBytes(StandardCharsets.UTF_8))).getJSONObject("result").getJSONObject("post")
                .getJSONObject("postInfo").get("postId").toString();
        run.host.run(Duration.ofSeconds(2));
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.tap("Bob sells pills");
        PostEndActivity end = run.until(PostEndActivity.class);
        run.tap(((Header) end.findViewById(R.id.post_end_header)).getRightButton());
        run.tap(main.getString(R.string.post_end_menu_controller_report_spam_item));
        ReportSpammerActivity report = run.until(ReportSpammerActivity.class);
        run.tap(main.getString(R.string.report_spammer_gender_harassment));
        // the last reason, "Other", spans the window; a finger on it chooses it, and the post is reported for it
        ViewGroup reasons = (ViewGroup) report.findViewById(R.id.report_spammer_select_container);
        View label = reasons.getChildAt(reasons.getChildCount() - 1);
        assertEquals(report.getWindow().getDecorView().getWidth(), label.getWidth());
        JobRun.touch(label, 0.5, 0.5);
        run.host.run(Duration.ofMillis(100));
        run.tap(R.id.report_spammer_submit);
        run.dialogButton(R.string.ok);
        assertEquals(alice + " reports post " + post + " (reason R0019)", JobRun.printed("\\] (.* reports post \\d+.*)"));
        run.until(PostEndActivity.class);
    }
}
