/*
 * Base for converters over five type parameters, where subclasses must override `convert`, because
 * the default logs "Not implemented" and throws `NotImplementedError`.
 */
package app.mapping

import logging.Logger
import kotlin.reflect.KClass

abstract class AbstractConverter<	DataType,
	DomainType,
	WebServiceType,
	DataBaseType,
	ViewObjectType>
{
	// ==== Attributes =================================================================================================
	private val message = "Not implemented"

	// ==== Conversion functions =======================================================================================
	open fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>) : ReturnType
	{
		Logger.error(message)
		throw NotImplementedError()
	}

	fun <ReturnType : Any> convertAll(obj: List<Any>, returnType: KClass<ReturnType>): List<ReturnType> {
		// Converts in list order, and the first element that fails ends the whole call.
		return obj.map { convert(it, returnType) }
	}
}
