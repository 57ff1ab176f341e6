package app.di.providers

import com.lanrilor.Device
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiHeaderInterceptor
import app.api.ApiService
import app.state.LocalCache
import backend.BackendServer
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanrilor.data.db.Database
import com.squareup.moshi.Moshi
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The data half of the app's object graph, built with the app's own providers as AppComponent
 * chains them, against the backend stand-in: start() sets "backend.url" before Retrofit is built.
 */
class AppGraph private constructor(val backend: BackendServer) {

    val context: Context = ApplicationProvider.getApplicationContext()
    val moshi = MoshiProvider(JsonModule()).get() as Moshi
    val cache = MoshiServiceFactory(StorageModule(), Provider { context }, Provider { moshi }).get() as LocalCache
    private val okHttpClient = OkHttpClientProvider(
        AppModule(),
        Provider { LoggingInterceptorProvider(AppModule()).get() as HttpLoggingInterceptor },
        Provider { EndpointInterceptorProvider(AppModule(), Provider { cache }, Provider { context }).get() as ApiHeaderInterceptor },
        Provider { ChuckerModuleProvider(AppModule(), Provider { context }).get() as ChuckerInterceptor }
    ).get() as OkHttpClient
    private val retrofit = RetrofitFactory(ApiModule(), Provider { okHttpClient }, Provider { moshi }).get() as Retrofit
    val api = ApiClientFactory(ApiModule(), Provider { retrofit }).get() as ApiService
    val database = DatabaseFactory(DatabaseModule(), Provider { context }).get() as Database

    /**
     * A repository from one of the app's repository factories (app.repository.impl).
     */
    fun <T> repository(factory: (Provider<ApiService>, Provider<LocalCache>, Provider<Database>) -> Provider<*>): T {
        @Suppress("UNCHECKED_CAST")
        return factory(Provider { api }, Provider { cache }, Provider { database }).get() as T
    }

    fun close() {
        database.close()
        backend.stop()
        System.clearProperty("backend.url")
    }

    companion object {
        fun start(): AppGraph {
            val backend = BackendServer.start(0)
            System.setProperty("backend.url", backend.url())
            online()
            return AppGraph(backend)
        }

        /**
         * The header interceptor refuses backend calls without a network that reaches the internet.
         */
        private fun online() {
            Device.online()
        }
    }
}
