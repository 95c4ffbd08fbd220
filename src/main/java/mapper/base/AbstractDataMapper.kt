/*
 * Defines the base for mappers between layer models. Subclasses supply the single-object convert,
 * and the base class maps lists with it and offers a stub that rejects unsupported directions.
 */
package mapper.base

import logging.Logger

abstract class AbstractDataMapper<DataType, DomainType,
        WebServiceType, DataBaseType,
        ViewObjectType> {

    abstract fun <ReturnType> convert(
        `object`: Any,
        returnType: Class<ReturnType>
    ): ReturnType

    /**
     * Keeps input order; an empty list gives an empty result. The first exception from convert
     * aborts the whole list.
     */
    fun <ReturnType> convertAll(obj: List<Any>, returnType: Class<ReturnType>): List<ReturnType> {
        val result = arrayListOf<ReturnType>()
        for (`object` in obj) {
            result.add(convert(`object`, returnType))
        }
        return result
    }

    /**
     * Logs, then always throws NotImplementedError, so it never returns a DataType.
     */
    protected open fun notImplemented(entry: ViewObjectType): DataType {
        Logger.log("Not implemented")
        throw NotImplementedError()
    }

}
