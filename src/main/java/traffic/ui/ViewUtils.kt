/*
 * Extension and top-level helpers for Android views, covering visibility, animated collapse and
 * expand, fades, bottom sheets, bottom navigation, map styling, text formatting and link handling.
 * Most helpers act directly on the receiver and keep no state between calls. setupBottomNav routes
 * every tab tap through onBottomNavItemSelected for analytics and favourite-edit handling before
 * NavigationUI navigates. The trailing aliases and the ViewUtils object only forward to these
 * functions under other names.
 */
package traffic.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import analytics.AnalyticsManager
import analytics.TrackingEvent

import app.R
import app.filter.LeaveFavoriteEditEvent

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.greenrobot.eventbus.EventBus

import java.util.Locale

/**
 * The name is lowercased with English rules before lookup. getIdentifier returns 0 when no raw
 * resource matches, and a detached fragment passes a null package.
 */
fun Fragment.getRawResourceId(name: String): Int =
    resources.getIdentifier(name.lowercase(Locale.ENGLISH), "raw", activity?.packageName)

fun Fragment.applyMapStyle(googleMap: GoogleMap) {
    // Skipped while the fragment has no context, so requireContext cannot throw.
    if (context != null) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), getRawResourceId("map_style")))
    }
}

fun View.collapse(onEnd: (() -> Unit)?) {
    // Shrinks linearly from the current measured height to zero over 250 ms. On the last frame the
    // view becomes GONE instead of taking height 0, and onEnd then runs from the listener.
    // Example: 200 px at interpolatedTime 0.25 gives 200 - 50 = 150.
    val initialHeight = measuredHeight

    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                this@collapse.visibility = View.GONE
            } else {
                this@collapse.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                this@collapse.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }

    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // NOP
        }

        override fun onAnimationRepeat(animation: Animation?) {
            // NOP
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }
    })

    anim.duration = 250L

    startAnimation(anim)
}

fun View.expand() {
    // Measures with the parent's exact width and unbounded height to learn the natural height;
    // without a View parent the width is unspecified too.
    val widthSpec = (parent as? View)?.let { View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY) }
        ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val initialHeight = measuredHeight

    layoutParams.height = 0
    visibility = View.VISIBLE

    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
            // The final frame switches to WRAP_CONTENT so later content changes can resize the
            // view. Earlier frames use a fraction of the measured height, for example 0.5 of 300
            // px gives 150.
            this@expand.layoutParams.height = if (interpolatedTime == 1f) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (initialHeight * interpolatedTime).toInt()
            }
            this@expand.requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }

    anim.duration = 250L
    startAnimation(anim)
}

fun getTintedDrawable(context: Context, drawable: Int, color: Int): Drawable? {
    // Returns null when the drawable can't be loaded; otherwise the tint from the colour resource
    // is set on it.
    return ContextCompat.getDrawable(context, drawable)?.also {
        DrawableCompat.setTint(it, ContextCompat.getColor(context, color))
    }
}

/**
 * Lowercases everything, then capitalizes each space-separated word: "HELLO  wORLD" becomes "Hello
 * World". Repeated spaces yield empty words, which pass through unchanged, so the spacing is kept.
 */
fun String.capitalizeWords(): String =
    lowercase(Locale.ROOT).split(' ').joinToString(" ", transform = CapitalizeFirstLetter)

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showCollapsedBottomSheet() {
    show()
    // BottomSheetBehavior.from throws if the view has no bottom-sheet behavior, so the
    // bottom-sheet helpers need a view that carries one.
    BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_COLLAPSED)
}

/**
 * Shrinks the bar to just its bottom padding, and assigning layoutParams back triggers a relayout;
 * setWrapContentHeight restores the natural height.
 */
fun BottomNavigationView.collapseToPaddingBottom() {
    val params = layoutParams
    params.height = paddingBottom
    layoutParams = params
}

fun BottomNavigationView.setWrapContentHeight() {
    val params = layoutParams
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = params
}

/**
 * Uses truncating integer math: at 480 dpi over the default 160, 10 dp gives 4800 / 160 = 30 px.
 * At 240 dpi, 3 dp gives 720 / 160 = 4.
 */
fun Context.dpToPx(dp: Int): Int =
    (dp * resources.displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT

fun View.setSelectableBackground() {
    val outValue = TypedValue()
    // Resolves the theme attribute (following references) to a resource id and sets it as the
    // background, giving the theme's pressed feedback.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.fadeIn(duration: Long = 500) {
    animate().setDuration(duration).alpha(1f).start()
}

fun View.fadeOut(duration: Long = 500) {
    animate().setDuration(duration).alpha(0f).start()
}

fun View.addTopMargin(dp: Int) {
    // Views whose layout params have no margins are left untouched; otherwise the value is added
    // to the top margin and the other three margins are kept.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(
            (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + dp,
            (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
        layoutParams = marginLayoutParams
        invalidate()
    }
}

fun setupBottomNav(
    bottomNavigationView: BottomNavigationView,
    navController: NavController,
) {
    // Order matters: setupWithNavController installs its own item listener, and the call below
    // replaces it so each tap goes through onBottomNavItemSelected.
    bottomNavigationView.setupWithNavController(navController)

    bottomNavigationView.setOnItemSelectedListener { onBottomNavItemSelected(navController, it) }
}

fun View.showBottomSheet(state: Int) {
    show()
    BottomSheetBehavior.from(this).setState(state)
}

fun View.hideBottomSheet() {
    hide()
    BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_COLLAPSED)
}

fun bindDistance(distance: Float, textView: TextView, visible: Boolean) {
    textView.visibility = if (visible) View.VISIBLE else View.GONE

    // Values above 1000 are truncated to whole kilometres, so 1500 shows "1km" while 1000 shows
    // "1000m". Metres are truncated too, so 999.9 shows "999m".
    textView.text = if (distance > 1000) {
        "${(distance / 1000).toInt()}km"
    } else {
        "${distance.toInt()}m"
    }
}

fun TextView.setLinkClickListener(onLinkClick: ((String) -> Unit)?) {
    val spannableString: SpannableStringBuilder = SpannableStringBuilder.valueOf(text)

    // Each URLSpan is replaced by a ClickableSpan over the same range that passes its URL to
    // onLinkClick. The original span is removed so its default click no longer fires, and with a
    // null callback the link does nothing.
    for (span in spannableString.getSpans(0, spannableString.length, URLSpan::class.java)) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick?.invoke(span.url)
                }
            },
            spannableString.getSpanStart(span),
            spannableString.getSpanEnd(span),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.removeSpan(span)
    }

    text = spannableString
    // LinkMovementMethod dispatches taps to the clickable spans; without it they are ignored.
    movementMethod = LinkMovementMethod.getInstance()
}

private fun onBottomNavItemSelected(navController: NavController, item: MenuItem): Boolean {
    // Taps on these four tabs are tracked first, even when a branch below then rejects them.
    when (item.itemId) {
        R.id.favorite -> AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("tabbar", "favori_item")
        )
        R.id.schedules -> AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("tabbar", "horaires_item")
        )
        R.id.itineraries -> AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("tabbar", "itineraires_item")
        )
        R.id.trafficMain -> AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("tabbar", "trafic_item")
        )
    }

    when {
        // Returning false leaves the tab unselected and skips navigation. Favorite while editing a
        // favorite only posts LeaveFavoriteEditEvent, and schedules on the stop search screen is
        // ignored. Any other tab while editing posts the event and still navigates.
        item.itemId == R.id.favorite && navController.currentDestination?.id == R.id.addEditUpdateFavorite -> {
            EventBus.getDefault().post(LeaveFavoriteEditEvent())
            return false
        }
        item.itemId == R.id.schedules && navController.currentDestination?.id == R.id.stopSearch -> {
            // Ignore the tab while the stop search screen is shown
            return false
        }
        item.itemId != R.id.favorite && navController.currentDestination?.id == R.id.addEditUpdateFavorite -> {
            EventBus.getDefault().post(LeaveFavoriteEditEvent())
        }
    }

    return NavigationUI.onNavDestinationSelected(item, navController)
}

fun hideImage(imageView: ImageView) {
    imageView.hide()
}

fun showAnimatedIcon(imageView: ImageView) {
    imageView.show()
    imageView.startFrameAnimation()
}

fun ImageView.startFrameAnimation() {
    // callback = this lets frames invalidate this view, and setVisible(true, true) restarts at the
    // first frame. If the background isn't an AnimationDrawable, nothing animates.
    setBackgroundResource(R.drawable.frame_animation)
    val frameAnimation = background as? AnimationDrawable

    frameAnimation?.callback = this
    frameAnimation?.setVisible(true, true)
    frameAnimation?.start()
}

/**
 * These three only set the selectable background, which replaces any frame-animation background
 * set by startFrameAnimation.
 */
fun View.applyRipple() = setSelectableBackground()
fun View.refresh() = setSelectableBackground()
fun View.stopAnimation() = setSelectableBackground()
fun View.visible() = show()
fun View.gone() = hide()
fun View.invisible() = makeInvisible()
fun ImageView.showIcon() = showAnimatedIcon(this)
fun ImageView.hideIcon() = hideImage(this)
fun ImageView.startAnimation() = startFrameAnimation()
fun Int.toColorFilter() = ColorUtils.toColorFilter(this)
fun Int.colorFilter() = ColorUtils.toColorFilter(this)
fun setupMapDefaults(fragment: Fragment, googleMap: GoogleMap) = fragment.applyMapStyle(googleMap)

/**
 * The functions of this file under the names that Kotlin callers give them as `ViewUtils.name(...)`.
 */
object ViewUtils {
    /** View types of the itinerary home list. */
    const val ITI_TYPE_ITINERARY = 0
    const val ITI_TYPE_ADD_FAVORITE = 1
    const val ITI_TYPE_EMPTY = 2
    const val ITI_TYPE_HISTORY = 3

    fun show(view: View) = view.show()
    fun visible(view: View) = view.show()
    fun showView(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun hideView(view: View) = view.hide()
    fun invisible(view: View) = view.makeInvisible()
    fun makeInvisible(view: View) = view.makeInvisible()
    // showEndLine makes the view INVISIBLE, so it keeps its layout space, unlike hide, which uses
    // GONE.
    fun showEndLine(view: View) = view.makeInvisible()
    fun collapse(view: View, onEnd: (() -> Unit)?) = view.collapse(onEnd)
    fun expand(view: View) = view.expand()
    fun fadeIn(view: View) = view.fadeIn()
    fun dpToPx(context: Context, dp: Int) = context.dpToPx(dp)
    fun getTintedDrawable(context: Context, drawable: Int, color: Int) = traffic.ui.getTintedDrawable(context, drawable, color)
    fun tintedDrawable(context: Context, drawable: Int, color: Int) = traffic.ui.getTintedDrawable(context, drawable, color)
    fun formatName(name: String) = name.capitalizeWords()
    fun bindDistance(distance: Float, textView: TextView, visible: Boolean) = traffic.ui.bindDistance(distance, textView, visible)
    fun showDistance(distance: Float, textView: TextView, visible: Boolean) = traffic.ui.bindDistance(distance, textView, visible)
    // These four show the image and start its frame animation; stopBlink and stopViewBlinking set
    // it to GONE.
    fun setRealTime(imageView: ImageView) = showAnimatedIcon(imageView)
    fun showWave(imageView: ImageView) = showAnimatedIcon(imageView)
    fun startBlink(imageView: ImageView) = showAnimatedIcon(imageView)
    fun startViewBlinking(imageView: ImageView) = showAnimatedIcon(imageView)
    fun stopBlink(imageView: ImageView) = hideImage(imageView)
    fun stopViewBlinking(imageView: ImageView) = hideImage(imageView)
    fun setupMap(fragment: Fragment, googleMap: GoogleMap) = fragment.applyMapStyle(googleMap)
    fun bindMap(fragment: Fragment, googleMap: GoogleMap) = fragment.applyMapStyle(googleMap)
    fun configureMap(fragment: Fragment, googleMap: GoogleMap) = fragment.applyMapStyle(googleMap)
    fun setupLayout(view: View) = view.setSelectableBackground()
    fun updateLayout(view: View) = view.setSelectableBackground()
    fun refreshLayout(view: View) = view.setSelectableBackground()
    fun applyDefaults(view: View) = view.setSelectableBackground()
    fun setUpIcon(view: View) = view.setSelectableBackground()
    fun applyLinkStyle(textView: TextView) = textView.underline()
}
