package com.dalsanex.rtm.domain_android.model.bicycle_shelters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.dalsanex.rtm.domain_android.model.common.BikeShelterDomain

/**
 * Parcelize writes exactly these constructor properties; only the coordinates are numbers, while
 * capacite and ordre stay strings.
 */
@Parcelize
open class BicycleSheltersVo(
    val adresse: String,
    val capacite: String,
    val codeArretsProx: String,
    val correspondances: String,
    val dateheure: String,
    val description: String,
    val id: String,
    val latitude: Double,
    val lieu: String,
    val longitude: Double,
    val nom: String,
    val ordre: String,
    val resume: String,
    val rev: String,
    val mTitle: String,
    val subtitle: String
): Parcelable, BikeShelterDomain
