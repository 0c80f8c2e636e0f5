package app.source;

// Plain compiling form of Glide's DecodeJob.DiskCacheProvider, a library-internal type that ApiCallback names; no app code reaches it.
public interface SourceFactory {
}
