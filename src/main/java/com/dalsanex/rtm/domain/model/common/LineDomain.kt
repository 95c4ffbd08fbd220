/*
 * A line as a domain object; only terminus1 and terminus2 can be reassigned.
 */
package com.dalsanex.rtm.domain.model.common

interface LineDomain : ObjDomain {
    val ref: String
    val commercialLineName: String
    val color: String?
    val type: Int
    val operator: String
    val graphs: String?
    var terminus1: String?
    var terminus2: String?
    val numLine: String?
    val isSubsidiary: Boolean
}
