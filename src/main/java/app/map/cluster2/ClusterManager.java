/*
 * Keeps map items in a screen-based clustering algorithm, computes clusters on a background
 * AsyncTask and hands each result to a ClusterRenderer on the main thread. Item changes and each
 * background read of clusters take the algorithm's own lock, so a clustering run never sees a
 * half-applied change. Camera idle events drive reclustering, but addAll, removeItem and
 * clearItems only change the items, so the map shows a change after the next recluster. Marker and
 * info-window clicks are forwarded to the MarkerManager, and the stored listeners let setRenderer
 * move them onto a new renderer.
 */
package app.map.cluster2;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Groups many items on a map into clusters.
 * <p>
 * The actual markers will be rendered to the map by the {@link ClusterRenderer}.
 *
 * @param <T> The type of item to display.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    private final MarkerManager mapWrapper;
    private final MarkerManager.Collection polygonCollection;
    private final MarkerManager.Collection markerCollection;

    private ScreenBasedAlgorithm<T> algorithm;

    private GoogleMap map;
    /**
     * Camera seen at the last zoom-driven recluster. It stays null until the first camera idle and
     * is left unchanged when the algorithm reclusters on every movement.
     */
    private CameraPosition cameraPosition;
    /**
     * Latest clustering run; it is never null after construction, so recluster can always cancel
     * it.
     */
    private ClusterTask clusterTask;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private ClusterRenderer<T> renderer;

    private ClusterClickListener<T> clusterClickListener;
    private ClusterInfoWindowListener<T> clusterInfoWindowListener;
    private ClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    private ClusterItemClickListener<T> clusterItemClickListener;
    private ClusterItemInfoWindowListener<T> clusterItemInfoWindowListener;
    private ClusterItemInfoWindowClickListener<T> clusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map, MarkerManager mapWrapper) {
        this.map = map;
        this.mapWrapper = mapWrapper;
        this.polygonCollection = mapWrapper.newCollection();
        this.markerCollection = mapWrapper.newCollection();

        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        this.algorithm = new ScreenBasedAlgorithmAdapter<>(new PreCachingAlgorithmDecorator<>(new k9.c_2<T>()));

        // Created but not started, so the first recluster has a task to cancel.
        clusterTask = new ClusterTask();

        // Attaches the default renderer to the map at once; setRenderer later pairs onRemove on it
        // with onAdd on the replacement.
        renderer.onAdd();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return getMapWrapper().onMarkerClick(marker);
    }

    @Override
    public void onCameraIdle() {
        if (this.renderer instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) this.renderer).onCameraIdle();
        }
        // Passed before reclustering so the run below sees the new camera.
        this.algorithm.onCameraChange(map.getCameraPosition());

        // Unless the algorithm reclusters on every map movement, only re-compute clusters when the zoom level changed.
        if (!algorithm.shouldReclusterOnMapMovement()) {
            // Exact float compare on zoom. An idle at 12.0 after a pan at 12.0 returns early,
            // while going from 12.0 to 13.5 records the new camera and reclusters. The first idle,
            // with no stored camera, always reclusters.
            if (cameraPosition != null && this.cameraPosition.zoom == map.getCameraPosition().zoom)
                return;

            cameraPosition = map.getCameraPosition();
        }

        recluster();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        getMapWrapper().onInfoWindowClick(marker);
    }

    public boolean addAll(final Collection<T> items) {
        Algorithm<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            return algorithm.d(items);
        } finally {
            algorithm.unlock();
        }
    }

    public void clearItems() {
        Algorithm<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            algorithm.f();
        } finally {
            algorithm.unlock();
        }
    }


    /**
     * Force a re-cluster.
     */
    public void recluster() {
        // The write lock keeps two threads from each cancelling the same task and each starting
        // its own replacement.
        lock.writeLock().lock();
        try {
            // If we're already clustering, cancel it.
            clusterTask.cancel(true);

            // A new task each time, since an AsyncTask instance can execute only once. The thread
            // pool executor lets it run alongside other AsyncTasks instead of queueing on the
            // serial default.
            clusterTask = new ClusterTask();
            // Zoom is read now, so the run clusters for the camera as it is at the moment of the
            // call.
            clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.getCameraPosition().zoom);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markerCollection;
    }

    public MarkerManager.Collection getPolygonCollection() {
        return polygonCollection;
    }

    public interface ClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface ClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface ClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    /**
     * Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so a superseded run
     * never reaches the renderer.
     */
    private class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<T>>> {
        @Override
        protected Set<? extends Cluster<T>> doInBackground(Float... zoom) {
            Algorithm<T> algorithm = getAlgorithm();
            algorithm.lock();
            try {
                return algorithm.getClusters(zoom[0]);
            } finally {
                algorithm.unlock();
            }
        }

        @Override
        protected void onPostExecute(Set<? extends Cluster<T>> clusters) {
            // Runs on the main thread, where the renderer may change map markers.
            renderer.onClustersChanged(clusters);
        }
    }

    /**
     * Sets a click listener for when an individual cluster item is clicked.
     */
    public void setOnClusterItemClickListener(ClusterItemClickListener<T> listener) {
        // Also kept here so setRenderer can give it to a replacement renderer.
        clusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    /**
     * Sets a click listener for when a cluster is clicked.
     */
    public void setOnClusterClickListener(ClusterClickListener<T> listener) {
        clusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    public boolean removeItem(T item) {
        Algorithm<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            return algorithm.e(item);
        } finally {
            algorithm.unlock();
        }
    }

    /**
     * Sets the renderer responsible for drawing markers.
     *
     * @param renderer {@link ClusterRenderer} for drawing clusters.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        // The old renderer first loses its click listeners, and both collections are emptied to
        // take its markers and polygons off the map before onRemove.
        this.renderer.setOnClusterClickListener(null);
        this.renderer.setOnClusterItemClickListener(null);

        polygonCollection.clear();
        markerCollection.clear();

        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();

        // Each of the six stored listener fields is passed to the new renderer in turn.
        this.renderer.setOnClusterClickListener(clusterClickListener);
        this.renderer.e(clusterInfoWindowClickListener);
        this.renderer.g(clusterInfoWindowListener);
        this.renderer.setOnClusterItemClickListener(clusterItemClickListener);
        this.renderer.b(clusterItemInfoWindowListener);
        this.renderer.a(clusterItemInfoWindowClickListener);

        // Reclusters so the new renderer draws the current items at once instead of waiting for a
        // camera change.
        recluster();
    }

    public interface ClusterItemInfoWindowListener<T extends ClusterItem> {
        void onClusterItemInfoWindow(T item);
    }

    public interface ClusterInfoWindowListener<T extends ClusterItem> {
        void onClusterInfoWindow(Cluster<T> cluster);
    }

    public MarkerManager getMapWrapper() {
        return mapWrapper;
    }

    public interface ClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }
}
