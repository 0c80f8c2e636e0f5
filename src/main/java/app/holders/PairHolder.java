package app.holders;

// Plain compiling form of Glide's Engine.DecodeJobFactory, a library-internal type that ApiCallback names; no app code reaches it.
public class PairHolder {
    public Object first;
    public Object second;
}
