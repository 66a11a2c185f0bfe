package no.pririno.newsapp.android

import android.app.Application
import app.di.AppComponent
import app.startup.AppStartupComponent
import dagger.hilt.internal.GeneratedComponentManager

/** The app: holds the injection graph (AppComponent) that the activity and its fragments are injected from. */
class NewsApplication : Application(), GeneratedComponentManager<Any> {
    val component: AppComponent by lazy { AppComponent(AppStartupComponent(this)) }

    override fun onCreate() {
        super.onCreate()
        component
    }

    override fun generatedComponent(): Any = component
}
