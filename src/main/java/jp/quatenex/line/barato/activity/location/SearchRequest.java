package jp.quatenex.line.barato.activity.location;

/**
 * A place search: the words, and the point and radius (in meters) it searches around.
 */
final class SearchRequest {
    final String query;
    final double latitude;
    final double longitude;
    final int radius;

    SearchRequest(String query, double latitude, double longitude, int radius) {
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
