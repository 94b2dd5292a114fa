package app.io;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import app.util.FileIterator;

/**
 * Walks a file and, for a directory, everything under it. The cache clean-up deletes what it walks,
 * so each directory comes after its contents (bottom-up) and the start file comes last.
 */
public final class FileWalker {
    public final File start;

    public FileWalker(File start) {
        this.start = start;
    }

    /** The walk, bottom-up; the files are listed when the iterator is made. */
    public final class DirectoryIterator implements FileIterator {
        private final ArrayList<File> files = new ArrayList<>();
        private int index;

        public DirectoryIterator() {
            // Pre-order with children reversed, then reversed as a whole, gives post-order.
            ArrayDeque<File> stack = new ArrayDeque<>();
            ArrayList<File> preOrder = new ArrayList<>();
            stack.push(start);
            while (!stack.isEmpty()) {
                File file = stack.pop();
                preOrder.add(file);
                File[] children = file.isDirectory() ? file.listFiles() : null;
                if (children != null) {
                    for (File child : children) {
                        stack.push(child);
                    }
                }
            }
            for (int i = preOrder.size() - 1; i >= 0; i--) {
                files.add(preOrder.get(i));
            }
        }

        @Override
        public boolean hasNext() {
            return index < files.size();
        }

        @Override
        public File next() {
            if (index >= files.size()) {
                throw new NoSuchElementException();
            }
            return files.get(index++);
        }
    }
}
