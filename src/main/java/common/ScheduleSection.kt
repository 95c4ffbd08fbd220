package common

/**
 * The networks of the schedule home, in their default order. The key is the network's name in
 * lowercase, as the schedule order kept in preferences holds it.
 */
enum class ScheduleSection(val key: String) {
    RTM("rtm"),
    MARCOULINE("marcouline"),
    AGGLO("lignes agglo"),
    COTE_BLEUE("côte bleue"),
    LECAR("lecar")
}
