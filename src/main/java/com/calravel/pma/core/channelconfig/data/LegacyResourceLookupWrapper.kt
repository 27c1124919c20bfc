/*
 * Finds station-specific variants of resources by name. For a resource id it appends
 * "_for_station_<stationId>" to the resource's name, looks that name up, and reads the value
 * according to the original resource's type. The typed getters return null when no such variant
 * exists, so callers can fall back to the base resource.
 */
package com.calravel.pma.core.channelconfig.data

import android.content.Context
import android.content.res.Resources

import com.calravel.pma.common.android.getColorCompat

class LegacyResourceLookupWrapper(
    val context: Context,
    val stationId: Int
) {
    private val resources: Resources = context.resources

    /**
     * resIdName is the fully qualified "package:type/entry" name, so the result stays qualified,
     * which lets getIdentifier below pass null for type and package.
     */
    private fun overrideName(resIdName: String) = "${resIdName}_for_station_${stationId}"

    fun getColor(id: Int): Int? = overrideResource(id)

    fun getString(id: Int): String? = overrideResource(id)

    fun getStringArray(id: Int): Array<String>? = overrideResource(id)

    /**
     * The id's type must match the getter called, because the unchecked cast hides a mismatch
     * until the caller uses the value.
     */
    fun getInteger(id: Int): Int? = overrideResource(id)

    // Returns the station-specific variant of the resource ("<name>_for_station_<id>") if it exists
    private fun <T> overrideResource(id: Int): T? {
        val resType = resources.getResourceTypeName(id)
        val resName = resources.getResourceName(id)
        val overrideName = overrideName(resName)
        // getIdentifier returns 0 when no resource has that name, and that case becomes null.
        return resources.getIdentifier(overrideName, null, null)
            .let { if (it != 0) getAnyResource(it, resType) else null }
            .let {
                @Suppress("UNCHECKED_CAST")
                it as T?
            }
    }

    /**
     * Resource types other than color, string, array and integer throw IllegalArgumentException.
     */
    private fun getAnyResource(identifier: Int, resourceType: String): Any {
        return when (resourceType) {
            RES_TYPE_COLOR -> resources.getColorCompat(identifier, null)
            RES_TYPE_STRING -> resources.getString(identifier)
            RES_TYPE_ARRAY -> resources.getStringArray(identifier)
            RES_TYPE_INTEGER -> resources.getInteger(identifier)
            else -> throw IllegalArgumentException("Unsupported resource type: $resourceType")
        }
    }

    companion object {
        private const val RES_TYPE_COLOR = "color"
        private const val RES_TYPE_STRING = "string"
        private const val RES_TYPE_ARRAY = "array"
        private const val RES_TYPE_INTEGER = "integer"
    }
}
