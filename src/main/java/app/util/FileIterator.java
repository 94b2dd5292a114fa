package app.util;

import java.io.File;
import java.util.Iterator;

/** An iterator over the files of a tree walk (FileWalker). */
public interface FileIterator extends Iterator<File> {
}
