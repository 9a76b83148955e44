/*
 * Represents an application version as major, minor and patch numbers read from a dotted string,
 * with a derived numeric versionCode. parse splits the string and the private constructor fills
 * every field. equals, compareVersion and compareTo look only at the three parts, so equal
 * versions compare as 0. currentVersion reads the running app's version name and falls back to
 * 0.0.1.
 */
package jp.quatenex.line.barato.model;

import java.util.StringTokenizer;

import jp.quatenex.line.barato.LineApplication;

/**
 * アプリケーションのバージョンを表すクラスです。
 */
public final class AppVersion implements Comparable
{
    public final int major;
    public final int minor;
    public final int patch;
    public final long versionCode;
    
    @Override
    public final int compareTo(Object another)
    {
        return compareVersion((AppVersion) another);
    }
    
    public static AppVersion currentVersion()
    {
        // The catch swallows every Exception, so 0.0.1 is returned when getVersionName throws or
        // its result cannot be parsed. A null name raises NullPointerException and a non-numeric
        // part raises NumberFormatException.
        AppVersion appVersion = parse("0.0.1");
        try
        {
            appVersion = parse(LineApplication.getVersionName());
        }
        catch (Exception localException) {}
        return appVersion;
    }

    /**
     * 指定されたバージョン文字列をパースして、
     * AppVersionインスタンスとして返却します。
     *
     * @param version バージョン名（e.g., 1.3.0）
     * @return バージョンを表すAppVersionインスタンス
     */
    public static AppVersion parse(String version)
    {
        if (version == null) throw new NullPointerException("version");

        // M.m.p 形式の文字列からversion番号を読み取る
        int major, minor, patch;
        // StringTokenizer skips empty tokens, so "1..2" reads as 1.2.0. Parts past the third are
        // ignored. An empty string has no tokens and gives major -1 with minor and patch 0.
        StringTokenizer st = new StringTokenizer(version, ".");
        String[] values = new String[st.countTokens()];
        for (int i = 0; i < values.length; ++i)
        {
            values[i] = st.nextToken();
        }
        major = (0 < values.length) ? Integer.parseInt(values[0]) : -1;
        minor = (1 < values.length) ? Integer.parseInt(values[1]) : 0;
        patch = (2 < values.length) ? Integer.parseInt(values[2]) : 0;
        
        return new AppVersion(major, minor, patch);
    }
    
    private AppVersion(int major, int minor, int patch)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Long arithmetic keeps the code from overflowing int; 1.3.5 becomes 10305. Codes follow
        // compareVersion order only while minor and patch stay below 100.
        this.versionCode = major * 10000L + minor * 100L + patch;
    }

    // --------------------------------------------------------------------
    // equals

    @Override
    public final boolean equals(Object obj)
    {
        boolean sameVersion = false;

        if (obj instanceof AppVersion)
        {
            AppVersion other = (AppVersion) obj;
            if (other != null)
            {
                sameVersion = major == other.major;
                if (sameVersion) sameVersion = minor == other.minor;
                if (sameVersion) sameVersion = patch == other.patch;
            }
        }
        return sameVersion;
    }

    @Override
    public final int hashCode()
    {
        // For major and minor below 131072 the unsigned shifts give 0, so the hash is just patch;
        // 1.3.5 hashes to 5.
        int majorHash = major >>> 17;
        int minorHash = (majorHash + minor) >>> 17;
        int patchHash = minorHash + patch;
        int valueHash = patchHash;

        return valueHash;
    }

    // --------------------------------------------------------------------
    // toString

    @Override
    public final String toString()
    {
        return major + "." + minor + "." + patch;
    }

    // --------------------------------------------------------------------
    // compareVersion

    /**
     * アプリバージョン同士を比較します。
     * @param other 比較対象となるAppVersionインスタンス
     * @return 比較結果（0:等しい, -1:このオブジェクトの方が小さい, 1：このオブジェクトの方が大きい）
     */
    public final int compareVersion(AppVersion other)
    {
        // null チェック
        if (other == null) throw new NullPointerException("other");

        // バージョン同士の大きさをチェック
        int result = 0;

        // Later checks run only while result is still 0, so the first differing part decides:
        // 2.0.0 beats 1.9.9 at the major step.
        if (major < other.major) result = -1;
        if (result == 0 && major > other.major) result = 1;

        if (result == 0 && minor < other.minor) result = -1;
        if (result == 0 && minor > other.minor) result = 1;

        if (result == 0 && patch < other.patch) result = -1;
        if (result == 0 && patch > other.patch) result = 1;

        // 比較結果を返却
        return result;
    }
}
