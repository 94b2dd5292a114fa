package app.util;

import java.io.File;

/** Called by MiscUtils.walkDirectory for each directory (before and after its entries) and file. */
public interface DirectoryVisitor {
    void preVisitDirectory(File directory);

    void visitFile(File file);

    void postVisitDirectory(File directory);
}
