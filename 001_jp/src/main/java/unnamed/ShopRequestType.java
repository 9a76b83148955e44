package unnamed;

public enum ShopRequestType  {
}
