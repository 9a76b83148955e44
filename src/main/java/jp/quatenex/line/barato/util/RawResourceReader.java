/*
 * Loads bundled raw resources as text. read returns one resource by id through StreamUtils, while
 * the two line readers parse a fixed resource id, one into column arrays and one into a lookup map
 * from the first column to the third.
 */
package jp.quatenex.line.barato.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.quatenex.line.barato.obs.net.StreamUtils;
import unnamed.StringUtils;

/**
 * Reads raw resources: readLines and readLinesAsMap open the same tab-separated resource and close
 * the reader even when reading fails.
 */
public final class RawResourceReader
{
    /** The whole text of the raw resource, line by line. */
    public static String read(Context context, int resId)
    {
        return StreamUtils.readToString(context.getResources().openRawResource(resId));
    }

    public static List readLines(Context context)
        throws IOException
    {
        List results = new ArrayList();

        BufferedReader reader = null;
        try
        {
            // Bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(2131099689)));
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines are kept as a one-element row, and split drops trailing empty
                // columns, so row lengths vary.
                results.add(line.split("\\t"));
            }
        }
        finally
        {
            if (reader != null)
            {
                reader.close();
            }
        }

        return results;
    }

    public static HashMap readLinesAsMap(Context context)
        throws IOException
    {
        HashMap results = new HashMap();

        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(2131099689)));

            String line;
            while ((line = reader.readLine()) != null)
            {
                if (StringUtils.isNotEmpty(line))
                {
                    String[] row = line.split("\\t");
                    // Rows need at least three columns; because split drops trailing empties, a
                    // line "a\tb\t" has only two and is skipped, while "a\tb\tc" maps a to c.
                    if ((row != null) && (row.length > 2))
                    {
                        // A repeated key keeps the value from the later line.
                        results.put(row[0], row[2]);
                    }
                }
            }
        }
        finally
        {
            if (reader != null)
            {
                reader.close();
            }
        }

        return results;
    }
}
