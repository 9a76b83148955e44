package jp.quatenex.line.barato.obs.net;

// SKELETON
public class ObjectRequestBuilder {
}
