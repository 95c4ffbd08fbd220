/*
 * Declares an empty class whose only member is an unnamed companion object.
 */
package support.util

class CompanionHolder {
    companion object
}
