package googlemaps

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zze
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.ln
import kotlin.math.pow

/*
 * A plain stand-in for Google Maps, whose renderer needs Play services that Robolectric lacks: the map fragment shows an
 * empty frame and reports ready with a GoogleMap over a proxy of its delegate that draws nothing and keeps what the app adds (markers,
 * polylines, circles...), the camera it is moved to (a 512-unit square view), the listeners it sets, which it calls as
 * a map does (camera idle after each move, map loaded), and marker icons made from bitmaps. The shadows are registered
 * for every test in robolectric.properties; a test reaches a fragment's map through [StandInMap.of].
 */

/** Hands each map fragment's callbacks its stand-in map, once the fragment is added, as the map does once ready. */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @RealObject private lateinit var fragment: SupportMapFragment
    val map = StandInMap()

    /** The map's view: an empty frame where the device renders the map. */
    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = map.post { if (fragment.isAdded) callback.onMapReady(map.googleMap) }
}

@Implements(com.google.android.gms.maps.model.BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        /** The factory's delegate: each icon wraps what it was made from (a bitmap, a resource, a hue...). */
        @JvmStatic @Implementation
        fun zzg(): zze = proxy(zze::class.java) { _, args -> wrap(args.singleOrNull()) }
    }
}

@Implements(com.google.android.gms.maps.CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        /** The factory's delegate: each update is the change it makes to the camera. */
        @JvmStatic @Implementation
        fun zzc(): ICameraUpdateFactoryDelegate = proxy(ICameraUpdateFactoryDelegate::class.java) { m, a ->
            val change: (CameraPosition) -> CameraPosition = { c ->
                when (m.name) {
                    "newCameraPosition" -> a[0] as CameraPosition
                    "newLatLng" -> CameraPosition(a[0] as LatLng, c.zoom, c.tilt, c.bearing)
                    "newLatLngZoom" -> CameraPosition(a[0] as LatLng, a[1] as Float, c.tilt, c.bearing)
                    "newLatLngBounds", "newLatLngBoundsWithSize" -> (a[0] as LatLngBounds).let {
                        val span = maxOf(it.northeast.latitude - it.southwest.latitude, it.northeast.longitude - it.southwest.longitude, 1e-6)
                        CameraPosition(it.center, minOf(21.0, ln(720 / span) / ln(2.0)).toFloat(), c.tilt, c.bearing)
                    }
                    "zoomIn", "zoomOut", "zoomTo", "zoomBy", "zoomByWithFocus" -> CameraPosition(c.target, when (m.name) {
                        "zoomIn" -> c.zoom + 1; "zoomOut" -> c.zoom - 1; "zoomTo" -> a[0] as Float; else -> c.zoom + a[0] as Float
                    }, c.tilt, c.bearing)
                    else -> c
                }
            }
            ObjectWrapper.wrap(change)
        }
    }
}

/** One marker, polyline or other shape the app added: its options' values, then what it set since. */
class Drawn(val kind: String, val props: MutableMap<String, Any?>) {
    var removed = false
    val position get() = props["Position"] as LatLng?
    val title get() = props["Title"] as String?
    val visible get() = props["Visible"] == true
    val tag get() = props["Tag"]
    @Suppress("UNCHECKED_CAST") val points get() = props["Points"] as List<LatLng>?
    lateinit var delegate: Any
}

class StandInMap {
    private val main = Handler(Looper.getMainLooper())
    private val listeners = HashMap<String, Pair<Class<*>, Any>>()
    private val props = HashMap<String, Any?>()
    val drawn = mutableListOf<Drawn>()
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    val googleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java, ::answer))
    val markers get() = drawn.filter { it.kind == "Marker" && !it.removed }
    val polylines get() = drawn.filter { it.kind == "Polyline" && !it.removed }
    /** The padding last set (left, top, right, bottom), if any. */
    val padding get() = props["Padding"]

    /** Taps [marker] as the user does: the map's marker-click listener gets it. */
    fun tap(marker: Drawn) = fire("OnMarkerClickListener", marker.delegate)

    /** Drags the map to [target] as the user does: the camera starts moving by a gesture, then moves there. */
    fun drag(target: LatLng) {
        fire("OnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(target))
    }

    /** The part of the world in view: the camera's target amid a square whose side halves at each zoom step. */
    fun visibleBounds(): LatLngBounds {
        val half = 360 / 2.0.pow(camera.zoom.toDouble())
        val t = camera.target
        return LatLngBounds(LatLng(maxOf(-89.0, t.latitude - half), t.longitude - half), LatLng(minOf(89.0, t.latitude + half), t.longitude + half))
    }

    fun post(run: () -> Unit) { main.post(run) }

    private fun fire(listener: String, vararg args: Any?): Any? = listeners[listener]?.let { (type, l) ->
        type.methods.first { it.name != "asBinder" }.invoke(l, *args)
    }

    private fun answer(m: Method, a: Array<Any?>): Any? = when {
        m.name.startsWith("add") -> Drawn(m.name.removePrefix("add"), options(a[0]!!)).also { d ->
            d.delegate = proxy(m.returnType) { s, sa -> shape(d, s, sa) }
            drawn += d
        }.delegate
        m.name == "clear" -> drawn.forEach { it.removed = true }
        m.name.contains("Camera") && a.firstOrNull() is IObjectWrapper -> {
            @Suppress("UNCHECKED_CAST")
            camera = (ObjectWrapper.unwrap<Any>(a[0] as IObjectWrapper) as (CameraPosition) -> CameraPosition)(camera)
            (a.lastOrNull() as? com.google.android.gms.maps.internal.zzc)?.onFinish()
            post { fire("OnCameraMoveListener"); fire("OnCameraIdleListener") }
        }
        m.name == "getCameraPosition" -> camera
        m.name == "getMaxZoomLevel" -> 21f
        m.name == "getMinZoomLevel" -> 2f
        m.name == "getProjection" -> proxy(IProjectionDelegate::class.java) { pm, pa -> projection(pm, pa) }
        m.name == "setOnMapLoadedCallback" -> {
            listeners.remove("OnMapLoadedCallback")
            if (a[0] != null) {
                listeners["OnMapLoadedCallback"] = m.parameterTypes[0] to a[0]!!
                post { fire("OnMapLoadedCallback") }
            }
            null
        }
        m.name.startsWith("setOn") -> {
            listeners.remove(m.name.removePrefix("set"))
            a[0]?.let { listeners[m.name.removePrefix("set")] = m.parameterTypes[0] to it }
        }
        m.name.startsWith("get") && m.returnType.isInterface -> props.getOrPut(m.name) {
            HashMap<String, Any?>().let { p -> proxy(m.returnType) { bm, ba -> bean(p, bm.name, ba) } }
        }
        else -> bean(props, m.name, a)
    }

    private fun projection(m: Method, a: Array<Any?>): Any? {
        val b = visibleBounds()
        val scale = 512 / (b.northeast.longitude - b.southwest.longitude)
        return when (m.name) {
            "getVisibleRegion" -> VisibleRegion(b.southwest, LatLng(b.southwest.latitude, b.northeast.longitude),
                LatLng(b.northeast.latitude, b.southwest.longitude), b.northeast, b)
            "toScreenLocation" -> (a[0] as LatLng).let {
                ObjectWrapper.wrap(Point(((it.longitude - b.southwest.longitude) * scale).toInt(), ((b.northeast.latitude - it.latitude) * scale).toInt()))
            }
            "fromScreenLocation" -> ObjectWrapper.unwrap<Point>(a[0] as IObjectWrapper).let {
                LatLng(b.northeast.latitude - it.y / scale, b.southwest.longitude + it.x / scale)
            }
            else -> null
        }
    }

    private fun shape(d: Drawn, m: Method, a: Array<Any?>): Any? = when {
        m.name == "remove" -> { d.removed = true; null }
        m.name == "getId" -> "${d.kind}${drawn.indexOf(d)}"
        m.parameterTypes.singleOrNull() == m.declaringClass -> a[0] === d.delegate
        m.name.startsWith("zz") && m.returnType == Int::class.java -> System.identityHashCode(d)
        // a marker's icon, a shape's tag, each wrapped
        m.name.startsWith("zz") && a.singleOrNull() is IObjectWrapper -> {
            if (d.kind == "Marker" && m.name == "zzg") d.props["Icon"] = BitmapDescriptor(a[0] as IObjectWrapper)
            else d.props["Tag"] = ObjectWrapper.unwrap<Any>(a[0] as IObjectWrapper)
        }
        m.name.startsWith("zz") && m.returnType == IObjectWrapper::class.java -> wrap(d.props["Tag"])
        else -> bean(d.props, m.name, a)
    }

    /** The values an options object holds (position, title, icon, points, visible...) by their getters' names. */
    private fun options(o: Any) = o.javaClass.methods.filter { it.declaringClass == o.javaClass && it.parameterCount == 0 && it.name.matches(Regex("(get|is)[A-Z].*")) }
        .associateTo(HashMap()) { it.name.removePrefix("get").removePrefix("is") to it.invoke(o) }

    private fun bean(props: MutableMap<String, Any?>, name: String, a: Array<Any?>): Any? = when {
        name.startsWith("set") -> { props[name.removePrefix("set")] = if (a.size == 1) a[0] else a.toList(); null }
        name.startsWith("get") -> props[name.removePrefix("get")]
        name.startsWith("is") -> props[name.removePrefix("is")]
        else -> null
    }

    companion object {
        /** The stand-in map of [fragment]. */
        fun of(fragment: SupportMapFragment): StandInMap = Shadow.extract<ShadowSupportMapFragment>(fragment).map
    }
}

/** Wraps [o], null among others (the library's own wrap is declared to take no null). */
private fun wrap(o: Any?) = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, o) as IObjectWrapper

/** An implementation of [type] answering each call through [answer], with a primitive's zero where it gives nothing. */
private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
        val a = args ?: emptyArray()
        when (m.name) {
            "equals" -> self === a[0]
            "hashCode" -> System.identityHashCode(self)
            "toString" -> "${type.simpleName} stand-in"
            "asBinder" -> null
            else -> answer(m, a) ?: when (m.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Float::class.javaPrimitiveType -> 0f
                Double::class.javaPrimitiveType -> 0.0
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
    })
