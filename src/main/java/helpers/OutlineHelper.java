package helpers;

import app.builders.ListHelper;

/** The option-list helpers (addPair, concat) under the name ChoiceOptions uses. */
public class OutlineHelper extends ListHelper {
}
