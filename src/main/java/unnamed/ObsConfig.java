package unnamed;

/** The object storage settings an uploader of one service is set up with. */
public class ObsConfig {
}
