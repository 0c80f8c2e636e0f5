package com.bumptech.glide;

import java.util.Map;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class f_2 {
    public Map a;
}
