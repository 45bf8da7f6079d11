/*
 * Keeps the application context and a mutable color scheme in static fields, set once when the
 * process starts.
 */
package drarerex.skins.fortnight

import android.app.Application
import android.content.Context
import drarerex.skins.fortnight.model.ColorSchemes

class App : Application() {

    companion object {
        lateinit var appContext: Context
            private set
        /**
         * Set to ALL in onCreate; any code may reassign it.
         */
        lateinit var colorScheme: ColorSchemes
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        colorScheme = ColorSchemes.ALL
    }
}
