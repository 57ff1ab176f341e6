/*
 * Reloads the view model's content for an id on the io scheduler; any failure goes to the second
 * lambda, which only logs its message.
 */
package app.home.category.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.util.tryCatch as runCoroutine
import app.util.logD
import app.util.tag

/** remove favorite **/
internal suspend fun CoroutineScope.removeFromFavoritesCoroutine(thisRef: DetailsCategoryViewModel, id: Int) {
    runCoroutine({
        withContext(thisRef.schedulerProvider.io()) {
            thisRef.loadContent(id)
        }
    }, {
        logD(tag(), "error: ${it.message}")
    })
}
