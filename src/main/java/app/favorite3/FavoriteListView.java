/*
 * Contract for reacting to changes in the favorites list: a reordered list, or the removal of one
 * favorite.
 */
package app.favorite3;

import com.dalsanex.rtm.domain.model.favorite.FavoriteVo;

import java.util.ArrayList;

import traffic.ui.BaseActivityUtils;

public interface FavoriteListView extends BaseActivityUtils {
    void onFavoritesOrderChanged(ArrayList<FavoriteVo> favorites);

    void onFavoriteRemove(FavoriteVo fav);
}
