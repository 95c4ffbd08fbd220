/*
 * Builds the onboarding pages as styled text and hands them to the view. loadItems reads strings
 * and colours through the view's fragment context and wraps each string in a SpannableString. It
 * marks fixed character ranges with colour, background, bold or size spans, then stores the five
 * pages in items. The view's onItemsLoaded receives the stored list at the end of every call,
 * whether or not a new list was built.
 */
package onboarding

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import app.R
import app.util.getColorCompat
import traffic.ui.InterstitialPresenter

/**
 * The pages are kept in order: an intro of type 0 with img 0, three steps of type 1 that each have
 * their own drawable, and a closing step of type 2.
 */
internal class OnboardingPresenter(view: OnboardingView) : InterstitialPresenter<OnboardingView>(view), OnboardingContract {

    /**
     * Null until loadItems has run with a context; each successful load replaces the whole list
     * rather than editing it in place.
     */
    private var items: List<OnboardingItem>? = null

    override fun loadItems() {
        // The view is expected to be a fragment; without a context the items stay as they were
        (view as Fragment?)?.context?.let {
            // Every span offset below is a fixed index into the resolved string, so each string
            // must be at least as long as its largest end index, or setSpan throws. Ends are
            // exclusive, so 0, 15 covers indices 0 to 14.
            items = listOf(
                OnboardingItem(
                        title = SpannableString(it.getString(R.string.onboarding_intro_title)).apply {
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent))   , 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Index 15 falls between the two ranges and keeps the default styling;
                            // from 16 to the end, the text takes the text colour over an accent
                            // background.
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorText))     ,16, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(BackgroundColorSpan(getColorCompat(it, R.color.colorAccent))   ,16, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        text  = SpannableString(it.getString(R.string.onboarding_intro_text)).apply {
                            // Only the tail of the intro text, from index 96 on, is tinted, so
                            // this string must hold at least 96 characters.
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent))     ,96, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        img  = 0,
                        type = 0
                ),

                OnboardingItem(
                        title = SpannableString(it.getString(R.string.onboarding_step_1_title)).apply {
                            // Indices 9 to 20 are drawn in opaque white on an accent background;
                            // the later step titles reuse this highlight pattern at their own
                            // offsets.
                            setSpan(ForegroundColorSpan(0xFFFFFFFF.toInt())     , 9, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(BackgroundColorSpan(getColorCompat(it, R.color.colorAccent))   , 9, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 51, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        text  = SpannableString(it.getString(R.string.onboarding_step_1_text)).apply {
                            // Colour and bold share the range 4 to 25, so that part is both tinted
                            // and heavier.
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 4, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD)              , 4, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        img  = R.drawable.onboarding_step_1,
                        type = 1
                ),

                OnboardingItem(
                        title = SpannableString(it.getString(R.string.onboarding_step_2_title)).apply {
                            setSpan(ForegroundColorSpan(0xFFFFFFFF.toInt())     , 11, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(BackgroundColorSpan(getColorCompat(it, R.color.colorAccent))   , 11, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 28, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 41, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The size span starts at 48, exactly where the accent range ending at
                            // 48 stops, so indices 48 to 73 are drawn at 85 percent size without
                            // the accent colour.
                            setSpan(RelativeSizeSpan(0.85f)               , 48, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        text  = SpannableString(it.getString(R.string.onboarding_step_2_text)).apply {
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 48, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD)              , 48, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        img  = R.drawable.onboarding_step_2,
                        type = 1
                ),

                OnboardingItem(
                        title = SpannableString(it.getString(R.string.onboarding_step_3_title)).apply {
                            setSpan(ForegroundColorSpan(0xFFFFFFFF.toInt())     , 9, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(BackgroundColorSpan(getColorCompat(it, R.color.colorAccent))   , 9, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Everything from index 25 to the end is tinted, which covers the rest
                            // of the title after the highlight that ends at 21.
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 25, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 41, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        text  = SpannableString(it.getString(R.string.onboarding_step_3_text)),
                        img  = R.drawable.onboarding_step_3,
                        type = 1
                ),

                OnboardingItem(
                        title = SpannableString(it.getString(R.string.onboarding_step_4_title)).apply {
                            // Here the highlight comes after the tinted part: 0 to 37 is accent,
                            // index 38 is unstyled, and 39 to 50 is white on accent.
                            setSpan(ForegroundColorSpan(0xFFFFFFFF.toInt())     , 39, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(BackgroundColorSpan(getColorCompat(it, R.color.colorAccent))   , 39, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)),0, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        text  = SpannableString(it.getString(R.string.onboarding_step_4_text)).apply {
                            // The first 40 characters and everything from 75 on are tinted and
                            // bold, while indices 40 to 74 keep plain styling.
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 0, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD)              , 0, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(getColorCompat(it, R.color.colorAccent)), 75, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD)              , 75, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        img  = R.drawable.onboarding_step_4,
                        type = 2
                )
            )
        }
        // This runs outside the let, so without a context the view is still called: it gets null
        // on a first load, or the previously built list afterwards. The ?. call skips it when view
        // is null.
        view?.onItemsLoaded(items)
    }
}
