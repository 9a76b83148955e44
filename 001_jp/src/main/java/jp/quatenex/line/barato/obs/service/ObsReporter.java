package jp.quatenex.line.barato.obs.service;

public class ObsReporter {
}
