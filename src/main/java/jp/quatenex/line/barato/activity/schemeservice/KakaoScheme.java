/*
 * Two checks that each return true unless the input matches a fixed marker: either a calling
 * package name, or a URL containing a marker word and "://".
 */
package jp.quatenex.line.barato.activity.schemeservice;

import unnamed.StringUtils;

/**
 * Kakao 앱 전용
 */
public final class KakaoScheme
{
    public static boolean isNotKakaoTalk(String callingPackage) {
        return !(StringUtils.isNotBlank(callingPackage) && callingPackage.equals("com.kakao.talk"));
    }

    public static boolean isNotKakaoLink(String contentUrl)
    {
        return !(contentUrl != null && contentUrl.contains("kakao") && contentUrl.contains("://"));
    }
}
