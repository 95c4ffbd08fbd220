/*
 * Lists saved locations by choosing a database on each call, preferring the manager's override
 * database when it is set and falling back to the regular one, then running the location query as
 * a list.
 */
package app.favorites2;

import app.database3.AppDatabaseManager;
import app.transit.Database;
import app.transit.Network;
import app.transit.QueryDao;
import java.util.List;

public final class FavoriteLister {

    private Database resolveSession() {
        AppDatabaseManager manager = AppDatabaseManager.INSTANCE;
        Database override = manager.getOverrideRtmDatabase();
        return override != null ? override : manager.getRtmDatabase();
    }

    private QueryDao resolveTrip() {
        return resolveSession().getQueries();
    }

    public final List<Network> getFavorites() {
        return resolveTrip().listLocations().executeAsList();
    }
}
