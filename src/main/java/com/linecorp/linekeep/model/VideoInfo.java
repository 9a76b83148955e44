package com.linecorp.linekeep.model;

/** How a kept video can be played: its stream, and whether it may be shared and saved. */
public interface VideoInfo {

    /** Where the stream is and the token that opens it. */
    final class StreamInfo {

        private final String url;

        private final String token;

        public StreamInfo(String url, String token) {
            this.url = url;
            this.token = token;
        }

        public String getUrl() {
            return url;
        }

        public String getToken() {
            return token;
        }
    }

    StreamInfo getStreamInfo();

    boolean isShareable();

    boolean isSavable();
}
