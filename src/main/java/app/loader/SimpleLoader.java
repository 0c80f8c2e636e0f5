package app.loader;

import androidx.core.util.Pools.Pool;

import app.source.SourceFactory;

// Plain compiling form of Glide's DecodeJob, a library-internal type that ApiCallback names; no app code reaches it.
public class SimpleLoader {
    public SimpleLoader(SourceFactory factory, Pool options) {
    }
}
