/*
 * Gives the graph one shared instance of each state holder type, creating it lazily with a
 * no-argument constructor and keeping it in a field. Each getter is synchronized on the module, so
 * concurrent first requests cannot both see null and build two instances.
 */
package app.di;

import app.counter.StepTracker;
import app.map2.MapLayersViewModel;
import app.viewstate.VisibilityViewModel;
import cache.ItemsCache;
import schedule.cache.LineCache;
import station.StationState;
import viewmodel.SegmentViewModel;
import viewmodel.TrafficViewModel;

/**
 * The application-wide state holders that the graph's presenters and use cases share. The
 * component builds one module per graph, so each holder is made once, on first request, and the
 * same instance is handed to every caller of that graph.
 */
public final class StorageModule {

    /**
     * Each field stays null until its getter first runs, and nothing resets it afterwards, so the
     * instance lives as long as the module.
     */
    private TrafficViewModel trafficViewModel;
    private SegmentViewModel segmentViewModel;
    private VisibilityViewModel visibilityViewModel;
    private StepTracker stepTracker;
    private StationState stationState;
    private LineCache lineCache;
    private ItemsCache itemsCache;
    private MapLayersViewModel mapLayersViewModel;

    /**
     * Without synchronized, two threads could both pass the null check, and one caller would keep
     * an instance that the field no longer holds.
     */
    public synchronized TrafficViewModel trafficViewModel() {
        if (trafficViewModel == null) trafficViewModel = new TrafficViewModel();
        return trafficViewModel;
    }

    public synchronized SegmentViewModel segmentViewModel() {
        if (segmentViewModel == null) segmentViewModel = new SegmentViewModel();
        return segmentViewModel;
    }

    public synchronized VisibilityViewModel visibilityViewModel() {
        if (visibilityViewModel == null) visibilityViewModel = new VisibilityViewModel();
        return visibilityViewModel;
    }

    public synchronized StepTracker stepTracker() {
        if (stepTracker == null) stepTracker = new StepTracker();
        return stepTracker;
    }

    public synchronized StationState stationState() {
        if (stationState == null) stationState = new StationState();
        return stationState;
    }

    public synchronized LineCache lineCache() {
        if (lineCache == null) lineCache = new LineCache();
        return lineCache;
    }

    public synchronized ItemsCache itemsCache() {
        if (itemsCache == null) itemsCache = new ItemsCache();
        return itemsCache;
    }

    /**
     * The lock is the module itself, so a slow constructor in any getter delays every other getter
     * on this module.
     */
    public synchronized MapLayersViewModel mapLayersViewModel() {
        if (mapLayersViewModel == null) mapLayersViewModel = new MapLayersViewModel();
        return mapLayersViewModel;
    }
}
