package jp.quatenex.toybox.drawablefactory;
public enum ImageSourceType {
    ANDROID, NATIVE
}
