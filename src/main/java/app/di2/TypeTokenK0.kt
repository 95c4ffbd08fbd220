package app.di2

import ms.o_2
import places.FavoriteCache

/**
 * Has no body; only the FavoriteCache type argument sets it apart.
 */
class TypeTokenK0 : o_2<FavoriteCache>() {
}
