/*
 * Returns a plain List of Object, with no arguments or element type.
 */
package remote.service;

import java.util.List;

public interface RawDataSource {
    List<Object> listRawData();
}
