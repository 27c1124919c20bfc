/*
 * Application class whose generated Hilt base sets up dependency injection for the app.
 */
package com.calravel.pma

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PmaApplication : Hilt_PmaApplication()
