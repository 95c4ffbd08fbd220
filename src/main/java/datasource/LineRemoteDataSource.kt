package datasource

/**
 * The remote source of the lines that LineRepositoryImpl keeps beside its local one; every lookup of
 * the repository is answered from the transport database, so nothing is asked of it.
 */
class LineRemoteDataSource
