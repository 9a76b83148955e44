package jp.quatenex.line.barato.common.theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Reads a theme package's theme.json: for each themed part of the screens (a ThemeKey, by name),
 * the views it styles (by view id name) and, for each view, what the theme sets on it (by
 * ThemeAttribute name). An image entry names its files in the package's "images" folder, one per
 * view state (normal, pressed, selected, disabled, checked); a colour entry gives one colour per
 * state. For example:
 *
 * <pre>
 * {"VIEW_COMMON": {"root_view_id": {"BG_DRAWABLE": {"states": ["bg.png"], "tile": true},
 *                                    "TEXT_COLOR": {"states": ["#ffffff", "#cccccc"]}}}}
 * </pre>
 */
public final class ThemeMetaLoader
{
    /** States in the order of the "states" arrays. */
    static final int STATE_COUNT = 5;

    private ThemeMetaLoader()
    {
    }

    /**
     * Fills metaInfos, keyed by ThemeKey.getKey(), with the theme's entries; a key already in it
     * keeps its object and gets the views added. Unknown keys, views and attributes are skipped.
     */
    public static void load(File themeMetaFile, SparseArray metaInfos) throws IOException, JSONException
    {
        JSONObject root = new JSONObject(read(themeMetaFile));
        String packageName = ApplicationHolder.getContext().getPackageName();
        for (Iterator keys = root.keys(); keys.hasNext();)
        {
            String keyName = (String) keys.next();
            ThemeKey key;
            try
            {
                key = ThemeKey.valueOf(keyName);
            }
            catch (IllegalArgumentException e)
            {
                continue;
            }
            JSONObject views = root.getJSONObject(keyName);
            ThemeMetaInfo metaInfo = (ThemeMetaInfo) metaInfos.get(key.getKey());
            for (Iterator names = views.keys(); names.hasNext();)
            {
                String viewName = (String) names.next();
                int viewId = ApplicationHolder.getContext().getResources().getIdentifier(viewName, "id", packageName);
                if (viewId == 0)
                    continue;
                if (metaInfo == null)
                {
                    metaInfo = new ThemeMetaInfo(key, viewId);
                    metaInfos.put(key.getKey(), metaInfo);
                }
                metaInfo.putItemInfo(viewId, readItem(key, viewId, views.getJSONObject(viewName)));
            }
        }
    }

    private static ThemeItemInfo readItem(ThemeKey key, int viewId, JSONObject item) throws JSONException
    {
        ThemeItemInfo itemInfo = new ThemeItemInfo(viewId);
        for (Iterator names = item.keys(); names.hasNext();)
        {
            String name = (String) names.next();
            ThemeAttribute type;
            try
            {
                type = ThemeAttribute.valueOf(name);
            }
            catch (IllegalArgumentException e)
            {
                continue;
            }
            JSONObject entry = item.getJSONObject(name);
            if (type == ThemeAttribute.BG_DRAWABLE || type == ThemeAttribute.IMAGE_DRAWABLE)
                itemInfo.resInfos.add(new ThemeItemInfo.ResourceInfo(ImageInfo.read(key, entry), type));
            else if (type != ThemeAttribute.TEXT_FONT)
                itemInfo.addResource(ColorInfo.read(entry), type);
        }
        return itemInfo;
    }

    private static String read(File file) throws IOException
    {
        InputStream in = new FileInputStream(file);
        try
        {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int count;
            while (offset < data.length && (count = in.read(data, offset, data.length - offset)) > 0)
                offset += count;
            return new String(data, 0, offset, "UTF-8");
        }
        finally
        {
            in.close();
        }
    }

    private static String[] strings(JSONArray array)
    {
        if (array == null)
            return null;
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++)
            values[i] = array.optString(i, null);
        return values;
    }

    /** The image files a theme puts on a view, one per state, with layers drawn over them. */
    public static final class ImageInfo implements Parcelable
    {
        private final ThemeKey themeKey;
        private final String[] stateImages;
        private final String[] layerImages;
        private final int[] layerGravities;
        private final boolean tileRepeat;
        private final boolean clearPadding;
        private final Rect padding;

        ImageInfo(ThemeKey themeKey, String[] stateImages, String[] layerImages, int[] layerGravities,
                boolean tileRepeat, boolean clearPadding, Rect padding)
        {
            this.themeKey = themeKey;
            this.stateImages = stateImages;
            this.layerImages = layerImages;
            this.layerGravities = layerGravities;
            this.tileRepeat = tileRepeat;
            this.clearPadding = clearPadding;
            this.padding = padding;
        }

        static ImageInfo read(ThemeKey key, JSONObject entry) throws JSONException
        {
            String[] states = Arrays.copyOf(strings(entry.getJSONArray("states")), STATE_COUNT);
            String[] layers = strings(entry.optJSONArray("layers"));
            int[] gravities = null;
            if (layers != null)
            {
                gravities = new int[layers.length];
                JSONArray values = entry.optJSONArray("gravities");
                for (int i = 0; i < layers.length; i++)
                    gravities[i] = values != null ? values.optInt(i, Gravity.FILL) : Gravity.FILL;
            }
            Rect padding = null;
            JSONArray sides = entry.optJSONArray("padding");
            if (sides != null && sides.length() == 4)
                padding = new Rect(sides.getInt(0), sides.getInt(1), sides.getInt(2), sides.getInt(3));
            return new ImageInfo(key, states, layers, gravities, entry.optBoolean("tile"),
                    entry.optBoolean("clearPadding"), padding);
        }

        ImageInfo(Parcel in)
        {
            String key = in.readString();
            themeKey = key != null ? ThemeKey.valueOf(key) : null;
            stateImages = in.createStringArray();
            layerImages = in.createStringArray();
            layerGravities = in.createIntArray();
            tileRepeat = in.readInt() != 0;
            clearPadding = in.readInt() != 0;
            padding = in.readInt() != 0 ? new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt()) : null;
        }

        public final ThemeKey getThemeKey()
        {
            return themeKey;
        }

        /** The file for the state (0 normal, 1 pressed, 2 selected, 3 disabled, 4 checked). */
        public final String getStateImage(int state)
        {
            return state < stateImages.length ? stateImages[state] : null;
        }

        public final String[] getLayerImages()
        {
            return layerImages;
        }

        public final int[] getLayerGravities()
        {
            return layerGravities;
        }

        public final boolean isTileRepeat()
        {
            return tileRepeat;
        }

        /** The view's own padding is dropped under this image. */
        public final boolean shouldClearPadding()
        {
            return clearPadding;
        }

        /** The padding the image gives the view, or null to keep the view's. */
        public final Rect getPadding()
        {
            return padding;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(themeKey != null ? themeKey.name() : null);
            dest.writeStringArray(stateImages);
            dest.writeStringArray(layerImages);
            dest.writeIntArray(layerGravities);
            dest.writeInt(tileRepeat ? 1 : 0);
            dest.writeInt(clearPadding ? 1 : 0);
            dest.writeInt(padding != null ? 1 : 0);
            if (padding != null)
            {
                dest.writeInt(padding.left);
                dest.writeInt(padding.top);
                dest.writeInt(padding.right);
                dest.writeInt(padding.bottom);
            }
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public ImageInfo createFromParcel(Parcel source)
            {
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size)
            {
                return new ImageInfo[size];
            }
        };

        @Override
        public String toString()
        {
            return "key=" + themeKey + " states=" + Arrays.toString(stateImages) + " layers=" + Arrays.toString(layerImages);
        }
    }

    /** The colours a theme puts on a view, one per state like the images; only the first is required. */
    public static final class ColorInfo implements Parcelable
    {
        private final int[] colors;
        private final boolean[] given;

        ColorInfo(int[] colors, boolean[] given)
        {
            this.colors = colors;
            this.given = given;
        }

        static ColorInfo read(JSONObject entry) throws JSONException
        {
            JSONArray states = entry.getJSONArray("states");
            int[] colors = new int[STATE_COUNT];
            boolean[] given = new boolean[STATE_COUNT];
            for (int i = 0; i < STATE_COUNT && i < states.length(); i++)
            {
                String value = states.optString(i, "");
                if (value.length() > 0)
                {
                    colors[i] = Color.parseColor(value);
                    given[i] = true;
                }
            }
            if (!given[0])
                throw new JSONException("no normal colour");
            return new ColorInfo(colors, given);
        }

        ColorInfo(Parcel in)
        {
            colors = in.createIntArray();
            given = in.createBooleanArray();
        }

        /** The normal colour. */
        public final Integer getColor()
        {
            return Integer.valueOf(colors[0]);
        }

        /** The colours by state, or null when only the normal colour is given. */
        public final ColorStateList getColorStateList()
        {
            int[][] stateSets = { { android.R.attr.state_pressed }, { android.R.attr.state_selected },
                    { -android.R.attr.state_enabled }, { android.R.attr.state_checked } };
            int count = 0;
            for (int i = 1; i < STATE_COUNT; i++)
                if (given[i])
                    count++;
            if (count == 0)
                return null;
            int[][] states = new int[count + 1][];
            int[] values = new int[count + 1];
            int n = 0;
            for (int i = 1; i < STATE_COUNT; i++)
            {
                if (given[i])
                {
                    states[n] = stateSets[i - 1];
                    values[n++] = colors[i];
                }
            }
            states[n] = new int[0];
            values[n] = colors[0];
            return new ColorStateList(states, values);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeIntArray(colors);
            dest.writeBooleanArray(given);
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public ColorInfo createFromParcel(Parcel source)
            {
                return new ColorInfo(source);
            }

            @Override
            public ColorInfo[] newArray(int size)
            {
                return new ColorInfo[size];
            }
        };

        @Override
        public String toString()
        {
            return "colors=" + Arrays.toString(colors);
        }
    }

    /**
     * What a theme sets on the views of one themed part: an item per view id, and for a view the
     * theme leaves alone, the bundled resource (its kind and id) to put back.
     */
    public static final class ThemeMetaInfo implements Parcelable
    {
        private final ThemeKey key;
        private final SparseArray items = new SparseArray();
        private final SparseArray pairs = new SparseArray();
        private int[] viewIds;

        public ThemeMetaInfo(ThemeKey key, int viewId)
        {
            this.key = key;
            this.viewIds = new int[] { viewId };
        }

        ThemeMetaInfo(Parcel in)
        {
            String name = in.readString();
            key = name != null ? ThemeKey.valueOf(name) : null;
            viewIds = in.createIntArray();
            int count = in.readInt();
            for (int i = 0; i < count; i++)
            {
                int viewId = in.readInt();
                items.put(viewId, in.readParcelable(ThemeItemInfo.class.getClassLoader()));
            }
            count = in.readInt();
            for (int i = 0; i < count; i++)
            {
                int viewId = in.readInt();
                pairs.put(viewId, new Pair<Integer, Integer>(in.readInt(), in.readInt()));
            }
        }

        final void putItemInfo(int viewId, ThemeItemInfo itemInfo)
        {
            items.put(viewId, itemInfo);
            for (int id : viewIds)
                if (id == viewId)
                    return;
            viewIds = Arrays.copyOf(viewIds, viewIds.length + 1);
            viewIds[viewIds.length - 1] = viewId;
        }

        /** Remembers the bundled resource of a view: its kind (a ThemeAttribute ordinal) and id. */
        public final void putPair(int viewId, int type, int resourceId)
        {
            pairs.put(viewId, new Pair<Integer, Integer>(type, resourceId));
        }

        public final ThemeItemInfo getItemInfo(int viewId)
        {
            return (ThemeItemInfo) items.get(viewId);
        }

        public final int[] getViewIds()
        {
            return viewIds;
        }

        public final Pair<Integer, Integer> getPair(int viewId)
        {
            return (Pair<Integer, Integer>) pairs.get(viewId);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(key != null ? key.name() : null);
            dest.writeIntArray(viewIds);
            dest.writeInt(items.size());
            for (int i = 0; i < items.size(); i++)
            {
                dest.writeInt(items.keyAt(i));
                dest.writeParcelable((ThemeItemInfo) items.valueAt(i), flags);
            }
            dest.writeInt(pairs.size());
            for (int i = 0; i < pairs.size(); i++)
            {
                Pair<Integer, Integer> pair = (Pair<Integer, Integer>) pairs.valueAt(i);
                dest.writeInt(pairs.keyAt(i));
                dest.writeInt(pair.first);
                dest.writeInt(pair.second);
            }
        }

        public static final Parcelable.Creator CREATOR = new ThemeMetaInfoCreator();

        @Override
        public String toString()
        {
            return "key=" + key + " views=" + Arrays.toString(viewIds) + " items=" + items;
        }
    }
}
