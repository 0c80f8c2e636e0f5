package app.loader;

import app.media.MediaComponent;
import app.supply.LoaderOptions;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class CompositeLoader {
    public static Object shared;

    public CompositeLoader(MediaComponent first, MediaComponent second, MediaComponent third, MediaComponent fourth,
            LoadParams fifth, LoadParams sixth, LoaderOptions seventh) {
    }
}
