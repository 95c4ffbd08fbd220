/*
 * Exposes the commerce rows from the transit database, building each one into a SellerDb through a
 * 13-column mapping.
 */
package transit

import app.database3.AppDatabaseManager
import app.db.entity.SellerDb
import app.transit.Database
import app.transit.QueryDao

class CommerceRepository {
    /**
     * Evaluated on every access, so each query runs against whichever database is current at that
     * moment.
     */
    private val database: Database
        get() {
            // The override database takes precedence when one is set
            return AppDatabaseManager.overrideRtmDatabase ?: AppDatabaseManager.rtmDatabase
        }

    private val dao: QueryDao
        get() = database.queries

    /**
     * Each read of this property runs the query again, because nothing is cached.
     */
    val commerces: List<Any>
        get() = dao.queryTripsAll({ thirdPartyCode: String?, typeCommerce: String, adresse: String, postalCode: Long, ville: String, latitude: Double, longitude: Double, produitsDispo: String, availableProduct2: String?, availableProduct3: String?, availableProduct4: String?, availableProduct5: String?, availableProduct6: String? ->
            SellerDb(
                thirdPartyCode, typeCommerce, adresse, postalCode, ville, latitude, longitude, produitsDispo,
                availableProduct2, availableProduct3, availableProduct4, availableProduct5, availableProduct6)
        }).executeAsList()
}
