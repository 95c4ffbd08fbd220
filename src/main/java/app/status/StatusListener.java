/*
 * Single callback that receives the ServiceStatus values as a list when they change.
 */
package app.status;

import java.util.List;

public interface StatusListener {

    void onStatusesChanged(List<ServiceStatus> statuses);

}
