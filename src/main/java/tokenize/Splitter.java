package tokenize;

import app.nullvalue.Collections2;

/** The description parser reaches Collections2's splitters under this name. */
public final class Splitter extends Collections2 {
    private Splitter() {
    }
}
