package unnamed;

public interface ShopResultCallback  {
}
