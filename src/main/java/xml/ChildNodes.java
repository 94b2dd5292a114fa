package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Iterator;

/** The elements from first on among its siblings (a parent's children when first is its first child). */
public final class ChildNodes implements Iterable<Element> {
    public final Node first;

    public ChildNodes(Node first) {
        this.first = first;
    }

    @Override
    public Iterator<Element> iterator() {
        NodeIterator iterator = new NodeIterator();
        iterator.start = first;
        return iterator;
    }
}
