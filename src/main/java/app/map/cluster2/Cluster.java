package app.map.cluster2;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A group of items shown together on the map.
 *
 * @param <T> ClusterItem type.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * @return the position of the Cluster, as a {@link LatLng}
     */
    LatLng getPosition();

    /**
     * @return size of the cluster.
     */
    int getSize();

    /**
     * @return items contained in the Cluster.
     */
    Collection<T> getItems();
}
