/*
 * Takes the database from AppDatabaseManager.INSTANCE on construction and keeps the LocalStore
 * that its getQueries() returns.
 */
package app.di4;

import app.data.BikeDatabase;
import app.data.LocalStore;
import app.database3.AppDatabaseManager;

public final class SourceHolder {
    private final BikeDatabase database = AppDatabaseManager.INSTANCE.getDatabaseApp();
    private final LocalStore store = database.getQueries();

    public SourceHolder() {
    }
}
