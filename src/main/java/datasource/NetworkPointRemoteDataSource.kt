package datasource

/**
 * The remote source of the stops that NetworkPointRepositoryImpl keeps beside its local one; every
 * lookup of the repository is answered from the transport database, so nothing is asked of it.
 */
class NetworkPointRemoteDataSource
