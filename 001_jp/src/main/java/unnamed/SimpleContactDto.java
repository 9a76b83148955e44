package unnamed;

public class SimpleContactDto {
}
