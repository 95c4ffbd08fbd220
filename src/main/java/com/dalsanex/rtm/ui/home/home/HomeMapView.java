/*
 * Declares what a presenter can ask of the home map screen on top of BaseView: camera moves,
 * padding, marker display and selection, favorites, route overlays and refresh state. The nested
 * helper supplies fallback values for the optional arguments of four of these methods, then calls
 * the real interface method on the given object. An implementer therefore only writes the
 * full-argument versions. Every helper first rejects a non-null superCall with
 * UnsupportedOperationException, so it only dispatches to the object's own implementation.
 */
package com.dalsanex.rtm.ui.home.home;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo;
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo;
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails;
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.Pair;

import traffic.ui.BaseView;

import com.google.android.gms.maps.model.Marker;

public interface HomeMapView extends BaseView {
    void setFilter(FilterType filterType);

    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    public static final class HomeMapViewDefaults {
        public static void addPaddingMap(
                HomeMapView object,
                HomeSection filterSection,
                int mask,
                Object superCall)
        {
            // The throw happens before the mask is read, so a super call fails even when no
            // argument is omitted.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPaddingMap");
            }
            // filterSection is the only parameter, so bit 1 covers it. Mask 1 forwards null
            // whatever section was passed.
            if ((mask & 1) != 0) {
                filterSection = null;
            }

            object.addPaddingMap(filterSection);
        }

        public static void centerOnRedirect(
                HomeMapView object,
                FilterType filterType,
                LatLng latLng,
                Float mapZoom,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: centerOnRedirect");
            }
            // Only mapZoom, the third parameter, can be omitted; filterType and latLng are always
            // forwarded as given. Because mapZoom is a boxed Float, its default is null rather
            // than a number.
            if ((mask & 4) != 0) mapZoom = null;

            object.centerOnRedirect(filterType, latLng, mapZoom);
        }

        public static void removeClickedMarker(
                HomeMapView object,
                boolean animated,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeClickedMarker");
            }
            // For a primitive, the placeholder the caller passed in an omitted slot is
            // overwritten. So mask 1 makes the removal animated even if false was passed.
            if ((mask & 1) != 0) animated = true;
            object.removeClickedMarker(animated);
        }

        public static void selectMarker(
                HomeMapView object,
                Marker clusterMarker,
                boolean animate,
                boolean center,
                boolean highlight,
                int mask,
                Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selectMarker");
            }
            // Bits 2, 4 and 8 map to animate, center and highlight, and each defaults to true.
            // Example: mask 6 (binary 110) sets animate and center to true and keeps the caller's
            // highlight; mask 14 turns on all three.
            if ((mask & 2) != 0) animate = true;
            if ((mask & 4) != 0) center = true;
            if ((mask & 8) != 0) highlight = true;
            object.selectMarker(clusterMarker, animate, center, highlight);
        }
    }

    void onMapLoaded();

    void updatePadding(HomeSection oldSection, HomeSection newSection);

    void setMarkersVisible(boolean visible);

    void setLocationEnabled(boolean granted);

    void setRefreshing(boolean refreshing);

    /**
     * This takes a LiveData rather than a single boolean, so later loading changes reach the
     * implementer through observation, not through repeated calls.
     */
    void observeLoadingState(LiveData<Boolean> isLoading);

    void showMarkerDetails(MapMarkerVo marker);

    void clearMap();

    void addPaddingMap(HomeSection filterSection);

    void centerOnRedirect(FilterType filterType, LatLng latLng, Float mapZoom);

    void showFavoriteParkings(List<FavoriteParkingVo> favoriteParkingVoList);

    void showClusterMarkers(List<? extends Pair<Float, ? extends Object>> favoritePlaceVoList);

    void showFavoritePlaces(List<FavoritePlaceVo> favoritePlaceVoList);

    void showFavoriteSchedules(List<FavoriteScheduleVo> favoriteScheduleVoList);

    void showSchedulePassages(Map<FavoriteScheduleVo, PassageWithLineVo> schedulePassages);

    boolean isMapReady();

    void showAroundMeDetails(Pair<Float, ? extends AroundMeDetails> details);

    void clearSearchResults();

    void moveCameraToBounds(LatLngBounds bounds);

    void removeClickedMarker(boolean animated);

    void selectMarker(Marker clusterMarker, boolean animate, boolean center, boolean highlight);

    void showLineRoutes(Map<String, ? extends List<PassageWithLineVo>> routes);

    void showRouteOverlays(Map<String, ? extends List<PassageWithLineVo>> routes);

    void showNavigationResult(Function0<Unit> event);

    void setDetailsVisible(boolean visible);

    void clearFilter();
}
