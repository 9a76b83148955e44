package jp.quatenex.line.barato.access.remote;

public class StickerDownloadCallback implements unnamed.ResultCallback5 {
}
