package datasource

/**
 * A remote source of the stops of a line that ScheduleRepositoryImpl keeps beside its local one;
 * every lookup of the repository is answered from the transport database, so nothing is asked of it.
 */
class ScheduleDetailRemoteDataSource
