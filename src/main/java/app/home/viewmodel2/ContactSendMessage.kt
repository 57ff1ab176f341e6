/*
 * Sends the contact form's two text states through the user repository while the loading flag is
 * on. On success it hides loading and shows a confirmation alert whose button runs onDone. On
 * error it hides loading and calls handleError.
 */
package app.home.viewmodel2

import androidx.lifecycle.viewModelScope
import app.util.tryCatch as runCatchingSuspend
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.ContactSendMessage() {
    loading.value = true
    runCatchingSuspend({
        // the repository call runs on the view model's dispatcher
        withContext(dispatchers.io()) {
            // The subtitle is passed first, then the title, and !! throws if either state is null.
            userRepository.sendContact(subtitleState.value!!, titleState.value!!)
        }
        hideLoading()
        showAlert(
            R.string.contact_msg_sent_title, R.string.contact_msg_sent_success, R.string.global_ok,
            null,
            {
                viewModelScope.launch {
                    onDone()
                }
            }
        )
    }, {
        hideLoading()
        handleError(it)
    })
}
