package model

/** A self-service bike station as its feed gives it (BikeWs). */
interface BicycleStationState : WsModel {
    val address: String?
    val availableBikes: Int?
    val bonus: Boolean?
    val name: String?

    /** True when the feed gave every field of the station. */
    fun isComplete(): Boolean
}
