package app.common;

/** The result type Transformer and ResultCallback pass around; nothing in the app builds one. */
public class Result {
}
