package app.loader;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

// Plain compiling form of Glide's EngineJob, a library-internal type that ApiCallback names; no app code reaches it.
public class CompositeLoader {
    public static Object shared;

    public CompositeLoader(GlideExecutor first, GlideExecutor second, GlideExecutor third, GlideExecutor fourth,
            LoadParams fifth, LoadParams sixth, Pool seventh) {
    }
}
