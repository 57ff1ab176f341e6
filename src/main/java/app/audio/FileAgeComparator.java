/*
 * Orders File objects by last-modified time, oldest first; arguments that are not File objects
 * throw ClassCastException.
 */
package app.audio;

import java.io.File;
import java.util.Comparator;

/**
 * Compare files by age
 */
public final class  FileAgeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((File)first).lastModified(), ((File)second).lastModified());
    }
}
