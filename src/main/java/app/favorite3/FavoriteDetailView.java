/*
 * View contract, on top of BaseView, that receives the three kinds of favorites to display:
 * parkings, places and schedules, each as a list.
 */
package app.favorite3;

import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo;
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo;

import java.util.List;

import traffic.ui.BaseView;

public interface FavoriteDetailView extends BaseView {
    void showParkings(List<FavoriteParkingVo> parkings);

    void showPlaces(List<FavoritePlaceVo> places);

    void showSchedules(List<FavoriteScheduleVo> schedules);
}
