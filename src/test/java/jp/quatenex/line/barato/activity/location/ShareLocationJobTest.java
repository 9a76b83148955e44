package jp.quatenex.line.barato.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.GeoLocation;
import unnamed.PlaceSearchInfo;

@RunWith(RobolectricTestRunner.class)
public class ShareLocationJobTest {

    @Test
    public void aPlaceFoundBySearchIsSentAndShownInTheChat() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550161", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550162", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Where are you?");
        PlaceSearchInfo cafe = new PlaceSearchInfo();
        cafe.name = "Harbor Cafe";
        cafe.address = "1 Pier Street";
        cafe.latitude = 37.7955;
        cafe.longitude = -122.3937;
        JobRun.server().addSpot(cafe);

        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        run.until(ChatHistoryActivity.class);
        // the plus button's menu, Location
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_location_label));
        SelectLocationActivity picker = run.until(SelectLocationActivity.class);
        // a blank search asks the place lookup nothing
        run.type(R.id.selectlocation_search_text, "  ");
        run.tap(R.id.selectlocation_search_button);
        assertFalse(picker.findViewById(R.id.selectlocation_result_list).isShown());
        // the stand-in's place lookup finds the cafe by a part of its name
        run.type(R.id.selectlocation_search_text, "harbor");
        run.tap(R.id.selectlocation_search_button);
        run.tap("Harbor Cafe\n1 Pier Street");
        run.tap(R.id.selectlocation_send_button);
        run.until(ChatHistoryActivity.class);

        // Bob receives the place, and the chat's row shows it
        run.until(() -> bob.box(alice).size() == 2);
        GeoLocation place = bob.box(alice).get(1).location;
        assertEquals("Harbor Cafe", place.title);
        assertEquals("1 Pier Street", place.address);
        assertEquals(37.7955, place.latitude, 1e-6);
        assertEquals(-122.3937, place.longitude, 1e-6);
        run.until(() -> run.chatRows().contains("Harbor Cafe"));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Harbor Cafe"));
    }
}
