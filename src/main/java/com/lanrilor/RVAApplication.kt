/*
 * Builds the app's dependency graph when the process starts, pulls the shared objects it needs out
 * of that graph, and acts as the Dagger injector host for activities, services and broadcast
 * receivers. onCreate must finish before anything reads the lateinit fields or the companion
 * instance. The class also listens to every activity's lifecycle. Start and stop events move a
 * shared pending counter up and down. Each activity creation may start the location service,
 * depending on the stored zone type. Destroying MainActivity stops that service and the media
 * connection.
 */
package com.lanrilor

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ReadCachedPodcastsJob
import app.callbacks.PairProvider
import app.data.dao.PodcastDao
import app.di.providers.ApiModule
import app.di.providers.ApplicationModule
import app.di.providers.AppModule
import app.di.providers.DatabaseModule
import app.di.providers.JsonModule
import app.di.providers.SchedulerModule
import app.di.providers.SchedulerProviderFactory
import app.di.providers.StorageModule
import app.di.providers.UserModule
import app.di.providers.ViewModelModule
import app.injection.AppComponent
import app.injection.Injectable
import app.media.session.MediaServiceClient
import app.state.LocationHelper
import app.state.PendingCounter
import app.util.CoroutineUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lanrilor.di.module.GlideModule
import com.lanrilor.service.LocationUpdatesService
import com.lanrilor.ui.home.MainActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.Collections

class RVAApplication : Application(), HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector,
        Application.ActivityLifecycleCallbacks {

    lateinit var schedulerProvider: PairProvider

    lateinit var podcastRepository: PodcastDao
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>
    lateinit var dispatchingBroadcastInjector: DispatchingAndroidInjector<BroadcastReceiver>
    lateinit var musicServiceConnection: MediaServiceClient
    lateinit var locationHelper: LocationHelper
    lateinit var okHttpClient: OkHttpClient
    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its other children. Blocks
     * launched here start on the main thread unless they are given another context.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var appComponent : Injectable
    override fun onCreate() {
        super.onCreate()
        // Set first so that the companion accessors, and the Intent built in onActivityDestroyed,
        // can reach this object.
        instance = this
        val component = AppComponent(
            ApplicationModule(),
            ApiModule(),
            AppModule(),
            StorageModule(),
            JsonModule(),
            GlideModule(),
            DatabaseModule(),
            ViewModelModule(),
            UserModule(),
            SchedulerModule(),
            this, null)
        appComponent = component
        // Must be assigned before the launch below and before any onActivityCreated call, since
        // both dispatch on schedulerProvider.primary.
        schedulerProvider = SchedulerProviderFactory.provideSchedulerProvider(component.appModule)
        podcastRepository = component.provideHistoryRepository()
        // All three injectors are built from the same injector map with an empty second map, so
        // activities, services and receivers share one source of bindings.
        dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(component.getAndroidInjectors(), Collections.emptyMap())
        dispatchingServiceInjector = DispatchingAndroidInjector_Factory.newInstance(component.getAndroidInjectors(), Collections.emptyMap())
        dispatchingBroadcastInjector = DispatchingAndroidInjector_Factory.newInstance(component.getAndroidInjectors(), Collections.emptyMap())
        musicServiceConnection = component.playerPresenterProvider.get()
        locationHelper = component.playbackControllerProvider.get()
        okHttpClient = component.okHttpClientProvider.get()
        // Registering itself makes the callbacks below fire for every activity in the process.
        registerActivityLifecycleCallbacks(this)
        // The default FirebaseApp comes from FirebaseInitProvider where the host runs providers first; else from here.
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = Firebase.analytics

        // Not awaited, so onCreate returns while the cached-podcast read may still be running.
        coroutineScope.launch(schedulerProvider.primary) {
            ReadCachedPodcastsJob(this@RVAApplication).invoke()
        }

    }



    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    /**
     * pendingCount tracks activities that have started but not yet stopped. The shared counter is
     * created lazily by whichever callback runs first. For example, two starts and one stop leave
     * it at 1.
     */
    override fun onActivityStarted(activity: Activity) {
        if (PendingCounter.instance == null) {
            PendingCounter.instance = PendingCounter()
        }
        val counter = PendingCounter.instance as PendingCounter
        counter.pendingCount = counter.pendingCount + 1
    }

    /**
     * Only the destruction of MainActivity triggers this shutdown; destroying any other activity
     * does nothing here.
     */
    override fun onActivityDestroyed(activity: Activity) {
       if(activity is MainActivity){
            if (CoroutineUtils.isServiceRunning(this, LocationUpdatesService::class.java)) {
                stopService(Intent(instance, LocationUpdatesService::class.java))
            }
           // connected.value is nullable, so both null and false skip the stop.
           if(musicServiceConnection.connected.value == true){
               musicServiceConnection.stop()
           }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Runs on every activity creation, whatever the activity's type. The zone type is read on
        // schedulerProvider.primary, and the check then continues on Main.
        coroutineScope.launch {
            CoroutineUtils.safeCall({
                val dbType = withContext(schedulerProvider.primary) {
                    locationHelper.userRepository.getZoneType()
                }
                // Only zone type 1 starts the service. The running check avoids a second start
                // when the service is already up.
                if (dbType == 1 && !CoroutineUtils.isServiceRunning(this@RVAApplication, LocationUpdatesService::class.java)) {
                    locationHelper.context.startService(Intent(locationHelper.context, LocationUpdatesService::class.java))
                }
            }, { e ->
                // Builds the log tag and message and writes them to the error log
                val tag = CoroutineUtils.getTag(this)
                // An exception handed to this second lambda is logged with a startLocationService
                // prefix.
                val msg = "startLocationService $e"
                Log.e(tag, msg)
            })
        }

    }

    /**
     * Mirrors onActivityStarted, lowering the same shared counter by one.
     */
    override fun onActivityStopped(activity: Activity) {
        if (PendingCounter.instance == null) {
            PendingCounter.instance = PendingCounter()
        }
        val counter = PendingCounter.instance as PendingCounter
        counter.pendingCount = counter.pendingCount - 1
    }
    /**
     * Assigned in onCreate only after FirebaseApp.initializeApp has run.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: RVAApplication

        /** Same as [instance], for the callers that ask by function. */
        @JvmName("instanceOf")
        fun getInstance(): RVAApplication = instance

        /**
         * Returns the application context of the stored instance, so it has the same precondition
         * as instance.
         */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }

    /**
     * Returns the injector built in onCreate, so injecting any activity before onCreate has run
     * fails on the lateinit field.
     */
    override fun activityInjector(): AndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }

    override fun serviceInjector(): AndroidInjector<Service> {
        return dispatchingServiceInjector
    }

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> {
        return dispatchingBroadcastInjector
    }
}
