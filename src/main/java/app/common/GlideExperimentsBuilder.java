package app.common;

import java.util.Map;

// Plain compiling form of Glide's GlideExperiments.Builder, a library-internal type that ApiCallback names; no app code reaches it.
public class GlideExperimentsBuilder {
    public Map experiments;
}
