package app.repository

/** The user's history, as the history use cases name it. */
typealias HistoryRepository = com.dalsanex.rtm.data.repository.interfaces.app.HistoryRepository
