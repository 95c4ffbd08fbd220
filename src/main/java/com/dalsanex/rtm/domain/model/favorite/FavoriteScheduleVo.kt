/*
 * Holds a favorite for a scheduled line stop: it passes the five base favorite fields up to
 * FavoriteVo and adds line, network point, direction and display details, with comLieu empty
 * unless given.
 */
package com.dalsanex.rtm.domain.model.favorite

data class FavoriteScheduleVo(
    override val date: String,
    override val type: String,
    override val value: String,
    override var order: Long,
    override val favoriteType: FavoriteType,
    val ptNetworkRef: String,
    val networkPointName: String,
    val direction: Int,
    val concatId: String,
    val lineRef: String,
    val lineName: String,
    val lineNetwork: String,
    val color: String,
    val terminus: String,
    val wheelChairAccess: Boolean,
    val isSubsidiary: Boolean,
    val comLieu: String = ""
) : FavoriteVo(date, type, value, order, favoriteType)
