package media;

/** The timeline type ResultCallback receives; nothing in the app builds one. */
public class MediaTimeline {
}
