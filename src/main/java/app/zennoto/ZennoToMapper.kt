package app.zennoto

import logging.Logger
import app.mapping.AbstractConverter
import app.model.BikeShelter
import app.db.entity.BikeShelterDb
import com.dalsanex.rtm.data.provider.network.model.rtm.bikeshelter.BikeShelterWs
import com.dalsanex.rtm.domain_android.model.bicycle_shelters.BicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.common.BikeShelterDomain
import kotlin.reflect.KClass

class ZennoToMapper() : AbstractConverter<BikeShelter, BikeShelterDomain, BikeShelterWs, BikeShelterDb, BicycleSheltersVo>() {

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // The KClass check uses ==, so it matches only that exact class. Asking for a supertype
        // does not pick this branch. The final cast to ReturnType is unchecked.
        return (if(obj is BikeShelterDb  && returnType == BicycleSheltersVo::class) {
            toDomain(obj)
        } else if(obj is BicycleSheltersVo && returnType == BikeShelterDb::class) {
            toBikeShelter(obj)
        } else {
            Logger.log("Not implemented")
            TODO()
        }) as ReturnType
    }

    // DB ENTRY TO DOMAIN
    fun toDomain(entry: BikeShelterDb): BikeShelterDomain {
        // Most fields keep their names. Some are renamed: idBikeShelter to id, correspondance to
        // correspondances, desc to description, titre to mTitle and soustitre to subtitle.
        return BicycleSheltersVo(
            id = entry.idBikeShelter,
            adresse = entry.adresse,
            capacite = entry.capacite,
            codeArretsProx = entry.codeArretsProx,
            correspondances = entry.correspondance,
            dateheure = entry.dateheure,
            description = entry.desc,
            latitude = entry.latitude,
            lieu = entry.lieu,
            longitude = entry.longitude,
            nom = entry.nom,
            ordre = entry.ordre,
            resume = entry.resume,
            rev = entry.rev,
            mTitle = entry.titre,
            subtitle = entry.soustitre
        )
    }

    fun toBikeShelter(entry: BicycleSheltersVo): BikeShelter {
        Logger.log("Not implemented")
        TODO()
    }

}
