/*
 * Declares getHistory, which returns a List<Object>, for implementers to supply.
 */
package trip;

import java.util.List;

public interface HistoryProvider {
    List<Object> getHistory();
}
