/*
 * Defines the UI's navigation and action events as subclasses of one abstract base: data classes
 * carry a payload and objects are bare signals. Some events sit under nested sealed classes, so a
 * single is-check can match a whole group, such as every way of closing a screen.
 */
package app.state

import android.content.Intent
import com.lanrilor.data.model.home.category.CategoriesContent
import com.lanrilor.data.model.home.replay.ReplayContent

/**
 * The base is abstract, not sealed, so a when over UiEvent cannot be exhaustive and needs an else
 * branch.
 */
abstract class UiEvent {
    /**
     * Data classes compare by payload, so two TuneIn events with the same url are equal.
     */
    data class TuneIn(val url: String) : UiEvent()
    data class MainActivity(val notificationType: Int?, val replayContent: ReplayContent?) : UiEvent()
    data class InstallApp(val packageName: String) : UiEvent()
    data class SettingsItems(val id: Int) : UiEvent()
    data class LegalNoticeLoadUrl(val url: String) : UiEvent()
    data class OpenCategoryDetails(val category: CategoriesContent) : UiEvent()
    data class CategoryFragment2(val podcastsType: String) : UiEvent()
    data class MusicAppConnection(val intent: Intent) : UiEvent()
    /**
     * Back is declared here but is a NavigateBack, so any is NavigateBack check also matches it.
     */
    object Back : NavigateBack()
    object OnboardingActivity : UiEvent()
    object Exit : UiEvent()
    object WebRadioFragment : UiEvent()
    object NotificationsFragment : UiEvent()
    object Share : UiEvent()
    object HomeFragment : UiEvent()
    object PrivacyPolicy : UiEvent()
    object MusicFragment : UiEvent()
    object SearchFragment : UiEvent()
    object Finish : UiEvent()
    object Dismiss : UiEvent()
    object ReplayFragment : UiEvent()
    object PodcastFragment : UiEvent()

    /**
     * Closes the current screen; each subtype is one of the names the screens send it under.
     */
    sealed class NavigateBack : UiEvent()
    object Done : NavigateBack()
    /**
     * instance is the object itself, exposed as a field for Java callers.
     */
    object PlainEvent1 : NavigateBack() { @JvmField val instance = this }

    /**
     * Opens the main screen: from the splash, or after the notification step.
     */
    sealed class NavigateToMain : UiEvent()
    /**
     * This class is open and not a data class, so equality is by reference; a NotificationResult
     * also passes any is MainActivity2 check.
     */
    open class MainActivity2(val pendingIndex: Int?, val pendingLink: String?) : NavigateToMain()
    class NotificationResult(pendingIndex: Int?, pendingLink: String?) : MainActivity2(pendingIndex, pendingLink)

    // Podcast tab sections.
    object OpenHistory : UiEvent()
    object ShowPodcastFavorites : UiEvent()
    object PlainEvent13 : UiEvent()

    // Bottom tabs.
    object OpenHome : UiEvent()
    object OpenTraffic : UiEvent()
    object OpenPodcast : UiEvent()
    object OpenMusic : UiEvent()
    object OpenSettings : UiEvent()

    // Home tab actions.
    object NotificationPermissionRequest : UiEvent()
    /**
     * As with PlainEvent1, instance just returns the object.
     */
    object PlainEvent2 : UiEvent() { @JvmField val instance = this }
    object PlainEvent6 : UiEvent() { @JvmField val instance = this }
    object PodcastLabelClick : UiEvent() { @JvmField val instance = this }
    object PodcastIconClick : UiEvent() { @JvmField val instance = this }

    // Onboarding.
    object RequestLocationPermission : UiEvent()
    object NavigateToNotificationOnBoarding : UiEvent()
    /** Asks for the notification permission; the accept button of the notification step sends it. */
    sealed class RequestNotificationPermission : UiEvent()
    /**
     * This is the only RequestNotificationPermission subtype, so matching the group and matching
     * this object are the same test.
     */
    object CloseOnBoarding : RequestNotificationPermission()

    object Confirm : UiEvent()
}
