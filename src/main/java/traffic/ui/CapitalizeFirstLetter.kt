/*
 * Uppercases a word's first character with root-locale rules, keeps the rest, and returns empty
 * words unchanged.
 */
package traffic.ui

import java.util.Locale

internal object CapitalizeFirstLetter : (String) -> CharSequence {
    override fun invoke(word: String) =
        if (word.isNotEmpty())
            word[0].toString().uppercase(Locale.ROOT) + word.substring(1)
        else
            word
}
