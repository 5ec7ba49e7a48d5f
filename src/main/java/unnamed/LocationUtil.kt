/*
 * Reads the device position and returns it as a "longitude,latitude" string, or an empty string
 * when permission, a provider or a fix is missing. getLocation seeds a shared Ref with the last
 * known location, then starts a worker thread that prepares a looper, publishes it through a
 * second Ref and registers LocationChangeListener on it. The caller sleeps two seconds while the
 * listener overwrites the shared location under a lock, then unregisters the listener, quits the
 * worker's looper and formats whatever value is held.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

object LocationUtil {

    /**
     * The permission check applies only from API 23; holding either fine or coarse permission lets
     * the lookup proceed.
     */
    fun getLocation(context: Context): String =
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            AppLog.log("LocationUtil", "Can not get location causes :No permission.")
            ""
        } else {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var provider = getProvider(locationManager)
            AppLog.log("getLocation", "" + provider)
            // Shared with the listener so that location updates reach this method
            val loc = Ref.ObjectRef<Location?>()
            if (provider != null) {
                // Seeding with the last known fix gives a result even if no update arrives during
                // the wait.
                loc.element = getLastKnownLocation(context)

                AppLog.log("getLastKnownLocation", "" + loc.element)

                val listener = LocationChangeListener(loc)

                // Set by the worker thread to its looper so it can be stopped here
                val looperRef = Ref.ObjectRef<Looper?>()
                looperRef.element = null
                Thread(LocationUpdateRunnable(looperRef, locationManager, provider, listener)).start()

                try{
                    // An interrupt ends the wait early and the interrupt flag is set again for the
                    // caller.
                    Thread.sleep(2000L)
                }catch (e: Exception){
                    e.printStackTrace()
                    Thread.currentThread().interrupt()
                }

                locationManager.removeUpdates(listener)
                // The safe call covers the worker not having stored its looper yet.
                looperRef.element?.quit()
                // Reads under the same lock the listener writes with, so the latest update is
                // seen.
                val fix = synchronized(loc) { loc.element }
                if (fix != null) {
                    // Example: longitude 116.40739 and latitude 39.9042 give "116.407,39.904";
                    // with this pattern 0.5 prints as ".500".
                    val df = DecimalFormat("#.000")
                    df.format(fix.longitude).toString() + "," + df.format(fix.latitude).toString()
                } else ""
            } else {
                AppLog.log("LocationUtil", "Can not get location causes :No provider enabled.")
                ""
            }
        }

    private fun getProvider(locationManager: LocationManager): String? {
        val provider: String?
        val providers = locationManager.getProviders(true)
        // Network is preferred over GPS; if neither is enabled the caller gets null even when
        // other providers, such as passive, are enabled.
        provider = if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else {
            AppLog.log("LocationUtil", "Can not get location causes :No Provider")
            null
        }
        return provider
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(context: Context): Location? {
        // Tries network, then GPS, then passive, each only if enabled and every earlier one gave
        // null.
        var loc: Location? = null
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        if (null == loc) {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            if (null == loc) {
                if (lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    loc = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                }
            }
        }
        return loc
    }

    class LocationChangeListener internal constructor(private val locationRef: Ref.ObjectRef<Location?>) : LocationListener {

        /**
         * Each non-null update replaces the previous one, so the newest fix wins.
         */
        override fun onLocationChanged(location: Location?) {
            if (location != null) {
                AppLog.log("LocationUtil", "onLocationChanged->" + location.toString())
                synchronized(locationRef) { locationRef.element = location }
            } else {
                AppLog.log("LocationUtil", "onLocationChanged->null")
            }
        }

        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}

        override fun onProviderEnabled(s: String?) {
            AppLog.log("LocationUtil", "onProviderEnabled->$s")
        }

        override fun onProviderDisabled(s: String?) {
            AppLog.log("LocationUtil", "onProviderDisabled->$s")
        }
    }

    class LocationUpdateRunnable internal constructor(private val looperRef: Ref.ObjectRef<Looper?>, private val locationManager: LocationManager, private var provider: String?, private val listener: LocationChangeListener)
        : Runnable {

        override fun run() {
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            looperRef.element = Looper.myLooper()

            try {
                // A 1000 ms minimum interval with zero minimum distance; callbacks run on this
                // thread's looper, and a failed request is only printed.
                locationManager.requestLocationUpdates(provider, 1000, 0f, listener, Looper.myLooper())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Blocks this thread until getLocation calls quit on its looper.
            Looper.loop()
        }
    }
}
