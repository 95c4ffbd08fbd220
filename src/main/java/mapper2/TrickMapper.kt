/*
 * Converts trick records from two sources, the web model TrickWs and the local TrickEntry, into
 * TrickVo. A single generic convert call dispatches on the input object's type and the requested
 * result class. Each mapper reads the fields, rejects a missing required field with
 * AppError.MissingEntryException, and resolves the category through CaltaNix.getCaltaNixFromValue.
 * Any unsupported pair of input and target type is logged and ends in NotImplementedError.
 */
package mapper2

import app.events.EventRelay
import app.mapping.AbstractConverter
import com.dalsanex.rtm.data.provider.network.model.hcnx.tricks.TrickWs
import com.dalsanex.rtm.domain_android.model.common.TrickDomain
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import app.error.AppError
import logging.Logger
import model.TrickItem as TrickEntry
import kotlin.reflect.KClass

class TrickMapper : AbstractConverter<EventRelay, TrickDomain, TrickWs, TrickEntry, TrickVo>() {
    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        return when {
            obj is TrickWs && returnType == TrickVo::class -> mapWs(obj as TrickWs) as ReturnType
            obj is TrickEntry && returnType == TrickVo::class -> mapEntry(obj as TrickEntry) as ReturnType
            else -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
        }
    }

    /**
     * Here description is optional and defaults to "", while title, urlImage, category and
     * appVersion must all be present.
     */
    fun mapEntry(entry: TrickEntry): TrickDomain {
        val id : Long = entry.id
        val title : String = entry.title ?: throw AppError.MissingEntryException()
        val description : String = entry.description ?: ""
        val urlImage : String = entry.urlImage ?: throw AppError.MissingEntryException()
        val appVersion : String
        val category: CaltaNix
        // The let body ends in an assignment, so it yields Unit and the elvis throw fires only
        // when category is null. appVersion is checked only after the category resolves, so an
        // unknown category value throws before appVersion is read.
        entry.category?.let {
            category = CaltaNix.getCaltaNixFromValue(it) ?: throw AppError.MissingEntryException()
            appVersion = entry.appVersion ?: throw AppError.MissingEntryException()
        } ?: throw AppError.MissingEntryException()
        return TrickVo(
            id = id,
            title = title,
            description_text = description,
            urlImage = urlImage,
            category = category,
            appVersion = appVersion
        )
    }

    /**
     * This mapper is stricter than mapEntry: the id and desc must also be non-null. A missing desc
     * throws here, whereas mapEntry would substitute "".
     */
    fun mapWs(entry: TrickWs): TrickDomain {
        val id : Long = entry.id?.toLong() ?: throw AppError.MissingEntryException()
        val title : String = entry.title ?: throw AppError.MissingEntryException()
        val description : String = entry.desc ?: throw AppError.MissingEntryException()
        val urlImage : String = entry.urlImage ?: throw AppError.MissingEntryException()
        val appVersion : String
        val category: CaltaNix
        entry.category?.let {
            category = CaltaNix.getCaltaNixFromValue(it) ?: throw AppError.MissingEntryException()
            appVersion = entry.appVersion ?: throw AppError.MissingEntryException()
        } ?: throw AppError.MissingEntryException()
        return TrickVo(
            id = id,
            title = title,
            description_text = description,
            urlImage = urlImage,
            category = category,
            appVersion = appVersion
        )
    }
}
