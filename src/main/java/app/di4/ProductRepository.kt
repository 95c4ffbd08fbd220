/*
 * Loads every price row as a PriceDb and returns the rows typed as List<Any>. It reads from the
 * database through the same current-or-open lookup the other repositories use.
 */
package app.di4

import app.database3.AppDatabaseManager
import app.transit.Database
import app.transit.QueryDao
import app.transit.db.PriceDb

class ProductRepository {
    private fun database(): Database = AppDatabaseManager.currentDatabase() ?: AppDatabaseManager.openDatabase()
    private fun dao(): QueryDao = database().queries
    
    fun getProducts() : List<Any>{
        return dao().queryAll { produits,operator,site,name,fare,label,description ->
            PriceDb(produits,operator,site,name,fare,label,description)

        }.executeAsList()
    }
}
