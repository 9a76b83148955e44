package unnamed;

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
    Resource openResource(String mediaType, ResourceKey resKey, int width, int height, Map param) throws WriteException;
}
