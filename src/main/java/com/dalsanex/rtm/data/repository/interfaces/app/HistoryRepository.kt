package com.dalsanex.rtm.data.repository.interfaces.app

import app.db.HistoryDb

/** The user's history (searched places, stops, lines, trips), each a value under its type (served by app.store.SettingsStore). */
interface HistoryRepository {
    fun addHistory(value: String, type: String)
    fun deleteHistory(type: String, value: String)
    fun findHistory(value: String, type: String): HistoryDb?
    fun getHistory(type: String): List<HistoryDb>
}
