package model;

/** The value an app.wrap.Wrapper stands for; the wrapper prints as it (toString). */
public interface Value {
}
