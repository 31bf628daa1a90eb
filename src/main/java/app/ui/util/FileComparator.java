/*
 * A Comparator for file lists, with the mode fixed at construction; each comparison switches on
 * that code.
 */
package app.ui.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files for the sort modes. Codes: 1 newest first, 2 oldest first, 3 largest first,
 * 4 smallest first, 5 name A-Z, 6 name Z-A, 7 by type (extension), then name.
 */
public class FileComparator implements Comparator<File> {
    private final int code;

    public FileComparator(int code) {
        this.code = code;
    }

    @Override
    public int compare(File f1, File f2) {
        switch (code) {
            case 1:
                // The arguments are swapped for descending order. Long.compare avoids the overflow
                // that subtracting two times could cause.
                return Long.compare(f2.lastModified(), f1.lastModified());
            case 2:
                return Long.compare(f1.lastModified(), f2.lastModified());
            case 3:
                return Long.compare(f2.length(), f1.length());
            case 4:
                return Long.compare(f1.length(), f2.length());
            case 5:
                return f1.getName().compareToIgnoreCase(f2.getName());
            case 6:
                return f2.getName().compareToIgnoreCase(f1.getName());
            case 7:
                // Extensions are compared in lower case, and equal ones fall back to the name,
                // ignoring case. For example, a.MP4 and b.mkv put mkv first.
                int byType = extension(f1).compareTo(extension(f2));
                return byType != 0 ? byType : f1.getName().compareToIgnoreCase(f2.getName());
            default:
                // An unknown code ranks every pair as equal, so a stable sort leaves the list in
                // its current order.
                return 0;
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name with no dot, or one ending in a dot, gives "", which sorts before any extension.
        return dot == -1 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
