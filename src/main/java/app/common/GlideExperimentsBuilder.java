package app.common;

import java.util.Map;

// Plain compiling form of a library-internal type that ApiCallback names (Glide's GlideExperiments.Builder); no app code reaches it.
public class GlideExperimentsBuilder {
    public Map experiments;
}
