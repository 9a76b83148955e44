package jp.quatenex.line.barato.customview;

/**
 * What a thumbnail view uses to add its look (e.g. a frame) to the images it shows.
 */
public interface EffectAttacher {
}
