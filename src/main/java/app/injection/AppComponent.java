/*
 * Builds the app's object graph by hand. The constructor wires the shared providers: Moshi, the
 * LocalCache, three interceptors feeding one OkHttpClient, Retrofit and the ApiService, the
 * Database, the media client, the LocationHelper and Glide's RequestManager, most of them cached
 * through DoubleCheck. getAndroidInjectors maps nine activity, service and receiver classes to
 * injector-factory providers, and each factory builds a new inner injector that writes fields
 * straight onto one instance. MainActivityInjector adds a second level, mapping fifteen fragment
 * classes on top of those nine, and each fragment injector reuses the activity's HomeViewModel
 * provider. Screens get view models from a ViewModelFactory built on a class-to-provider map, and
 * the repositories built inline here are new per call over the shared ApiService, LocalCache and
 * Database.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.callbacks.PairProvider;
import app.state.LocalCache;
import app.state.LocationHelper;
import app.state.ViewModelFactory;
import app.api.ApiHeaderInterceptor;
import app.api.ApiService;
import app.repository.impl.CategoriesRepositoryImp;
import app.repository.impl.FirstServiceFactory;
import app.repository.impl.InfoRepositoryImp;
import app.repository.impl.SecondServiceFactory;
import app.repository.impl.LiveRepositoryImp;
import app.repository.impl.ThirdServiceFactory;
import app.repository.impl.MusicRepositoryImp;
import app.repository.impl.FourthServiceFactory;
import app.repository.impl.PodcastRepositoryImp;
import app.repository.impl.FifthServiceFactory;
import app.repository.impl.ReferentialRepositoryImp;
import app.repository.impl.SixthServiceFactory;
import com.lanrilor.data.repository.impl.ReplayRepositoryImp;
import app.repository.impl.SeventhServiceFactory;
import app.repository.impl.UserRepositoryImp;
import app.repository.impl.EighthServiceFactory;
import app.repository.impl.VersionRepositoryImp;
import app.repository.impl.NinthServiceFactory;
import app.repository.impl.WebRadioRepositoryImp;
import app.repository.impl.TenthServiceFactory;
import app.di.providers.ApiClientFactory;
import app.di.providers.ApiModule;
import app.di.providers.AppModule;
import app.di.providers.ApplicationContextFactory;
import app.di.providers.ApplicationModule;
import app.di.providers.ChuckerModuleProvider;
import app.di.providers.ComponentNameProvider;
import app.di.providers.DatabaseFactory;
import app.di.providers.DatabaseModule;
import app.di.providers.EndpointInterceptorProvider;
import app.di.providers.GlideRequestManagerFactory;
import app.di.providers.JsonModule;
import app.di.providers.LoggingInterceptorProvider;
import app.di.providers.MoshiProvider;
import app.di.providers.MoshiServiceFactory;
import app.di.providers.MusicAdaptersFactory;
import app.di.providers.MusicModule;
import app.di.providers.OkHttpClientProvider;
import app.di.providers.RetrofitFactory;
import app.di.providers.SchedulerModule;
import app.di.providers.SchedulerProviderFactory;
import app.di.providers.StorageModule;
import app.di.providers.UserModule;
import app.di.providers.UserSourceFactory;
import app.di.providers.ViewModelModule;
import app.media.session.MediaServiceClient;
import app.ui.zone.ZoneAdapter;
import app.onboarding.first.ZoneModule;
import app.onboarding.first.FirstOnBoardingViewModel;
import app.onboarding.first.ZoneAdapterProvider;
import app.onboarding.first.ZoneViewModelBinding;
import app.onboarding.first.ZoneViewModelProvider;
import app.onboarding.notification.PermissionModule;
import app.onboarding.notification.OnBoardingNotificationViewModel;
import app.onboarding.notification.PermissionViewModelProvider;
import app.onboarding.notification.PermissionViewModelBinding;
import app.home.HomeViewModel;
import app.home.MainViewModelFactory;
import app.data.dao.AlertDao;
import app.home.MainViewModelProvider;
import app.home.NotificationTypeProvider;
import app.home.ReplayContentProvider;
import app.home.viewmodel.ProvideGlideZoneProvider;
import app.home.viewmodel.HomeModule;
import app.home.viewmodel.ProvideMusicPlaylistAdapterProvider;
import app.data.dao.CategoriesDao;
import app.data.dao.InfoDao;
import app.home.viewmodel.HomeViewModelFactory;
import app.home.viewmodel.ProvideZoneAdapterFactory;
import app.home.viewmodel.ProvideGlideMusicProvider;
import app.home.viewmodel.ProvideMusicAdapterProvider;
import app.home.viewmodel.ProvideZoneAdapterProvider;
import app.home.webradio.WebRadioAdapter;
import app.home.info.HomeInfoTrafficAdapter;
import app.home.info.SuperAlertAdapter;
import app.data.dao.LiveDao;
import app.music.playlists.PlaylistsAdapter;
import app.music.playlists.PlaylistsAdapterFactory;
import app.music.playlists.MusicAppController;
import app.music.playlists.ProvidersModule;
import app.music.playlists.MusicPlaylistsViewModel;
import app.music.playlists.MusicViewModelFactory;
import app.music.playlists.MusicRepositoryFactory;
import app.home.podcast.PodcastAdapter;
import app.podcast.viewmodel.FavoritesPagerAdapterProvider;
import app.podcast.viewmodel.FavoritesPagerAdapter;
import app.podcast.viewmodel.HistoryPagerAdapterProvider;
import app.podcast.viewmodel.PodcastFragmentModule;
import app.podcast.viewmodel.HistoryPagerAdapter;
import app.podcast.viewmodel.ProximityPagerAdapter;
import app.podcast.viewmodel.ProximityPagerAdapterProvider;
import app.podcast.viewmodel.PodcastViewModel;
import app.podcast.viewmodel.PodcastViewModelBinding;
import app.podcast.viewmodel.PodcastViewModelProvider;
import app.podcast.viewmodel.CategoryAdapter;
import app.home.category.details.CategoryAdapterProvider;
import app.podcast.category.CategoriesModule;
import app.podcast.category.CategoriesViewModel;
import app.podcast.category.CategoriesViewModelProvider;
import app.podcast.category.BaseViewModelProvider;
import app.podcast.category.CategoriesAdapterProvider;
import app.home.category.details.ObserverModule;
import app.home.category.details.DetailsCategoryViewModel;
import app.home.category.details.CategoriesObserverProvider;
import app.podcast.category.CategoriesAdapter;
import app.home.podcast.favorites.PodcastAdapterFactory;
import app.home.podcast.favorites.PodcastModule;
import app.home.podcast.favorites.FavoritesViewModel;
import app.home.podcast.favorites.PodcastViewModelFactory;
import app.home.podcast.favorites.PodcastViewModelProviderFactory;
import app.home.podcast.favorites.PodcastContentAdapter;
import app.podcast.history.PodcastHistoryAdapter;
import app.podcast.history.PodcastHistoryAdapterFactory;
import app.podcast.history.HistoryModule;
import app.podcast.history.HistoryViewModel;
import app.podcast.history.PodcastHistoryViewModelFactory;
import app.podcast.history.PodcastHistoryViewModelProviderFactory;
import app.history.list.HistoryAdapterFactory;
import app.history.list.HistoryScopeModule;
import app.history.list.ProximityViewModel;
import app.history.list.HistoryViewModelFactory;
import app.history.list.HistoryViewModelProviderFactory;
import app.settings.SettingsAdapter;
import app.settings.SettingsAdapterFactory;
import app.settings.SettingsPlaceholder;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModelProvider;
import app.settings.SettingsViewModel_Factory;
import app.data.dao.MusicPreferences;
import app.data.dao.PodcastDao;
import app.data.dao.ReferentialDao;
import app.data.dao.VersionDao;
import app.data.dao.WebRadioDao;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelProvider;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.data.dao.ZoneDao;
import app.terms.viewmodel.TermsViewModel;
import app.terms.viewmodel.TermsViewModelProvider;
import app.terms.viewmodel.TermsViewModelFactory;
import app.home.traffic.InfoViewModel;
import app.home.traffic.InfoGroupAdapter;
import app.home.traffic.InfoModule;
import app.home.settings.notification.SettingsViewModelFactory;
import app.audio.settings.AudioAppsAdapter;
import app.audio.settings.AudioAppsAdapterProvider;
import app.audio.settings.AudioAppsModule;
import app.audio.settings.PlayerAudioViewModel;
import app.audio.settings.PlayerAudioViewModelFactory;
import app.audio.settings.PlayerAudioViewModelProvider;
import app.home.traffic.InfoModule_ProvideAdapterFactory;
import app.home.traffic.InfoModule_ProvideViewModelFactory;
import app.home.traffic.InfoViewModel_Factory;
import app.splash.SplashModule;
import app.splash.SplashNotificationTypeProvider;
import app.splash.SplashQueryProvider;
import app.splash.SplashReplayContentProvider;
import app.splash.SplashViewModel;
import app.splash.SplashViewModelFactory;
import app.splash.SplashViewModelProvider;

import com.bumptech.glide.RequestManager;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.lanrilor.data.db.Database;
import com.lanrilor.data.model.home.replay.ReplayContent;
import com.lanrilor.di.module.GlideModule;
import com.lanrilor.music.android.media.MusicService;
import com.lanrilor.service.AppleMusicService;
import com.lanrilor.service.LocationUpdatesService;
import com.lanrilor.service.MyFirebaseService;
import com.lanrilor.service.PlayRadioReceiver;
import com.lanrilor.ui.boarding.first.FirstOnBoardingActivity;
import com.lanrilor.ui.boarding.notification.OnBoardingNotificationActivity;
import com.lanrilor.ui.home.MainActivity;
import com.lanrilor.ui.home.ui.home.HomeFragment;
import com.lanrilor.ui.home.ui.music.MusicFragment;
import com.lanrilor.ui.home.ui.podcast.PodcastFragment;
import com.lanrilor.ui.home.ui.podcast.category.CategoryFragment;
import com.lanrilor.ui.home.ui.podcast.category.details.DetailsCategoryFragment;
import com.lanrilor.ui.home.ui.podcast.favorites.FavoritesFragment;
import com.lanrilor.ui.home.ui.podcast.history.HistoryFragment;
import com.lanrilor.ui.home.ui.podcast.proximity.ProximityFragment;
import com.lanrilor.ui.home.ui.settings.SettingsFragment;
import com.lanrilor.ui.home.ui.settings.contact.ContactFragment;
import com.lanrilor.ui.home.ui.settings.info.InfoFlashFragment;
import com.lanrilor.ui.home.ui.settings.legal.LegalNoticeFragment;
import com.lanrilor.ui.home.ui.settings.notification.NotificationFragment;
import com.lanrilor.ui.home.ui.settings.player.PlayerAudioFragment;
import com.lanrilor.ui.home.ui.traffic.TrafficInfoFragment;
import com.lanrilor.ui.splash.SplashActivity;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Full Application Component.
 */
public final class AppComponent implements Injectable {

    /**
     * Glide RequestManager for the whole component. DoubleCheck builds it on the first get from
     * glideModule and the application context, then hands back that same object, so the services,
     * activities and fragments that read it share one RequestManager. Injectors use it two ways:
     * as a Lazy on their glide fields, and as an argument to adapter and view-model providers.
     */
    public Provider<RequestManager> glideProvider;
    /**
     * HTTP logging interceptor built from the AppModule parameter and cached once. It is one of
     * the three interceptor providers handed to OkHttpClientProvider, and nothing else in this
     * class reads it.
     */
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Holds the exact Application passed to the constructor, and InstanceFactory returns that
     * object on every get. Each view-model provider built in this class takes it as its first
     * argument.
     */
    public Provider<Application> applicationProvider;
    /**
     * Application context derived from applicationProvider by ApplicationContextFactory, then
     * cached. The cache, the header and Chucker interceptors, the database, the media client, the
     * LocationHelper and Glide all take it, so it must be assigned before any of them in the
     * constructor.
     */
    public Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies the Moshi instance from jsonModule, cached once. Both the
     * LocalCache factory and RetrofitFactory take it, so the disk cache and the network layer
     * share one Moshi.
     */
    public Provider<Moshi> settingsProvider;
    /**
     * The cached LocalCache, built from the context and Moshi. It is the middle one of the three
     * providers (api, cache, database) that every repository and DAO factory in this class
     * receives, and the header interceptor reads it too.
     */
    public Provider<LocalCache> repositoryProvider;
    /**
     * Holds the SchedulerModule argument, not the AppModule one. Inside the constructor the name
     * appModule means the AppModule parameter, which hides this field. In the inner injectors it
     * means this field, and that is what SchedulerProviderFactory receives. Renaming either one
     * changes which module a line gets.
     */
    public final SchedulerModule appModule;
    /**
     * Header interceptor built from AppModule, the LocalCache and the context, cached once. Its
     * only consumer in this class is OkHttpClientProvider.
     */
    public Provider<ApiHeaderInterceptor> apiHeaderInterceptorProvider;
    /**
     * Chucker interceptor from AppModule and the context, cached and passed third to
     * OkHttpClientProvider.
     */
    public Provider<ChuckerInterceptor> chuckerInterceptorProvider;
    /**
     * One OkHttpClient for the component. RetrofitFactory is the only consumer of it in this
     * class.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Retrofit built by RetrofitFactory from apiModule, the client provider and the Moshi
     * provider, cached once.
     */
    public Provider<Retrofit> retrofitProvider;
    /**
     * The cached ApiService. It is built once, so every repository created in this class holds the
     * same ApiService object.
     */
    public Provider<ApiService> apiProvider;
    /**
     * The cached Database from databaseModule and the context. Like apiProvider, it is one object
     * shared by every repository built here.
     */
    public Provider<Database> databaseProvider;
    /**
     * The nine wildcard-typed fields from here down hold the injector-factory providers for the
     * activities, services and the receiver, each built with this component as its argument.
     * getAndroidInjectors and getFragmentInjectors put them into raw maps keyed by component
     * class.
     */
    public Provider<?> mainActivityInjectorProvider;
    public Provider<?> splashActivityInjectorProvider;
    public Provider<?> firstOnBoardingInjectorProvider;
    public Provider<?> onBoardingNotificationInjectorProvider;
    public Provider<?> locationServiceInjectorProvider;
    public Provider<?> musicServiceInjectorProvider;
    public Provider<?> appleMusicServiceInjectorProvider;
    public Provider<?> playRadioInjectorProvider;
    public Provider<?> firebaseServiceInjectorProvider;
    /**
     * Despite its name, this yields the MediaServiceClient from ComponentNameProvider, cached
     * once. The receiver and the location service get it directly, and every view-model provider
     * in this class takes it as its third argument, so all of them share one client.
     */
    public Provider<MediaServiceClient> playerPresenterProvider;
    /**
     * Despite its name, this is a ZoneDao provider from EighthServiceFactory over the api, cache
     * and database providers. It is not wrapped in DoubleCheck, so this class adds no caching
     * around it; whether gets share one ZoneDao is left to that factory.
     */
    public Provider<ZoneDao> sharedPrefsProvider;
    /**
     * A cached LocationHelper built from the ZoneDao provider and the context. MusicService,
     * LocationUpdatesService and the view models that take this provider all receive the same
     * LocationHelper object.
     */
    public Provider<LocationHelper> playbackControllerProvider;
    /**
     * A PodcastDao provider from FifthServiceFactory, with no caching added here. Every view-model
     * provider built in this class receives it.
     */
    public Provider<PodcastDao> podcastRepositoryProvider;

    /**
     * Wires the component in dependency order. Each factory captures the provider objects it is
     * given at the moment of the call, so a field passed before it is assigned would be captured
     * as null. For example, moving the contextProvider line below MoshiServiceFactory would hand
     * that factory null. Only schedulerModule is stored as a field; the other modules live on only
     * inside the factories that take them.
     */
    public AppComponent(ApplicationModule applicationModule, ApiModule apiModule,
                        AppModule appModule, StorageModule storageModule, JsonModule jsonModule,
                        GlideModule glideModule, DatabaseModule databaseModule,
                        ViewModelModule viewModelModule, UserModule userModule,
                        SchedulerModule schedulerModule, Application application,
                        SingleProvider singleProvider) {

        this.appModule = schedulerModule;
        // appModule here is the AppModule parameter, which hides the field set just above. The
        // same holds for the header and Chucker interceptors and for the OkHttpClient below.
        this.loggingInterceptorProvider =
                DoubleCheck.provider(new LoggingInterceptorProvider(appModule));
        // Rejects a null application at construction, with this message, before it is wrapped.
        Objects.requireNonNull(application, "instance cannot be null");
        // Must come before contextProvider, which derives the context from this provider.
        this.applicationProvider = InstanceFactory.create(application);
        this.contextProvider =
                DoubleCheck.provider(new ApplicationContextFactory(applicationModule, applicationProvider));
        this.settingsProvider =
                DoubleCheck.provider(new MoshiProvider(jsonModule));
        // Needs both contextProvider and settingsProvider to be assigned first. Nothing is built
        // yet: DoubleCheck defers MoshiServiceFactory until the first get and returns that same
        // LocalCache afterwards.
        this.repositoryProvider =
                DoubleCheck.provider(new MoshiServiceFactory(storageModule, contextProvider, settingsProvider));
        // Takes the cache and context providers, which is why it follows them.
        this.apiHeaderInterceptorProvider =
                DoubleCheck.provider(
                        new EndpointInterceptorProvider(appModule, repositoryProvider, contextProvider));
        this.chuckerInterceptorProvider =
                DoubleCheck.provider(new ChuckerModuleProvider(appModule, contextProvider));
        // The three interceptor providers go in as logging, header, Chucker, and all three must
        // already be assigned.
        this.okHttpClientProvider =
                DoubleCheck.provider(
                        new OkHttpClientProvider(
                                appModule,
                                loggingInterceptorProvider,
                                apiHeaderInterceptorProvider,
                                chuckerInterceptorProvider
                                )
                );
        // RetrofitFactory also takes settingsProvider, so it receives the same cached Moshi the
        // LocalCache was built with.
        this.retrofitProvider =
                DoubleCheck.provider(
                        new RetrofitFactory(apiModule, okHttpClientProvider, settingsProvider)
                );
        // Depends on retrofitProvider, which depends on the client, which depends on the
        // interceptors. Moving this line up the chain would pass null.
        this.apiProvider =
                DoubleCheck.provider(new ApiClientFactory(apiModule, retrofitProvider));
        // The database needs only its module and the context. It sits after the network chain, but
        // it could come anywhere after contextProvider.
        this.databaseProvider =
                DoubleCheck.provider(new DatabaseFactory(databaseModule, contextProvider));
        // These nine providers receive the component itself. They are created before
        // playerPresenterProvider, sharedPrefsProvider, playbackControllerProvider, glideProvider
        // and podcastRepositoryProvider are assigned, so those fields would still read null at
        // this point. The inner injector classes read them in their own constructors and inject
        // methods, after this constructor has returned.
        this.mainActivityInjectorProvider = new SingleProvider(this);
        this.splashActivityInjectorProvider = new ApiProvider(this);
        this.firstOnBoardingInjectorProvider = new CacheProvider(this);
        this.onBoardingNotificationInjectorProvider = new DaoProvider(this);
        this.locationServiceInjectorProvider = new ListProvider(this);
        this.musicServiceInjectorProvider = new MapProvider(this);
        this.appleMusicServiceInjectorProvider = new MapperProvider(this);
        this.playRadioInjectorProvider = new RepoProvider(this);
        this.firebaseServiceInjectorProvider = new StoreProvider(this);
        // The media client comes from viewModelModule and the context. It is cached, so there is
        // one MediaServiceClient for the component.
        this.playerPresenterProvider =
                DoubleCheck.provider(new ComponentNameProvider(viewModelModule, contextProvider));
        // Must be assigned before the next line, which passes it to UserSourceFactory. It is left
        // uncached here, unlike most providers in this constructor.
        this.sharedPrefsProvider =
                new EighthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
        // Cached, so UserSourceFactory runs once, on the first get. The LocationHelper it builds
        // from the ZoneDao provider and the context is shared from then on.
        this.playbackControllerProvider =
                DoubleCheck.provider(new UserSourceFactory(userModule, sharedPrefsProvider, contextProvider));
        // Assigned late, but nothing in this constructor reads it; its first readers are the inner
        // injectors.
        this.glideProvider =
                DoubleCheck.provider(new GlideRequestManagerFactory(glideModule, contextProvider));
        // Assigned last and left uncached. Like sharedPrefsProvider it pairs apiProvider,
        // repositoryProvider and databaseProvider, all of which are set by now.
        this.podcastRepositoryProvider =
                new FifthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
    }

    /**
     * Builds a new LiveRepositoryImp on each call from the cached ApiService, LocalCache and
     * Database. The repository objects differ per call while their three dependencies are shared.
     * It is static and takes the component as an argument; the MusicService and
     * LocationUpdatesService injectors pass AppComponent.this.
     */
    public static LiveRepositoryImp provideSongRepository(AppComponent appComponent) {
        return new LiveRepositoryImp(appComponent.apiProvider.get(),
                    appComponent.repositoryProvider.get(), appComponent.databaseProvider.get());
    }

    /**
     * Same pattern for UserRepositoryImp: a new object per call over the shared dependencies. The
     * MyFirebaseService, MusicService and LocationUpdatesService injectors use it.
     */
    public static UserRepositoryImp provideSettingsRepository(AppComponent appComponent) {
        return new UserRepositoryImp(appComponent.apiProvider.get(),
                    appComponent.repositoryProvider.get(), appComponent.databaseProvider.get());
    }

    /**
     * Injector factories for the activities, services and receivers.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getAndroidInjectors() {
        // Nine distinct keys go in, so the size check below is never zero and the result is always
        // the unmodifiable view. The LinkedHashMap is sized for nine and keeps insertion order.
        // Each call builds a new map around the same provider objects. A new component class needs
        // its provider field, its constructor line and a put here, and getFragmentInjectors
        // repeats these nine entries.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(9);
        map.put(MainActivity.class, mainActivityInjectorProvider);
        map.put(SplashActivity.class, splashActivityInjectorProvider);
        map.put(FirstOnBoardingActivity.class, firstOnBoardingInjectorProvider);
        map.put(OnBoardingNotificationActivity.class, onBoardingNotificationInjectorProvider);
        map.put(LocationUpdatesService.class, locationServiceInjectorProvider);
        map.put(MusicService.class, musicServiceInjectorProvider);
        map.put(AppleMusicService.class, appleMusicServiceInjectorProvider);
        map.put(PlayRadioReceiver.class, playRadioInjectorProvider);
        map.put(MyFirebaseService.class, firebaseServiceInjectorProvider);
        return map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
    }

    /**
     * Instance counterpart to the two static builders: a new PodcastRepositoryImp per call over
     * the shared ApiService, LocalCache and Database. MusicServiceInjector uses it to fill
     * podcastRepository.
     */
    public final PodcastRepositoryImp provideHistoryRepository() {
        return new PodcastRepositoryImp(this.apiProvider.get(),
                this.repositoryProvider.get(), this.databaseProvider.get());
    }

    /**
     * Injector for MyFirebaseService. The constructor keeps no reference to the service, so inject
     * works on whatever instance it is handed.
     */
    public final class MyFirebaseServiceInjector implements AndroidInjector {
        public MyFirebaseServiceInjector(MyFirebaseService service) {}

        /**
         * The cast means an argument of another type throws ClassCastException. The service's
         * userRepository is set to a fresh UserRepositoryImp from provideSettingsRepository.
         */
        @Override
        public void inject(Object instance) {
            ((MyFirebaseService) instance).userRepository = provideSettingsRepository(AppComponent.this);
        }
    }

    /**
     * Each create call builds a new MyFirebaseServiceInjector.
     */
    public final class MyFirebaseServiceFactory implements AndroidInjector.Factory {
        public MyFirebaseServiceFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            // The cast runs first, so a wrong type fails there with ClassCastException, while null
            // passes the cast and is stopped by requireNonNull with a NullPointerException. Every
            // create method below opens with the same two steps.
            MyFirebaseService service = (MyFirebaseService) instance;
            Objects.requireNonNull(service);
            return new MyFirebaseServiceInjector(service);
        }
    }

    /**
     * Injector for PlayRadioReceiver. It holds nothing of its own.
     */
    public final class PlayRadioReceiverInjector implements AndroidInjector {
        public PlayRadioReceiverInjector(PlayRadioReceiver receiver) {}

        /**
         * Gives the receiver the component's single cached MediaServiceClient, so the receiver
         * shares that client with the services and the view models.
         */
        @Override
        public void inject(Object instance) {
            ((PlayRadioReceiver) instance).musicServiceConnection = playerPresenterProvider.get();
        }
    }

    public final class PlayRadioReceiverFactory implements AndroidInjector.Factory {
        public PlayRadioReceiverFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            PlayRadioReceiver receiver = (PlayRadioReceiver) instance;
            Objects.requireNonNull(receiver);
            return new PlayRadioReceiverInjector(receiver);
        }
    }

    /**
     * Injector for AppleMusicService. Like the other service injectors, it builds nothing in its
     * constructor and resolves everything in inject.
     */
    public final class AppleMusicServiceInjector implements AndroidInjector {
        public AppleMusicServiceInjector(AppleMusicService service) {}

        @Override
        public void inject(Object instance) {
            AppleMusicService service = (AppleMusicService) instance;
            // A Lazy over the cached Glide provider. The RequestManager is not fetched until the
            // service first asks for it, and then it is the component's shared one.
            service.glideLazy = DoubleCheck.lazy(glideProvider);
            // Builds a scheduler provider from the SchedulerModule held in appModule. This is a
            // direct call, so nothing in this class caches the result between injects.
            service.schedulerProvider = SchedulerProviderFactory.provideSchedulerProvider(appModule);
        }
    }

    public final class AppleMusicServiceFactory implements AndroidInjector.Factory {
        public AppleMusicServiceFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            AppleMusicService service = (AppleMusicService) instance;
            Objects.requireNonNull(service);
            return new AppleMusicServiceInjector(service);
        }
    }

    /**
     * Injector for MusicService, which receives the most fields of anything injected here: a
     * scheduler provider, Glide, eight repositories and the LocationHelper.
     */
    public final class MusicServiceInjector implements AndroidInjector {
        public MusicServiceInjector(MusicService service) {}

        @Override
        public void inject(Object instance) {
            // The scheduler and Glide are set first, the same two fields AppleMusicServiceInjector
            // sets.
            MusicService service = (MusicService) instance;
            service.schedulerProvider = SchedulerProviderFactory.provideSchedulerProvider(appModule);
            service.glideLazy = DoubleCheck.lazy(glideProvider);
            // Built inline rather than through SeventhServiceFactory. The result is
            // equivalent: a new instance per inject.
            service.replayRepository =
                    new ReplayRepositoryImp(apiProvider.get(), repositoryProvider.get(), databaseProvider.get());
            // provideHistoryRepository returns a PodcastRepositoryImp, which fills
            // podcastRepository here.
            service.podcastRepository = provideHistoryRepository();
            // The repositories here are new objects per inject, yet all sit on the one cached
            // ApiService, LocalCache and Database. Two services injected separately therefore hold
            // separate repository objects over shared storage.
            service.liveRepository = provideSongRepository(AppComponent.this);
            service.categoriesRepository =
                    new CategoriesRepositoryImp(apiProvider.get(), repositoryProvider.get(), databaseProvider.get());
            service.musicRepository =
                    new MusicRepositoryImp(apiProvider.get(), repositoryProvider.get(), databaseProvider.get());
            service.userRepository = provideSettingsRepository(AppComponent.this);
            service.infoRepository =
                    new InfoRepositoryImp(apiProvider.get(), repositoryProvider.get(), databaseProvider.get());
            service.webRadioRepository =
                    new WebRadioRepositoryImp(apiProvider.get(), repositoryProvider.get(), databaseProvider.get());
            // The cached LocationHelper, the same object LocationUpdatesService receives.
            service.locationHelper = playbackControllerProvider.get();
        }
    }

    public final class MusicServiceFactory implements AndroidInjector.Factory {
        public MusicServiceFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            MusicService service = (MusicService) instance;
            Objects.requireNonNull(service);
            return new MusicServiceInjector(service);
        }
    }

    /**
     * Injector for LocationUpdatesService. It mixes shared cached objects (LocationHelper,
     * MediaServiceClient) with repositories built fresh on each inject.
     */
    public final class LocationUpdatesServiceInjector implements AndroidInjector {
        public LocationUpdatesServiceInjector(LocationUpdatesService service) {}

        @Override
        public void inject(Object instance) {
            LocationUpdatesService service = (LocationUpdatesService) instance;
            service.locationHelper = playbackControllerProvider.get();
            service.schedulerProvider = SchedulerProviderFactory.provideSchedulerProvider(appModule);
            // The shared MediaServiceClient, the same one PlayRadioReceiver gets.
            service.musicServiceConnection = playerPresenterProvider.get();
            service.liveRepository = provideSongRepository(AppComponent.this);
            service.userRepository = provideSettingsRepository(AppComponent.this);
            // A new ReferentialRepositoryImp built inline over the shared api, cache and database
            // providers.
            service.appRepository =
                    new ReferentialRepositoryImp(apiProvider.get(), repositoryProvider.get(), databaseProvider.get());
        }
    }

    public final class LocationUpdatesServiceFactory implements AndroidInjector.Factory {
        public LocationUpdatesServiceFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            LocationUpdatesService service = (LocationUpdatesService) instance;
            Objects.requireNonNull(service);
            return new LocationUpdatesServiceInjector(service);
        }
    }

    /**
     * Activity injector for the notification onboarding screen. Its providers are built once in
     * the constructor and none is wrapped in DoubleCheck, so this class adds no caching: each get
     * on viewModelProvider goes back through PermissionViewModelBinding.
     */
    public final class OnBoardingNotificationActivityInjector implements AndroidInjector {
        public Provider<PairProvider> schedulerProvider;
        public Provider<OnBoardingNotificationViewModel> onBoardingNotificationViewModelProvider;
        public Provider<ViewModel> viewModelProvider;

        public OnBoardingNotificationActivityInjector(PermissionModule module,
                                                      OnBoardingNotificationActivity activity,
                                                      SingleProvider singleProvider) {
            // A scheduler provider per injector, over the component's SchedulerModule.
            this.schedulerProvider = new SchedulerProviderFactory(appModule);
            // Six inputs in PermissionViewModelProvider's constructor order. Unlike the first
            // onboarding screen, it takes no LocationHelper provider. The component-level
            // providers come in by reference, so their own caching still applies.
            this.onBoardingNotificationViewModelProvider =
                    new PermissionViewModelProvider(
                            applicationProvider,
                            schedulerProvider,
                            playerPresenterProvider,
                            sharedPrefsProvider,
                            podcastRepositoryProvider,
                            glideProvider
                    );
            // The raw Provider cast lets the typed binding be stored as a Provider<ViewModel>, the
            // value type of the map given to ViewModelFactory.
            this.viewModelProvider =
                    (Provider) new PermissionViewModelBinding(module, onBoardingNotificationViewModelProvider);
        }

        @Override
        public void inject(Object instance) {
            OnBoardingNotificationActivity activity = (OnBoardingNotificationActivity) instance;
            // Glide stays lazy on the activity. The view-model map has the single key
            // OnBoardingNotificationViewModel, so that is the only class this factory is given a
            // provider for.
            activity.glide = DoubleCheck.lazy(glideProvider);
            activity.viewModelFactory = new ViewModelFactory(
                    Collections.singletonMap(OnBoardingNotificationViewModel.class, viewModelProvider));
        }
    }

    /**
     * A new PermissionModule is made for every activity instance, so module state
     * never carries over between injections.
     */
    public final class OnBoardingNotificationActivityFactory implements AndroidInjector.Factory {
        public OnBoardingNotificationActivityFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            OnBoardingNotificationActivity activity = (OnBoardingNotificationActivity) instance;
            Objects.requireNonNull(activity);
            return new OnBoardingNotificationActivityInjector(new PermissionModule(), activity, null);
        }
    }

    /**
     * Activity injector for the first onboarding screen. Besides the view model it supplies a
     * ZoneAdapter cached for this injector.
     */
    public final class FirstOnBoardingActivityInjector implements AndroidInjector {
        public Provider<PairProvider> schedulerProvider;
        public Provider<FirstOnBoardingViewModel> firstOnBoardingViewModelProvider;
        public Provider<ViewModel> viewModelProvider;
        public Provider<ZoneAdapter> zoneAdapterProvider;

        public FirstOnBoardingActivityInjector(ZoneModule module,
                                               FirstOnBoardingActivity activity,
                                               SingleProvider singleProvider) {
            this.schedulerProvider = new SchedulerProviderFactory(appModule);
            // Seven inputs. Compared with the permission screen, it adds the LocationHelper
            // provider in fifth place.
            this.firstOnBoardingViewModelProvider =
                    new ZoneViewModelProvider(
                            applicationProvider,
                            schedulerProvider,
                            playerPresenterProvider,
                            sharedPrefsProvider,
                            playbackControllerProvider,
                            podcastRepositoryProvider,
                            glideProvider
                    );
            this.viewModelProvider =
                    (Provider) new ZoneViewModelBinding(module, firstOnBoardingViewModelProvider);
            // Wrapped in DoubleCheck inside this injector, so repeated gets return one
            // ZoneAdapter. Another activity instance goes through create again and gets a new
            // injector and a new adapter.
            this.zoneAdapterProvider =
                    DoubleCheck.provider(new ZoneAdapterProvider(module, glideProvider));
        }

        @Override
        public void inject(Object instance) {
            FirstOnBoardingActivity activity = (FirstOnBoardingActivity) instance;
            activity.glide = DoubleCheck.lazy(glideProvider);
            activity.viewModelFactory = new ViewModelFactory(
                    Collections.singletonMap(FirstOnBoardingViewModel.class, viewModelProvider));
            // The adapter is resolved eagerly at inject time, while the glide field stays a Lazy.
            activity.zoneAdapter = zoneAdapterProvider.get();
        }
    }

    /**
     * A new ZoneModule is made per activity, even though the module is used for
     * an activity here.
     */
    public final class FirstOnBoardingActivityFactory implements AndroidInjector.Factory {
        public FirstOnBoardingActivityFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            FirstOnBoardingActivity activity = (FirstOnBoardingActivity) instance;
            Objects.requireNonNull(activity);
            return new FirstOnBoardingActivityInjector(new ZoneModule(), activity, null);
        }
    }

    /**
     * Activity injector for the splash screen. It reads a query String, a ReplayContent and an
     * Integer notification type from the activity through activityProvider. It feeds them, with
     * version and referential DAO providers, into SplashViewModelProvider.
     */
    public final class SplashActivityInjector implements AndroidInjector {
        public Provider<PairProvider> schedulerProvider;
        public Provider<VersionDao> versionRepositoryProvider;
        public Provider<ReferentialDao> referentialRepositoryProvider;
        public Provider<SplashActivity> activityProvider;
        public Provider<String> queryProvider;
        public Provider<ReplayContent> replayContentProvider;
        public Provider<Integer> notificationTypeProvider;
        public Provider<SplashViewModel> splashViewModelProvider;
        public Provider<ViewModel> viewModelProvider;

        public SplashActivityInjector(SplashModule module, SplashActivity activity, SingleProvider singleProvider) {
            this.schedulerProvider = new SchedulerProviderFactory(appModule);
            // Version and referential DAO providers, built per injector over the shared api, cache
            // and database providers.
            this.versionRepositoryProvider =
                    new NinthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
            this.referentialRepositoryProvider =
                    new SixthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
            // Wraps this particular activity so that the three module providers below read from
            // it, which means it must be assigned before them.
            this.activityProvider = InstanceFactory.create(activity);
            // Not wrapped in DoubleCheck, so this injector keeps no cached String between gets.
            this.queryProvider =
                    new SplashQueryProvider(module, activityProvider);
            // Uncached, like the query provider, so nothing in this class remembers the
            // ReplayContent between gets.
            this.replayContentProvider =
                    new SplashReplayContentProvider(module, activityProvider);
            // The notification type is an Integer, as in MainActivityInjector, and the query above
            // a String. SplashViewModelProvider takes the type eighth and the query tenth.
            this.notificationTypeProvider =
                    new SplashNotificationTypeProvider(module, activityProvider);
            // Eleven inputs. ReplayContent sits ninth, between the notification type and the
            // query, and Glide comes last.
            this.splashViewModelProvider =
                    new SplashViewModelProvider(
                            applicationProvider,
                            schedulerProvider,
                            playerPresenterProvider,
                            sharedPrefsProvider,
                            versionRepositoryProvider,
                            referentialRepositoryProvider,
                            podcastRepositoryProvider,
                            notificationTypeProvider,
                            replayContentProvider,
                            queryProvider,
                            glideProvider
                    );
            // SplashViewModelFactory here is the module binding, cast raw so that it can serve as
            // a Provider<ViewModel>.
            this.viewModelProvider =
                    (Provider) new SplashViewModelFactory(module, splashViewModelProvider);
        }

        @Override
        public void inject(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            // Only Glide and a one-entry view-model factory are set; this injector sets no
            // adapters.
            activity.glide = DoubleCheck.lazy(glideProvider);
            activity.viewModelFactory = new ViewModelFactory(
                    Collections.singletonMap(SplashViewModel.class, viewModelProvider));
        }
    }

    public final class SplashActivityFactory implements AndroidInjector.Factory {
        public SplashActivityFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            Objects.requireNonNull(activity);
            // A new SplashModule and, through the injector, a new activityProvider per create
            // call, so each injector's graph reads from one activity.
            return new SplashActivityInjector(new SplashModule(), activity, null);
        }
    }

    /**
     * Activity injector for the main screen and parent of the fifteen fragment injectors below.
     * Those inner classes read its fields through MainActivityInjector.this, so the activity-level
     * HomeViewModel, music, replay and live providers are shared with the fragment injectors that
     * use them.
     */
    public final class MainActivityInjector implements AndroidInjector {
        /**
         * These fifteen initializers run before the constructor body and receive this injector.
         * That ties each fragment factory provider to this activity's injector rather than to the
         * component.
         */
        public Provider<?> homeFragmentFactoryProvider = new ParentApiProvider(this);
        public Provider<?> trafficInfoFragmentFactoryProvider = new ParentCacheProvider(this);
        public Provider<?> podcastFragmentFactoryProvider = new ParentClientProvider(this);
        public Provider<?> musicFragmentFactoryProvider = new ParentDaoProvider(this);
        public Provider<?> settingsFragmentFactoryProvider = new ParentFactoryProvider(this);
        public Provider<?> infoFlashFragmentFactoryProvider = new ParentListProvider(this);
        public Provider<?> notificationFragmentFactoryProvider = new ParentLoaderProvider(this);
        public Provider<?> contactFragmentFactoryProvider = new ParentMapperProvider(this);
        public Provider<?> legalNoticeFragmentFactoryProvider = new ParentPresenterProvider(this);
        public Provider<?> historyFragmentFactoryProvider = new ParentRepoProvider(this);
        public Provider<?> favoritesFragmentFactoryProvider = new ParentSessionProvider(this);
        public Provider<?> categoryFragmentFactoryProvider = new ParentSingleProvider(this);
        public Provider<?> detailsCategoryFragmentFactoryProvider = new ParentStoreProvider(this);
        public Provider<?> proximityFragmentFactoryProvider = new ParentUseCaseProvider(this);
        public Provider<?> playerAudioFragmentFactoryProvider = new ParentViewModelProvider(this);
        public Provider<PairProvider> schedulerProvider;
        /**
         * The live and replay DAO providers are built here rather than per fragment, so the
         * traffic-info and home fragment injectors reuse these provider objects.
         */
        public Provider<LiveDao> liveRepositoryProvider;
        public Provider<AlertDao> replayRepositoryProvider;
        public Provider<ReferentialDao> referentialRepositoryProvider;
        /**
         * The MainActivity this injector belongs to. The notification type, the replay content and
         * the music adapter list are read from it.
         */
        public Provider<MainActivity> activityProvider;
        /**
         * An Integer here, as is the splash graph's notification type.
         */
        public Provider<Integer> notificationTypeProvider;
        public Provider<ReplayContent> replayContentProvider;
        public Provider<HomeViewModel> homeViewModelProvider;
        public Provider<ViewModel> mainViewModelProvider;
        /**
         * The music repository and adapter-list providers live at activity level. The audio player
         * and music fragments pass both to their view models, and the home fragment passes the
         * adapter list.
         */
        public Provider<MusicPreferences> musicRepositoryProvider;
        public Provider<List<MusicAppController>> musicAdaptersProvider;

        /**
         * Builds the activity-level graph in order: DAO providers first, then activityProvider,
         * then the providers that read the activity, then the view model, and last the music
         * providers, which also need activityProvider.
         */
        public MainActivityInjector(app.home.ViewModelModule module, MusicModule musicModule, MainActivity activity,
                                    SingleProvider singleProvider) {
            this.schedulerProvider = new SchedulerProviderFactory(appModule);
            this.liveRepositoryProvider =
                    new ThirdServiceFactory(apiProvider, repositoryProvider, databaseProvider);
            this.replayRepositoryProvider =
                    new SeventhServiceFactory(apiProvider, repositoryProvider, databaseProvider);
            this.referentialRepositoryProvider =
                    new SixthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
            this.activityProvider = InstanceFactory.create(activity);
            this.notificationTypeProvider =
                    new NotificationTypeProvider(module, activityProvider);
            this.replayContentProvider =
                    new ReplayContentProvider(module, activityProvider);
            // Twelve inputs in a fixed constructor order. Changing the order of the
            // MainViewModelFactory parameters means changing this list to match.
            this.homeViewModelProvider =
                    new MainViewModelFactory(
                            applicationProvider,
                            schedulerProvider,
                            playerPresenterProvider,
                            sharedPrefsProvider,
                            podcastRepositoryProvider,
                            liveRepositoryProvider,
                            replayRepositoryProvider,
                            referentialRepositoryProvider,
                            playbackControllerProvider,
                            notificationTypeProvider,
                            replayContentProvider,
                            glideProvider
                    );
            // MainViewModelProvider binds the HomeViewModel provider through the module. This
            // object, not MainViewModelFactory, is what the activity and every fragment put under
            // HomeViewModel.class.
            this.mainViewModelProvider = new MainViewModelProvider(module, homeViewModelProvider);
            this.musicRepositoryProvider =
                    new FourthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
            // Takes activityProvider, so the music adapter list is built against this
            // MainActivity. It is uncached, so nothing here keeps a list between gets.
            this.musicAdaptersProvider =
                    new MusicAdaptersFactory(musicModule, activityProvider, schedulerProvider, musicRepositoryProvider);
        }

        /**
         * Sets three fields. Child fragments depend on fragmentDispatchingAndroidInjector being set here,
         * before they ask the activity to inject them.
         */
        @Override
        public void inject(Object instance) {
            MainActivity activity = (MainActivity) instance;
            activity.glide = DoubleCheck.lazy(glideProvider);
            // Gets a freshly built map from getFragmentInjectors and an empty string-keyed map, so
            // this dispatcher looks factories up by class alone.
            activity.fragmentDispatchingAndroidInjector =
                    DispatchingAndroidInjector_Factory.newInstance(getFragmentInjectors(), Collections.emptyMap());
            activity.viewModelFactory = new ViewModelFactory(
                    Collections.singletonMap(HomeViewModel.class, mainViewModelProvider));
        }

        /**
         * Twenty-four distinct keys: the nine component-level entries copied from the outer
         * fields, then the fifteen fragment entries from this injector. The map is sized for 24 up
         * front and is never empty, so the unmodifiable branch always runs. A fragment class left
         * out of this map has no factory in any dispatcher built from it.
         */
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getFragmentInjectors() {
            Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(24);
            map.put(MainActivity.class, mainActivityInjectorProvider);
            map.put(SplashActivity.class, splashActivityInjectorProvider);
            map.put(FirstOnBoardingActivity.class, firstOnBoardingInjectorProvider);
            map.put(OnBoardingNotificationActivity.class, onBoardingNotificationInjectorProvider);
            map.put(LocationUpdatesService.class, locationServiceInjectorProvider);
            map.put(MusicService.class, musicServiceInjectorProvider);
            map.put(AppleMusicService.class, appleMusicServiceInjectorProvider);
            map.put(PlayRadioReceiver.class, playRadioInjectorProvider);
            map.put(MyFirebaseService.class, firebaseServiceInjectorProvider);
            // From here on the providers are this injector's fields, not the component's.
            map.put(HomeFragment.class, homeFragmentFactoryProvider);
            map.put(TrafficInfoFragment.class, trafficInfoFragmentFactoryProvider);
            map.put(PodcastFragment.class, podcastFragmentFactoryProvider);
            map.put(MusicFragment.class, musicFragmentFactoryProvider);
            map.put(SettingsFragment.class, settingsFragmentFactoryProvider);
            map.put(InfoFlashFragment.class, infoFlashFragmentFactoryProvider);
            map.put(NotificationFragment.class, notificationFragmentFactoryProvider);
            map.put(ContactFragment.class, contactFragmentFactoryProvider);
            map.put(LegalNoticeFragment.class, legalNoticeFragmentFactoryProvider);
            map.put(HistoryFragment.class, historyFragmentFactoryProvider);
            map.put(FavoritesFragment.class, favoritesFragmentFactoryProvider);
            map.put(CategoryFragment.class, categoryFragmentFactoryProvider);
            map.put(DetailsCategoryFragment.class, detailsCategoryFragmentFactoryProvider);
            map.put(ProximityFragment.class, proximityFragmentFactoryProvider);
            map.put(PlayerAudioFragment.class, playerAudioFragmentFactoryProvider);
            return map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
        }

        /**
         * Fragment injector for the audio player screen. Its view model shares the activity's
         * music adapter-list and music repository providers.
         */
        public final class PlayerAudioFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<PlayerAudioViewModel> playerAudioViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<AudioAppsAdapter> adapterProvider;

            public PlayerAudioFragmentInjector(AudioAppsModule module, PlayerAudioFragment fragment,
                                               SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // Seven inputs. The fourth and fifth come from the enclosing activity injector, so
                // their caching is whatever MainActivityInjector gives them.
                this.playerAudioViewModelProvider = new PlayerAudioViewModelFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        MainActivityInjector.this.musicAdaptersProvider,
                        MainActivityInjector.this.musicRepositoryProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new PlayerAudioViewModelProvider(module, playerAudioViewModelProvider);
                // Cached per injector, and a new injector is made per fragment instance, so each
                // fragment gets its own AudioAppsAdapter.
                this.adapterProvider = DoubleCheck.provider(new AudioAppsAdapterProvider(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                PlayerAudioFragment fragment = (PlayerAudioFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                // Every fragment injector builds this same two-key map: the activity's
                // HomeViewModel provider plus the fragment's own view-model provider. With two
                // puts the size check cannot be zero, so ViewModelFactory gets the unmodifiable
                // view.
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(PlayerAudioViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                // One AudioAppsAdapter per injector, fetched eagerly.
                fragment.playerAudioAdapter = adapterProvider.get();
            }
        }

        public final class PlayerAudioFragmentFactory implements AndroidInjector.Factory {
            public PlayerAudioFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                PlayerAudioFragment fragment = (PlayerAudioFragment) instance;
                Objects.requireNonNull(fragment);
                return new PlayerAudioFragmentInjector(new AudioAppsModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the proximity tab. Its ProximityViewModel comes from
         * HistoryViewModelProviderFactory and its PodcastContentAdapter from
         * HistoryAdapterFactory, both fed by the HistoryScopeModule given to the constructor.
         */
        public final class ProximityFragmentInjector implements AndroidInjector {
            public Provider<PodcastContentAdapter> adapterProvider;
            public Provider<PairProvider> schedulerProvider;
            public Provider<ProximityViewModel> proximityViewModelProvider;
            public Provider<ViewModel> viewModelProvider;

            public ProximityFragmentInjector(HistoryScopeModule module, ProximityFragment fragment,
                                             SingleProvider singleProvider) {
                // The adapter provider comes first here, unlike in the other injectors. It depends
                // only on the module and Glide, so this order changes nothing.
                this.adapterProvider = DoubleCheck.provider(new HistoryAdapterFactory(module, glideProvider));
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // Seven inputs, the same set and order as the first onboarding screen's view
                // model.
                this.proximityViewModelProvider = new HistoryViewModelProviderFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        sharedPrefsProvider,
                        playbackControllerProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new HistoryViewModelFactory(module, proximityViewModelProvider);
            }

            @Override
            public void inject(Object instance) {
                ProximityFragment fragment = (ProximityFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                // Here the adapter is set before the view-model factory; the two assignments do
                // not depend on each other.
                fragment.podcastAdapter = adapterProvider.get();
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(ProximityViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
            }
        }

        public final class ProximityFragmentFactory implements AndroidInjector.Factory {
            public ProximityFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                ProximityFragment fragment = (ProximityFragment) instance;
                Objects.requireNonNull(fragment);
                return new ProximityFragmentInjector(new HistoryScopeModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for a category's detail list. Its view model takes five inputs, with
         * no ZoneDao or category DAO, and its adapter, a PodcastContentAdapter, lands in the
         * fragment's favoritesPodcastAdapter field.
         */
        public final class DetailsCategoryFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<DetailsCategoryViewModel> detailsCategoryViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<PodcastContentAdapter> adapterProvider;

            public DetailsCategoryFragmentInjector(ObserverModule module,
                                                   DetailsCategoryFragment fragment,
                                                   SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // The HomeViewModelProvider named here is the class in app.home.category.details,
                // which yields a DetailsCategoryViewModel. It is not the app.home.viewmodel class
                // the home fragment uses.
                this.detailsCategoryViewModelProvider = new app.home.category.details.HomeViewModelProvider(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider =
                        new CategoriesObserverProvider(module, detailsCategoryViewModelProvider);
                // Cached per injector; the adapter is fetched once in inject and then stays fixed
                // for this injector.
                this.adapterProvider =
                        DoubleCheck.provider(new CategoryAdapterProvider(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                DetailsCategoryFragment fragment = (DetailsCategoryFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(DetailsCategoryViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                fragment.favoritesPodcastAdapter = adapterProvider.get();
            }
        }

        public final class DetailsCategoryFragmentFactory implements AndroidInjector.Factory {
            public DetailsCategoryFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                DetailsCategoryFragment fragment = (DetailsCategoryFragment) instance;
                Objects.requireNonNull(fragment);
                return new DetailsCategoryFragmentInjector(new ObserverModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the podcast category list. It builds its own CategoriesDao
         * provider, and PodcastFragmentInjector builds another from the same factory, so the two
         * screens hold separate provider objects.
         */
        public final class CategoryFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<CategoriesDao> categoriesRepositoryProvider;
            public Provider<CategoriesViewModel> categoryViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<CategoriesAdapter> adapterProvider;

            public CategoryFragmentInjector(CategoriesModule module, CategoryFragment fragment,
                                            SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                this.categoriesRepositoryProvider =
                        new FirstServiceFactory(apiProvider, repositoryProvider, databaseProvider);
                // Six inputs, with the category DAO fourth and the PodcastDao fifth.
                this.categoryViewModelProvider = new BaseViewModelProvider(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        categoriesRepositoryProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new CategoriesViewModelProvider(module, categoryViewModelProvider);
                // Cached per injector, like the other fragment adapters.
                this.adapterProvider = DoubleCheck.provider(new CategoriesAdapterProvider(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                CategoryFragment fragment = (CategoryFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(CategoriesViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                fragment.categoryPodcastAdapter = adapterProvider.get();
            }
        }

        public final class CategoryFragmentFactory implements AndroidInjector.Factory {
            public CategoryFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                CategoryFragment fragment = (CategoryFragment) instance;
                Objects.requireNonNull(fragment);
                return new CategoryFragmentInjector(new CategoriesModule(), fragment, null);
            }
        }

        /**
         * Uses the podcast repository alone from the data layer. Its adapter comes from
         * PodcastAdapterFactory.
         */
        public final class FavoritesFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<FavoritesViewModel> favoritesViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<PodcastContentAdapter> adapterProvider;

            public FavoritesFragmentInjector(PodcastModule module, FavoritesFragment fragment,
                                             SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // Five inputs with no ZoneDao, the same list the terms, history, detail and
                // settings view models take.
                this.favoritesViewModelProvider = new PodcastViewModelProviderFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new PodcastViewModelFactory(module, favoritesViewModelProvider);
                // Cached per injector, so repeated injects through the same injector return the
                // same PodcastContentAdapter.
                this.adapterProvider = DoubleCheck.provider(new PodcastAdapterFactory(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                FavoritesFragment fragment = (FavoritesFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(FavoritesViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                fragment.favoritesPodcastAdapter = adapterProvider.get();
            }
        }

        public final class FavoritesFragmentFactory implements AndroidInjector.Factory {
            public FavoritesFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                FavoritesFragment fragment = (FavoritesFragment) instance;
                Objects.requireNonNull(fragment);
                return new FavoritesFragmentInjector(new PodcastModule(), fragment, null);
            }
        }

        /**
         * The history fragment's adapter is a PodcastHistoryAdapter from PodcastHistoryAdapterFactory. That
         * provider is cached per injector, so each fragment instance gets its own adapter.
         */
        public final class HistoryFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<HistoryViewModel> historyViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<PodcastHistoryAdapter> adapterProvider;

            public HistoryFragmentInjector(HistoryModule module, HistoryFragment fragment,
                                           SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // Five inputs, the same set as the favorites view model; only the factory class
                // differs.
                this.historyViewModelProvider = new PodcastHistoryViewModelProviderFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new PodcastHistoryViewModelFactory(module, historyViewModelProvider);
                this.adapterProvider = DoubleCheck.provider(new PodcastHistoryAdapterFactory(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                HistoryFragment fragment = (HistoryFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(HistoryViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                fragment.historyPodcastAdapter = adapterProvider.get();
            }
        }

        public final class HistoryFragmentFactory implements AndroidInjector.Factory {
            public HistoryFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                HistoryFragment fragment = (HistoryFragment) instance;
                Objects.requireNonNull(fragment);
                return new HistoryFragmentInjector(new HistoryModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the legal notice screen: a TermsViewModel and no adapter.
         */
        public final class LegalNoticeFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<TermsViewModel> legalNoticeViewModelProvider;
            public Provider<ViewModel> viewModelProvider;

            public LegalNoticeFragmentInjector(app.terms.viewmodel.ViewModelModule module, LegalNoticeFragment fragment,
                                               SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                this.legalNoticeViewModelProvider = new TermsViewModelFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                // The raw cast stores TermsViewModelProvider as a Provider<ViewModel> for the map
                // in inject.
                this.viewModelProvider = (Provider) new TermsViewModelProvider(module, legalNoticeViewModelProvider);
            }

            @Override
            public void inject(Object instance) {
                LegalNoticeFragment fragment = (LegalNoticeFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(TermsViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
            }
        }

        public final class LegalNoticeFragmentFactory implements AndroidInjector.Factory {
            public LegalNoticeFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                LegalNoticeFragment fragment = (LegalNoticeFragment) instance;
                Objects.requireNonNull(fragment);
                return new LegalNoticeFragmentInjector(new app.terms.viewmodel.ViewModelModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the contact screen. Its view model type is
         * app.home.viewmodel2.HomeViewModel, a different class from the activity's
         * app.home.HomeViewModel.
         */
        public final class ContactFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<app.home.viewmodel2.HomeViewModel> contactViewModelProvider;
            public Provider<ViewModel> viewModelProvider;

            public ContactFragmentInjector(app.home.viewmodel2.ViewModelModule module, ContactFragment fragment,
                                           SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // Six inputs with the ZoneDao provider fourth, the same list as the notification
                // and info flash view models.
                this.contactViewModelProvider = new app.home.viewmodel2.HomeViewModelFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        sharedPrefsProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = (Provider) new app.home.viewmodel2.HomeViewModelProvider(module, contactViewModelProvider);
            }

            @Override
            public void inject(Object instance) {
                ContactFragment fragment = (ContactFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                // The two keys are different classes with the same simple name, so the map holds
                // two entries and each key reaches its own provider.
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(app.home.viewmodel2.HomeViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
            }
        }

        public final class ContactFragmentFactory implements AndroidInjector.Factory {
            public ContactFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                ContactFragment fragment = (ContactFragment) instance;
                Objects.requireNonNull(fragment);
                return new ContactFragmentInjector(new app.home.viewmodel2.ViewModelModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for notification settings. Its SettingsViewModel is the class in
         * app.home.settings.notification, distinct from app.settings.SettingsViewModel, which
         * SettingsFragment uses.
         */
        public final class NotificationFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<app.home.settings.notification.SettingsViewModel> notificationViewModelProvider;
            public Provider<ViewModel> viewModelProvider;

            public NotificationFragmentInjector(app.home.settings.notification.ViewModelModule module, NotificationFragment fragment,
                                                SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // SettingsViewModelFactory here is the notification package's import, not
                // SettingsViewModel_Factory from app.settings.
                this.notificationViewModelProvider = new SettingsViewModelFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        sharedPrefsProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = (Provider) new app.home.settings.notification.SettingsViewModelProvider(module, notificationViewModelProvider);
            }

            @Override
            public void inject(Object instance) {
                NotificationFragment fragment = (NotificationFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                // Keyed by the notification package's class, so a lookup with
                // app.settings.SettingsViewModel does not match this entry.
                map.put(app.home.settings.notification.SettingsViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
            }
        }

        public final class NotificationFragmentFactory implements AndroidInjector.Factory {
            public NotificationFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                NotificationFragment fragment = (NotificationFragment) instance;
                Objects.requireNonNull(fragment);
                return new NotificationFragmentInjector(new app.home.settings.notification.ViewModelModule(), fragment, null);
            }
        }

        /**
         * Same shape as the notification injector, with its own ProfileViewModel binding.
         */
        public final class InfoFlashFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<ProfileViewModel> infoFlashViewModelProvider;
            public Provider<ViewModel> viewModelProvider;

            public InfoFlashFragmentInjector(app.profile.viewmodel.ViewModelModule module, InfoFlashFragment fragment,
                                             SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // Six inputs with the ZoneDao provider fourth, the same list as the contact and
                // notification view models.
                this.infoFlashViewModelProvider = new ProfileViewModelFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        sharedPrefsProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = (Provider) new ProfileViewModelProvider(module, infoFlashViewModelProvider);
            }

            @Override
            public void inject(Object instance) {
                InfoFlashFragment fragment = (InfoFlashFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(ProfileViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
            }
        }

        public final class InfoFlashFragmentFactory implements AndroidInjector.Factory {
            public InfoFlashFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                InfoFlashFragment fragment = (InfoFlashFragment) instance;
                Objects.requireNonNull(fragment);
                return new InfoFlashFragmentInjector(new app.profile.viewmodel.ViewModelModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the settings screen. Besides the view model and the adapter, it
         * gives the fragment its own DispatchingAndroidInjector.
         */
        public final class SettingsFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<SettingsViewModel> settingsViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<SettingsAdapter> adapterProvider;

            public SettingsFragmentInjector(SettingsPlaceholder module, SettingsFragment fragment,
                                            SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // SettingsViewModel_Factory builds app.settings.SettingsViewModel from five
                // inputs.
                this.settingsViewModelProvider = new SettingsViewModel_Factory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new SettingsViewModelProvider(module, settingsViewModelProvider);
                // SettingsAdapterFactory takes no glideProvider, unlike most adapter providers
                // here.
                this.adapterProvider = DoubleCheck.provider(new SettingsAdapterFactory(module));
            }

            @Override
            public void inject(Object instance) {
                SettingsFragment fragment = (SettingsFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(SettingsViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                // A second call to getFragmentInjectors, which gives a new map with the same 24
                // entries the activity's dispatcher has. This dispatcher therefore knows the same
                // classes and the same factory provider objects.
                fragment.dispatchingAndroidInjector =
                        DispatchingAndroidInjector_Factory.newInstance(getFragmentInjectors(), Collections.emptyMap());
                // The adapter is fetched last; SettingsAdapterFactory is cached per injector.
                fragment.settingsAdapter = adapterProvider.get();
            }
        }

        public final class SettingsFragmentFactory implements AndroidInjector.Factory {
            public SettingsFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                SettingsFragment fragment = (SettingsFragment) instance;
                Objects.requireNonNull(fragment);
                return new SettingsFragmentInjector(new SettingsPlaceholder(), fragment, null);
            }
        }

        /**
         * Fragment injector for the music playlists screen. Its view model shares the activity's
         * music providers.
         */
        public final class MusicFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<MusicPlaylistsViewModel> musicViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<PlaylistsAdapter> adapterProvider;

            public MusicFragmentInjector(ProvidersModule module, MusicFragment fragment,
                                         SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // MusicRepositoryFactory yields the MusicPlaylistsViewModel here, from the same
                // seven inputs in the same order as the audio player view model.
                this.musicViewModelProvider = new MusicRepositoryFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        MainActivityInjector.this.musicAdaptersProvider,
                        MainActivityInjector.this.musicRepositoryProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new MusicViewModelFactory(module, musicViewModelProvider);
                // Cached per injector, so each MusicFragment gets one PlaylistsAdapter for its
                // lifetime of injection.
                this.adapterProvider = DoubleCheck.provider(new PlaylistsAdapterFactory(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                MusicFragment fragment = (MusicFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(MusicPlaylistsViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                fragment.musicPlaylistsAdapter = adapterProvider.get();
            }
        }

        public final class MusicFragmentFactory implements AndroidInjector.Factory {
            public MusicFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                MusicFragment fragment = (MusicFragment) instance;
                Objects.requireNonNull(fragment);
                return new MusicFragmentInjector(new ProvidersModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the podcast hub: a view model, three cached pager adapters and two
         * uncached category adapters.
         */
        public final class PodcastFragmentInjector implements AndroidInjector {
            /**
             * Kept as a field, unlike in the other fragment injectors, because createListAdapter
             * reads it after the constructor has run.
             */
            public final PodcastFragmentModule module;
            public Provider<PairProvider> schedulerProvider;
            public Provider<CategoriesDao> categoriesRepositoryProvider;
            public Provider<PodcastViewModel> podcastViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<FavoritesPagerAdapter> podcastAdapterProvider;
            public Provider<HistoryPagerAdapter> sectionAdapterProvider;
            public Provider<ProximityPagerAdapter> carouselAdapterProvider;

            public PodcastFragmentInjector(PodcastFragmentModule module, PodcastFragment fragment,
                                           SingleProvider singleProvider) {
                // Assigned first, so createListAdapter does not see it null once construction
                // finishes.
                this.module = module;
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                this.categoriesRepositoryProvider =
                        new FirstServiceFactory(apiProvider, repositoryProvider, databaseProvider);
                // Eight inputs: the category DAO fourth, then the ZoneDao, the LocationHelper, the
                // PodcastDao and Glide.
                this.podcastViewModelProvider = new PodcastViewModelProvider(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        categoriesRepositoryProvider,
                        sharedPrefsProvider,
                        playbackControllerProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                this.viewModelProvider = new PodcastViewModelBinding(module, podcastViewModelProvider);
                // Each pager adapter provider is cached separately, so each of the three gets in
                // inject yields an adapter that stays fixed for this injector.
                this.podcastAdapterProvider =
                        DoubleCheck.provider(new FavoritesPagerAdapterProvider(module, glideProvider));
                this.sectionAdapterProvider =
                        DoubleCheck.provider(new HistoryPagerAdapterProvider(module, glideProvider));
                this.carouselAdapterProvider =
                        DoubleCheck.provider(new ProximityPagerAdapterProvider(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                PodcastFragment fragment = (PodcastFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(PodcastViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                // The three pager adapters come from cached providers, while the two category
                // adapters that follow do not.
                fragment.favoritesPagerAdapter = podcastAdapterProvider.get();
                fragment.historyPagerAdapter = sectionAdapterProvider.get();
                fragment.proximityPagerAdapter = carouselAdapterProvider.get();
                // Two separate calls produce two distinct CategoryAdapter instances. The
                // primary and secondary lists therefore never share one adapter, though both use
                // the same glide value.
                fragment.podcastCategoryAdapter = createListAdapter();
                fragment.podcastCategoryNativeAdapter = createListAdapter();
            }

            /**
             * Builds a new CategoryAdapter on every call, with no caching. The module is
             * checked for non-null but not otherwise used. It is always the one set in the
             * constructor, and create() always passes a new module.
             */
            public final CategoryAdapter createListAdapter() {
                // The glide provider is read before the module check, so the RequestManager is
                // fetched even when that check then throws.
                PodcastFragmentModule fragmentModule = this.module;
                RequestManager glide = glideProvider.get();
                Objects.requireNonNull(fragmentModule);
                Intrinsics.checkNotNullParameter(glide, "glide");
                return new CategoryAdapter(glide);
            }
        }

        public final class PodcastFragmentFactory implements AndroidInjector.Factory {
            public PodcastFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                PodcastFragment fragment = (PodcastFragment) instance;
                Objects.requireNonNull(fragment);
                return new PodcastFragmentInjector(new PodcastFragmentModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for traffic info. It builds its own InfoDao provider and reuses the
         * activity's replay DAO provider.
         */
        public final class TrafficInfoFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<InfoDao> infoRepositoryProvider;
            public Provider<InfoViewModel> trafficInfoViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<InfoGroupAdapter> adapterProvider;

            public TrafficInfoFragmentInjector(InfoModule module, TrafficInfoFragment fragment,
                                               SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                this.infoRepositoryProvider =
                        new SecondServiceFactory(apiProvider, repositoryProvider, databaseProvider);
                // Nine inputs: the ZoneDao fourth, the InfoDao fifth, the activity's replay DAO
                // sixth, then the LocationHelper, the PodcastDao and Glide.
                this.trafficInfoViewModelProvider = new InfoViewModel_Factory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        sharedPrefsProvider,
                        infoRepositoryProvider,
                        MainActivityInjector.this.replayRepositoryProvider,
                        playbackControllerProvider,
                        podcastRepositoryProvider,
                        glideProvider);
                // InfoModule_ProvideViewModelFactory binds the InfoViewModel provider through the
                // module for the map in inject.
                this.viewModelProvider = new InfoModule_ProvideViewModelFactory(module, trafficInfoViewModelProvider);
                // InfoModule_ProvideAdapterFactory takes no glideProvider.
                this.adapterProvider = DoubleCheck.provider(new InfoModule_ProvideAdapterFactory(module));
            }

            @Override
            public void inject(Object instance) {
                TrafficInfoFragment fragment = (TrafficInfoFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(InfoViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                // One InfoGroupAdapter per injector, fetched eagerly after the view-model factory
                // is set.
                fragment.infoAdapter = adapterProvider.get();
            }
        }

        public final class TrafficInfoFragmentFactory implements AndroidInjector.Factory {
            public TrafficInfoFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                TrafficInfoFragment fragment = (TrafficInfoFragment) instance;
                Objects.requireNonNull(fragment);
                return new TrafficInfoFragmentInjector(new InfoModule(), fragment, null);
            }
        }

        /**
         * Fragment injector for the home screen, the largest fragment graph here: a view model
         * with twelve inputs and six adapters, each adapter cached for this injector.
         */
        public final class HomeFragmentInjector implements AndroidInjector {
            public Provider<PairProvider> schedulerProvider;
            public Provider<WebRadioDao> webRadioRepositoryProvider;
            public Provider<MusicPreferences> homeMusicRepositoryProvider;
            public Provider<app.home.viewmodel.HomeViewModel> homePageViewModelProvider;
            public Provider<ViewModel> viewModelProvider;
            public Provider<ZoneAdapter> zoneAdapterProvider;
            public Provider<HomeInfoTrafficAdapter> sectionAdapterProvider;
            public Provider<SuperAlertAdapter> sectionHeaderAdapterProvider;
            public Provider<WebRadioAdapter> carouselAdapterProvider;
            public Provider<PodcastAdapter> itemListAdapterProvider;
            public Provider<PlaylistsAdapter> musicAdapterProvider;

            public HomeFragmentInjector(HomeModule module, HomeFragment fragment,
                                        SingleProvider singleProvider) {
                this.schedulerProvider = new SchedulerProviderFactory(appModule);
                // A web radio DAO provider, built per injector.
                this.webRadioRepositoryProvider =
                        new TenthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
                // A separate FourthServiceFactory from the activity's
                // musicRepositoryProvider. Both are unscoped, so either way each get yields a new
                // MusicRepositoryImp.
                this.homeMusicRepositoryProvider =
                        new FourthServiceFactory(apiProvider, repositoryProvider, databaseProvider);
                // The argument order must match HomeViewModelFactory's constructor. Several
                // arguments share a Provider type, so a swap would still compile but would wire
                // the wrong source.
                this.homePageViewModelProvider = new HomeViewModelFactory(
                        applicationProvider,
                        schedulerProvider,
                        playerPresenterProvider,
                        playbackControllerProvider,
                        sharedPrefsProvider,
                        podcastRepositoryProvider,
                        MainActivityInjector.this.replayRepositoryProvider,
                        MainActivityInjector.this.liveRepositoryProvider,
                        webRadioRepositoryProvider,
                        homeMusicRepositoryProvider,
                        MainActivityInjector.this.musicAdaptersProvider,
                        glideProvider);
                // The app.home.viewmodel binding. Its key in inject is
                // app.home.viewmodel.HomeViewModel, not the activity's HomeViewModel, so the map
                // holds both.
                this.viewModelProvider = new app.home.viewmodel.HomeViewModelProvider(module, homePageViewModelProvider);
                this.zoneAdapterProvider = DoubleCheck.provider(new ProvideZoneAdapterFactory(module, glideProvider));
                // ProvideMusicAdapterProvider and ProvideZoneAdapterProvider take only the module;
                // the other four adapter providers also take Glide.
                this.sectionAdapterProvider = DoubleCheck.provider(new ProvideMusicAdapterProvider(module));
                this.sectionHeaderAdapterProvider = DoubleCheck.provider(new ProvideZoneAdapterProvider(module));
                this.carouselAdapterProvider =
                        DoubleCheck.provider(new ProvideGlideZoneProvider(module, glideProvider));
                this.itemListAdapterProvider =
                        DoubleCheck.provider(new ProvideGlideMusicProvider(module, glideProvider));
                this.musicAdapterProvider =
                        DoubleCheck.provider(new ProvideMusicPlaylistAdapterProvider(module, glideProvider));
            }

            @Override
            public void inject(Object instance) {
                HomeFragment fragment = (HomeFragment) instance;
                fragment.glide = DoubleCheck.lazy(glideProvider);
                Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
                map.put(HomeViewModel.class, MainActivityInjector.this.mainViewModelProvider);
                map.put(app.home.viewmodel.HomeViewModel.class, viewModelProvider);
                Map viewModels = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
                fragment.viewModelFactory = new ViewModelFactory(viewModels);
                // Six adapters are resolved eagerly, one per fragment field. The provider field
                // names do not match their types, so go by the types: ZoneAdapter,
                // HomeInfoTrafficAdapter, SuperAlertAdapter, WebRadioAdapter, PodcastAdapter and
                // PlaylistsAdapter.
                fragment.zoneAdapter = zoneAdapterProvider.get();
                fragment.homeInfoAdapter = sectionAdapterProvider.get();
                fragment.homeInfoSuperAlertAdapter = sectionHeaderAdapterProvider.get();
                fragment.homeWebRadioAdapter = carouselAdapterProvider.get();
                fragment.homePodcastAdapter = itemListAdapterProvider.get();
                fragment.musicPlaylistsAdapter = musicAdapterProvider.get();
            }
        }

        public final class HomeFragmentFactory implements AndroidInjector.Factory {
            public HomeFragmentFactory(SingleProvider singleProvider) {}

            @Override
            public AndroidInjector create(Object instance) {
                HomeFragment fragment = (HomeFragment) instance;
                Objects.requireNonNull(fragment);
                return new HomeFragmentInjector(new HomeModule(), fragment, null);
            }
        }
    }

    /**
     * Each create gives one main activity a new app.home.ViewModelModule and MusicModule, and
     * through the new injector a new set of fifteen fragment factory providers.
     */
    public final class MainActivityFactory implements AndroidInjector.Factory {
        public MainActivityFactory(SingleProvider singleProvider) {}

        @Override
        public AndroidInjector create(Object instance) {
            MainActivity activity = (MainActivity) instance;
            Objects.requireNonNull(activity);
            return new MainActivityInjector(new app.home.ViewModelModule(), new MusicModule(), activity, null);
        }
    }
}
