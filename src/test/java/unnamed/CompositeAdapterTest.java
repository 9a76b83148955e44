package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country list: sections under their headers, one section bare, and sections that are refused. */
@RunWith(RobolectricTestRunner.class)
public class CompositeAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CompositeAdapter adapter = new CompositeAdapter(context);

    private BaseAdapter rows(String... items) {
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
    }

    @Test
    public void showsEachSectionUnderItsHeader() {
        assertEquals(0, adapter.getCount());
        assertTrue(adapter.addSection(2, android.R.string.cancel, rows("Korea", "Japan")));
        assertTrue(adapter.addSection(0, android.R.string.ok, rows("Japan")));

        assertEquals(5, adapter.getCount());
        assertEquals(0, adapter.getItem(0));
        assertEquals("Japan", adapter.getItem(1));
        assertEquals(1, adapter.getItem(2));
        assertEquals("Japan", adapter.getItem(4));
        assertFalse(adapter.isEnabled(2));
        assertTrue(adapter.isEnabled(3));
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(2, adapter.getItemViewType(3));

        FrameLayout parent = new FrameLayout(context);
        TextView header = adapter.getView(2, null, parent).findViewById(ViewIds.country_list_section_text);
        assertEquals(context.getString(android.R.string.cancel), header.getText().toString());
        assertEquals("Korea", ((TextView) adapter.getView(3, null, parent)).getText().toString());
    }

    @Test
    public void showsASingleSectionWithoutHeader() {
        adapter.addSection(1, android.R.string.ok, rows("Japan", "Korea"));
        assertEquals(2, adapter.getCount());
        assertEquals("Korea", adapter.getItem(1));
        assertNull(adapter.getItem(2));
    }

    @Test
    public void refusesAnEmptySectionAndATakenIndex() {
        assertFalse(adapter.addSection(0, android.R.string.ok, rows()));
        assertTrue(adapter.addSection(0, android.R.string.ok, rows("Japan")));
        assertFalse(adapter.addSection(0, android.R.string.ok, rows("Korea")));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void theExtraSectionViewShowsSectionsUpToTwoBareAndRestores() {
        adapter.addSection(0, android.R.string.ok, rows("Japan"));
        adapter.addSection(2, android.R.string.cancel, rows("Korea"));
        adapter.addSection(3, android.R.string.cancel, rows("Spain"));
        assertEquals(6, adapter.getCount());
        adapter.showExtraSection();
        assertEquals(2, adapter.getCount());
        assertEquals("Korea", adapter.getItem(1));
        adapter.restorePreviousDelegate();
        assertEquals(6, adapter.getCount());
    }
}
