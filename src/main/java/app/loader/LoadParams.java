package app.loader;

// Plain compiling form of Glide's engine job listeners, a library-internal type that ApiCallback names; no app code reaches it.
public class LoadParams {
}
