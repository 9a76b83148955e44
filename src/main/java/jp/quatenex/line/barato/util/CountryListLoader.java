package jp.quatenex.line.barato.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.quatenex.line.barato.R;

/**
 * Reads the countries that a phone number can be registered in, from res/xml/country_code.
 */
public final class CountryListLoader implements Comparator<String[]> {

    private final Collator collator = Collator.getInstance();

    private CountryListLoader() {
    }

    /**
     * Rows of country code, calling code and name, sorted by name in the user's language. The
     * first row holds a single field: the rows after it are listed under letter headers.
     */
    public static List<String[]> load(Context context) throws IOException {
        List<String[]> countries = new ArrayList<String[]>();
        XmlResourceParser parser = context.getResources().getXml(R.xml.country_code);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "country".equals(parser.getName())) {
                    String name = context.getString(parser.getAttributeResourceValue(null, "name", 0));
                    countries.add(new String[] { parser.getAttributeValue(null, "code"),
                            parser.getAttributeValue(null, "phoneCode"), name });
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException("country list is damaged", e);
        } finally {
            parser.close();
        }
        Collections.sort(countries, new CountryListLoader());
        countries.add(0, new String[] { "" });
        return countries;
    }

    @Override
    public int compare(String[] a, String[] b) {
        return this.collator.compare(a[2], b[2]);
    }
}
