/*
 * Keeps line lists in a TreeMap keyed by String, so iteration follows the keys' natural order;
 * getLines hands out the live map, so changes made by callers are what hasLines sees.
 */
package schedule.cache;

import com.dalsanex.rtm.domain.model.line.LineVo;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class LineCache {
    private final SortedMap<String, SortedMap<Integer, List<LineVo>>> lines = new TreeMap<>();

    public SortedMap<String, SortedMap<Integer, List<LineVo>>> getLines() {
        return lines;
    }

    public boolean hasLines() {
        // True once any key is present, even if that key's inner map is empty.
        return lines != null && !lines.isEmpty();
    }
}
