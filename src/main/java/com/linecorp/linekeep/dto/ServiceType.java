package com.linecorp.linekeep.dto;

/**
 * The service a kept content belongs to, stored and sent by its code.
 */
public enum ServiceType {
    UNDEFINED(0),
    KEEP(1);

    public final int code;

    ServiceType(int code) {
        this.code = code;
    }

    /** UNDEFINED for an unknown code. */
    public static ServiceType fromValue(int code) {
        for (ServiceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
