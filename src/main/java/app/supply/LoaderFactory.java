package app.supply;

// Plain compiling form of Glide's FactoryPools.Factory, a library-internal type that ApiCallback names; no app code reaches it.
public interface LoaderFactory {
    Object createLoader();
}
