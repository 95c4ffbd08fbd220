/*
 * Sorts FavoriteVo items ascending by order through compareValues; GetFavoriteSchedulesUseCase
 * uses it before building schedules.
 */
package app.favorite2

import com.dalsanex.rtm.domain.model.favorite.FavoriteVo

class FavoriteOrderComparator : Comparator<FavoriteVo> {

    override fun compare(leftFavorite: FavoriteVo, rightFavorite: FavoriteVo): Int {

        return compareValues(leftFavorite.order, rightFavorite.order)
    }
}
