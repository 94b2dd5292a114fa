package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The elements among a node and its following siblings, in document order; start is the first. */
public final class NodeIterator implements Iterator<Element> {
    public Node start;

    @Override
    public boolean hasNext() {
        while (start != null && start.getNodeType() != Node.ELEMENT_NODE) {
            start = start.getNextSibling();
        }
        return start != null;
    }

    @Override
    public Element next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Element element = (Element) start;
        start = start.getNextSibling();
        return element;
    }
}
