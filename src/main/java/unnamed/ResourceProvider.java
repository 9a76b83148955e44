package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * リソースを提供するためのインターフェースです。
 *
 */
public interface ResourceProvider {

    /**
     * リソースを提供します。
     * 
     * @param resKey リソースキー。
     * @param width 画像の幅。
     * @param height 画像の高さ。
     * @return リソース。
     */
    BitMatrix openResource(String mediaType, BarcodeFormat resKey, int width, int height, Map param) throws WriteException;
}
