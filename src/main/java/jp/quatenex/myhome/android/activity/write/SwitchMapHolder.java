/*
 * Static tables that map enum ordinals to small case numbers, with 0 for any constant not listed.
 */
package jp.quatenex.myhome.android.activity.write;

import jp.quatenex.line.barato.common.access.MediaType;

import unnamed.ApiErrorCode;

// Ordinal lookup tables used by switches over these enums.
final class SwitchMapHolder {

    static final int[] mediaTypeMap = new int[MediaType.values().length];
    static final int[] obsMediaTypeMap;
    static final int[] apiErrorCodeMap;

    static {
        // Each store has its own try, so a constant missing at run time leaves its slot at 0 while
        // the rest are still filled. For example, mediaTypeMap at VIDEO's ordinal holds 2.
        try {
            mediaTypeMap[MediaType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypeMap[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypeMap[MediaType.SNAPMOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Has no SNAPMOVIE entry, so that slot stays 0.
        obsMediaTypeMap = new int[MediaType.values().length];
        try {
            obsMediaTypeMap[MediaType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            obsMediaTypeMap[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        apiErrorCodeMap = new int[ApiErrorCode.values().length];
        try {
            apiErrorCodeMap[ApiErrorCode.BLOCKED_USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
    
}
