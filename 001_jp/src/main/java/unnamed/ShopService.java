package unnamed;

public class ShopService  {
}
