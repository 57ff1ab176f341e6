package app.data.dao

import com.lanrilor.data.model.webradio.WebRadio

/**
 * The Kotlin form of WebRadioDao.java.
 */
interface WebRadioDao {
    /**
     * Suspends. It must be called from a coroutine or another suspend function.
     */
    suspend fun getWebRadios(): List<WebRadio>
}
