package app.loader;

import app.source.SourceFactory;
import app.supply.LoaderOptions;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class SimpleLoader {
    public SimpleLoader(SourceFactory factory, LoaderOptions options) {
    }
}
