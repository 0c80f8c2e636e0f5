package app.widget;

// Plain compiling form of Glide's Engine.EngineJobFactory, a library-internal type that ApiCallback names; no app code reaches it.
public class ArgumentBundle {
    public Object first, second, third, fourth, fifth, sixth, seventh;
}
