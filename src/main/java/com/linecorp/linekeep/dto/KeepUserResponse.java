package com.linecorp.linekeep.dto;

import org.json.JSONObject;

import unnamed.KeepContentType;

/**
 * The server's answer about the account's storage: {"user": {"usedSize", "capacity"}, "usage":
 * {content type: bytes}}.
 */
public class KeepUserResponse {

    private final KeepUserDTO user = new KeepUserDTO();

    private final JSONObject usage;

    public KeepUserResponse(JSONObject json) {
        JSONObject userJson = json.optJSONObject("user");
        if (userJson != null) {
            user.parseJson(userJson);
        }
        JSONObject usageJson = json.optJSONObject("usage");
        usage = usageJson == null ? new JSONObject() : usageJson;
    }

    public final KeepUserDTO getUser() {
        return user;
    }

    /** The bytes the type uses; -1 when the server named no use for it. */
    public final long getUsage(KeepContentType type) {
        return usage.optLong(type.jsonType, -1L);
    }
}
