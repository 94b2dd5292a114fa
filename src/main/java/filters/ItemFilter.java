package filters;

import kotlin.jvm.functions.Function1;

/**
 * The optional filter a SearchDialog is opened with: given a clicked result it answers whether the
 * opener takes the result itself (then the dialog only closes and nothing is played).
 */
public interface ItemFilter extends Function1<Object, Boolean> {
}
