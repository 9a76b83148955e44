package com.linecorp.linekeep.dto;

import org.json.JSONObject;

/** The account's Keep storage: bytes used and bytes allowed. */
public class KeepUserDTO extends BaseDTO {

    private long usedSize;

    private long capacity;

    public final long getUsedSize() {
        return usedSize;
    }

    public final long getCapacity() {
        return capacity;
    }

    @Override
    protected final void parseJson(JSONObject obj) {
        usedSize = obj.optLong("usedSize");
        capacity = obj.optLong("capacity");
    }
}
