/*
 * Builds a GoogleMap whose delegate calls all land in one InvocationHandler, engine, which answers
 * by return type. stub wraps any interface in a proxy over engine, so calls that return an
 * interface get a further proxy. map registers the camera-update and bitmap-descriptor factories
 * first, then wraps the map delegate. Without those factories, CameraUpdateFactory and
 * BitmapDescriptorFactory calls made by the activity would fail.
 */
package valdevio.tiempo

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Google Play services' map engine does not run under Robolectric, so a SupportMapFragment never
 * hands its map over. This is the map the engine would hand to onMapReady: a GoogleMap over a
 * delegate that draws nothing (every call answers with nothing, or another such delegate), with
 * the camera and marker-icon factories set up as MapsInitializer does.
 */
object MapStandIn {
    private val engine: InvocationHandler = InvocationHandler { proxy, method, args ->
        val type = method.returnType
        when {
            // Object methods are answered first, with an identity hash, reference equality and a
            // fixed name, so proxies behave as map keys and in logs.
            method.name == "hashCode" && args == null -> System.identityHashCode(proxy)
            method.name == "equals" && args?.size == 1 -> proxy === args[0]
            method.name == "toString" && args == null -> "map engine stand-in"
            // A fixed camera: target 40.0, -3.7 at zoom 6, with no tilt and no bearing.
            type == CameraPosition::class.java -> CameraPosition(LatLng(40.0, -3.7), 6f, 0f, 0f)
            // The visible region is the box from latitude 35 to 44 and longitude -10 to 4. Its
            // corners are given as near-left (35,-10), near-right (35,4), far-left (44,-10) and
            // far-right (44,4).
            type == VisibleRegion::class.java -> LatLngBounds(LatLng(35.0, -10.0), LatLng(44.0, 4.0)).let {
                VisibleRegion(it.southwest, LatLng(35.0, 4.0), LatLng(44.0, -10.0), it.northeast, it) }
            type.isInterface -> stub(type)
            // Primitive return types need a zero value, because a null returned for them makes the
            // proxy throw NullPointerException on unboxing.
            type == java.lang.Boolean.TYPE -> false
            type == Integer.TYPE -> 0
            type == java.lang.Float.TYPE -> 0f
            type == java.lang.Long.TYPE -> 0L
            type == java.lang.Double.TYPE -> 0.0
            else -> null
        }
    }

    private fun stub(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type), engine)

    fun map(): GoogleMap {
        // The factories are set before the map is returned, so camera updates and marker icons
        // made afterwards also go through proxies.
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
        BitmapDescriptorFactory.zza(stub(com.google.android.gms.internal.maps.zzi::class.java) as com.google.android.gms.internal.maps.zzi)
        return GoogleMap(stub(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)
    }
}
