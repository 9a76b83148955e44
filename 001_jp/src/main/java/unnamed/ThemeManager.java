package unnamed;

public class ThemeManager  {
}
