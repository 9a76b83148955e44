/*
 * Turns a comment being posted, with its recalled-user spans and an optional sticker, into the
 * request JSON object. buildCommentJson flattens each recall span to one \7 marker. It then picks
 * the content entries: a passed sticker, a sticker found from the text itself, emoji found in the
 * text, or plain text. Finally it lists each marker's offset and user id under recallInfos and
 * writes the text with markers shown as '@'. countLeadingWhitespace shifts those offsets so they
 * match the trimmed commentText.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.myhome.android.model.ContentType;
import jp.quatenex.myhome.android.model.StickerModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentJsonBuilder
{

    public static JSONObject buildCommentJson(String activityExternalId, String actorId, Spannable comment, StickerModel sticker)
    {
        try
        {
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(comment);
            // Ids come sorted by span start, so the n-th id matches the n-th \7 in comment2.
            List localList = UserRecallSpans.getRecallUserIds(spannablestringbuilder);
            SpannableStringBuilder localSpannableStringBuilder2 = UserRecallSpans.replaceRecallSpans(spannablestringbuilder);
            String comment2 = localSpannableStringBuilder2.toString();
            JSONObject localJSONObject = new JSONObject().put("activityExternalId", activityExternalId).put("actorId", actorId);
            StickerInfo localStickerInfo;
            StickerModel localStickerModel;
            // A comment made of a single sticker keyword is sent as an emoji sticker
            if (sticker == null && UserRecallSpans.countRecallMarkers(comment2) <= 1 && (localStickerInfo = StickerManager.findStickerInfo(StringUtils.isEmpty(comment2) ? comment2 : comment2.replace('\7', ' ').trim())) != null)
            {
                // Reached only when no sticker was passed, the text holds at most one marker, and
                // the lookup finds a sticker for the text once its marker is turned into a space
                // and the result trimmed.
                localStickerModel = new StickerModel(localStickerInfo);
            } else
            {
                localStickerModel = null;
            }
            ContentType localContentType;
            // A passed sticker gives STICKER, a sticker found from the text gives EMOJI, and
            // neither gives UNDEFINED.
            if (sticker != null)
            {
                localContentType = ContentType.STICKER;
            } else if (localStickerModel != null)
            {
                localContentType = ContentType.EMOJI;
            } else
            {
                localContentType = ContentType.UNDEFINED;
            }
            if (sticker == null)
            {
                sticker = localStickerModel;
            }
            JSONArray localJSONArray = new JSONArray();
            if (Validators.isValidValue(sticker))
            {
                // Category ids are the enum names lowercased with Locale.ENGLISH, so STICKER
                // becomes "sticker" whatever the device locale.
                JSONObject localJSONObject2 = new JSONObject().put("categoryId", localContentType.name().toLowerCase(Locale.ENGLISH));
                localJSONObject2.put("extData", new JSONObject().put("id", sticker.stickerId).put("packageId", sticker.packageId).put("packageVersion", sticker.version).put("hasAnimation", sticker.type.hasAnimation()).put("hasSound", sticker.type.hasSound()));
                localJSONArray.put(localJSONObject2);
            } else
            {
                // With no valid sticker the type is reset, so the emoji check below may still add
                // an emoji entry.
                localContentType = ContentType.UNDEFINED;
            }
            if (localContentType != ContentType.EMOJI && StickerManager.containsSticker(comment2))
                localJSONArray.put(new JSONObject().put("categoryId", ContentType.EMOJI.name().toLowerCase(Locale.ENGLISH)));
            // Text is the fallback entry, so contentsList always holds at least one object.
            if (localJSONArray.length() == 0)
                localJSONArray.put(new JSONObject().put("categoryId", ContentType.TEXT.name().toLowerCase(Locale.ENGLISH)));
            localJSONObject.put("contentsList", localJSONArray);
            // When the text became a sticker, keep only the recall marker, if any
            if (localStickerModel != null && !StringUtils.isEmpty(comment2))
            {
                // The sticker keyword is dropped from the text; a lone \7 is kept so that its
                // recallInfos entry still points at index 0.
                if (comment2.indexOf(7) == -1)
                    comment2 = "";
                else
                    comment2 = "\7";
            }
            // Example: "  hi \7" has 2 leading blanks, so the marker at index 5 is stored as start
            // 3, end 4, which is where '@' sits in the trimmed commentText "hi @".
            addRecallInfos(comment2, localList, localJSONObject, countLeadingWhitespace(comment2));
            localJSONObject.put("commentText", comment2.replace('\7', '@').trim());
            return localJSONObject;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    private static void addRecallInfos(String comment, List recallUserIds, JSONObject localJSONObject, int offset)
            throws JSONException
    {
        // j walks recallUserIds in step with the markers, so the list must hold at least as many
        // ids as the text has \7 characters.
        int i = 0;
        int j = 0;
        // With no ids the recallInfos key is left out entirely, even if the text contains markers.
        if (!CollectionUtils.isEmpty(recallUserIds))
        {
            JSONArray localJSONArray = new JSONArray();
            for (i = 0; i<comment.length(); i++){
                if (comment.charAt(i) == '\7'){
                    JSONObject localJSONObject1 = new JSONObject();
                    localJSONObject1.put("start", i - offset);
                    localJSONObject1.put("end", i + 1 - offset);
                    JSONObject user = new JSONObject();
                    user.put("actorId", recallUserIds.get(j));
                    localJSONObject1.put("user", user);
                    localJSONArray.put(localJSONObject1);
                    j++;
                }

            }
            localJSONObject.put("recallInfos", localJSONArray);

        }
    }

    /**
     * Counts tab, newline, carriage return and space characters before the first other character;
     * "" gives 0 and an all-blank string gives its full length.
     */
    private static int countLeadingWhitespace(String comment)
    {
        int i = 0;
        boolean flag = false;
        while(i<comment.length())
        {
            switch(comment.charAt(i))
            {
            case 9: // '\t'
            case 10: // '\n'
            case 13: // '\r'
            case 32: // ' '
                flag = true;
                break;
            default:
                flag = false;
                break;
            }
            if(!flag)
                break;
            i++;
        }
        return i;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable is rethrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
