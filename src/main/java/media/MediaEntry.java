package media;

/** The entry type Transformer maps; nothing in the app builds one. */
public class MediaEntry {
}
