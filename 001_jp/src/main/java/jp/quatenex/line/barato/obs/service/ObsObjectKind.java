package jp.quatenex.line.barato.obs.service;

// SKELETON
public enum ObsObjectKind {
}
