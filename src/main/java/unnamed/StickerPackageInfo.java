/*
 * Parses a sticker package's JSON metadata into a value holding its sale state, per-language
 * titles and authors, validity days, animation type and sticker list. parse reads the boolean
 * flags with defaults but requires validDays, title, author and stickers. Any JSONException is
 * rethrown unchecked, so a malformed or incomplete document surfaces as an exception rather than
 * as null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.StickerType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StickerPackageInfo
{

    /**
     * A null animationType is stored as StickerType.NONE, so the field is never null.
     */
    private StickerPackageInfo(boolean onSale, Map titles, Map authors, int validDays, StickerType animationType, List stickers)
    {
        this.onSale = onSale;
        this.titles = titles;
        this.authors = authors;
        this.validDays = validDays;
        if(animationType == null)
            this.animationType = StickerType.NONE;
        else
            this.animationType = animationType;
        this.stickers = stickers;
    }

    public static final StickerPackageInfo parse(String json)
    {
        try
        {
            JSONObject jsonObj;
            boolean onSale;
            StickerType animationType;
            jsonObj = new JSONObject(json);
            boolean hasAnimation = jsonObj.optBoolean("hasAnimation", false);
            boolean hasSound = jsonObj.optBoolean("hasSound", false);
            onSale = jsonObj.optBoolean("onSale");
            // Both flags give ANIMATION_SOUND_TYPE, one flag alone gives ANIMATION_TYPE or
            // SOUND_TYPE, and neither gives NONE. A missing flag counts as false.
            if(hasAnimation && hasSound)
                animationType = StickerType.ANIMATION_SOUND_TYPE;
            else
            if(hasAnimation)
                animationType = StickerType.ANIMATION_TYPE;
            else
            if(hasSound)
                animationType = StickerType.SOUND_TYPE;
            else
                animationType = StickerType.NONE;
            // getInt, getJSONObject and getJSONArray throw when their key is missing, which aborts
            // the whole parse.
            int validDays = jsonObj.getInt("validDays");
            JSONObject titleJsonObj = jsonObj.getJSONObject("title");
            JSONArray titleLangArray = titleJsonObj.names();
            int i = 0;
            Map titles = new HashMap();
            for(i = 0; i < titleLangArray.length(); i++)
            {
                String language = (String)titleLangArray.get(i);
                String title = titleJsonObj.optString(language);
                // Only pairs whose language and text are both non-empty are kept; a missing value
                // becomes an empty string through optString and is skipped.
                if(StringUtils.isNotEmpty(language) && StringUtils.isNotEmpty(title))
                    titles.put(language, title);
            }

            JSONObject authorJsonObj = jsonObj.getJSONObject("author");
            JSONArray authorLangArray = authorJsonObj.names();
            Map authors = new HashMap();
            for(i = 0; i < authorLangArray.length(); i++)
            {
                String language = (String)authorLangArray.get(i);
                String author = authorJsonObj.optString(language);
                // Authors follow the same non-empty filtering as titles.
                if(StringUtils.isNotEmpty(language) && StringUtils.isNotEmpty(author))
                    authors.put(language, author);
            }

            JSONArray stickerJsonArray = jsonObj.getJSONArray("stickers");
            List stickers = new ArrayList();
            for(i = 0; i < stickerJsonArray.length(); i++)
            {
                // Entries that are not JSON objects are skipped. id is required, while width and
                // height default to 0 when absent.
                JSONObject stickerJsonObj = stickerJsonArray.optJSONObject(i);
                if(stickerJsonObj != null)
                {
                    long id = stickerJsonObj.getLong("id");
                    int width = stickerJsonObj.optInt("width");
                    int height = stickerJsonObj.optInt("height");
                    stickers.add(new StickerInfo(id, width, height));
                }
            }

            return new StickerPackageInfo(onSale, titles, authors, validDays, animationType, stickers);
        }
        catch(JSONException e)
        {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public final boolean onSale;
    public final Map titles;
    public final Map authors;
    public final int validDays;
    public final StickerType animationType;
    public final List stickers;
}
