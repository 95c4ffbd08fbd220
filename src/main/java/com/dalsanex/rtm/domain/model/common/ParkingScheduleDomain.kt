/*
 * Declares no members; it places parking schedules under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common

interface ParkingScheduleDomain : ObjDomain
