package app.nullvalue;

/** The title tokenizer's callers reach Collections2's helpers under this name. */
public final class TitleTokenizer extends Collections2 {
    private TitleTokenizer() {
    }
}
