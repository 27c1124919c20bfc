/*
 * Extension shortcuts that turn a color resource id into a resolved color int through the AndroidX
 * compat helpers.
 */
package com.calravel.pma.common.android

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * The theme may be null, in which case the color is resolved without theme attributes.
 */
fun Resources.getColorCompat(@ColorRes id: Int, theme: Resources.Theme?): Int =
    ResourcesCompat.getColor(this, id, theme)
