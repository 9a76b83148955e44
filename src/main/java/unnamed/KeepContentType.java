package unnamed;

import com.linecorp.linekeep.dto.KeepContentItemAudioDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;

import jp.quatenex.line.barato.R;

/**
 * The kind of a kept item: its code in the database, its name in the server's JSON, the item
 * class that holds it and the colour that marks it on screen.
 */
public enum KeepContentType {
    UNDEFINED(0, "", KeepContentItemDTO.class, R.color.keep_type_file),
    TEXT(1, "TEXT", KeepContentItemDTO.class, R.color.keep_type_text),
    IMAGE(2, "IMAGE", KeepContentItemDTO.class, R.color.keep_type_image),
    VIDEO(3, "VIDEO", KeepContentItemDTO.class, R.color.keep_type_video),
    AUDIO(4, "AUDIO", KeepContentItemAudioDTO.class, R.color.keep_type_audio),
    FILE(5, "FILE", KeepContentItemDTO.class, R.color.keep_type_file);

    public final int code;

    public final String jsonType;

    public final Class<? extends KeepContentItemDTO> itemClass;

    public final int colorRes;

    KeepContentType(int code, String jsonType, Class<? extends KeepContentItemDTO> itemClass, int colorRes) {
        this.code = code;
        this.jsonType = jsonType;
        this.itemClass = itemClass;
        this.colorRes = colorRes;
    }

    /** UNDEFINED for an unknown code. */
    public static KeepContentType fromValue(int code) {
        for (KeepContentType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNDEFINED;
    }

    /** The type that the server's JSON names, ignoring case; UNDEFINED for an unknown name. */
    public static KeepContentType fromValue(String jsonType) {
        for (KeepContentType type : values()) {
            if (type.jsonType.equalsIgnoreCase(jsonType == null ? "" : jsonType)) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
