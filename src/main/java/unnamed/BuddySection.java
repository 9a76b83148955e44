package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the official-account list: its key, its title, how many accounts it has in
 * all and the ones loaded so far.
 */
public final class BuddySection {

    public final String key;
    public final String title;
    public final int count;
    public final List items;

    public BuddySection(String key, String title, int count, List items) {
        this.key = key;
        this.title = title;
        this.count = count;
        this.items = items != null ? items : new ArrayList();
    }

    /** The server's named lists, one section each, keyed and titled by the list's name. */
    public static List of(List lists) {
        List sections = new ArrayList();
        for (Object list : lists) {
            PopularBuddyList named = (PopularBuddyList) list;
            sections.add(new BuddySection(named.name, named.name, named.buddies == null ? 0 : named.buddies.size(), named.buddies));
        }
        return sections;
    }
}
