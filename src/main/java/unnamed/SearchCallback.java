package unnamed;

public interface SearchCallback {
    void onSearchResult(int result);
}
