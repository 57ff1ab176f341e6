/*
 * Shows a now-playing banner with a title, a subtitle and a button image, and each property setter
 * pushes its value into its view. initView inflates the layout first and then reassigns each
 * property, because property initializers store the default without running the setter. Clicks go
 * to the listener given to setBannerListener, which must be a HomeViewModel. Tapping the banner
 * opens the current podcast, and tapping the button asks the music service to play.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.common.android.util.extensions.onClick
import app.common.android.util.extensions.toMediaInfo
import app.callbacks.Marker
import app.media.MediaType
import app.home.HomeViewModel
import com.vinci.radio.R

class CustomBanner : FrameLayout {

    var bannerTitleText: String? = "Direct 107.7"

        set(value) {
            field = value

            findViewById<AppCompatTextView>(R.id.textCustomBannerTitle).apply {
                text = value
            }
        }

    @DrawableRes
    var bannerBtnDrawable = R.drawable.ic_play_plain

        set(value) {
            field = value

            findViewById<AppCompatImageView>(R.id.imageCustomBannerBtn).apply {
                setImageResource(value)
            }
        }

    var bannerSubTitleText: String? = "Titre de la diffusion"

        set(value) {
            field = value

            findViewById<AppCompatTextView>(R.id.textCustomBannerSubTitle).apply {
                text = value
            }
        }

    private var listener: Marker? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    fun setBannerListener(bannerListener: Marker) {
        listener = bannerListener
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.custom_banner, this, true)

        bannerBtnDrawable = bannerBtnDrawable
        bannerTitleText = bannerTitleText
        bannerSubTitleText = bannerSubTitleText

        // Does nothing until a listener is set or while no metadata is current. Only media whose
        // type flag matches the podcast label opens the podcast screen, and it opens without
        // auto-play.
        onClick {
            listener?.let {
                // The listener is cast here, so a Marker of any other type throws
                // ClassCastException on click.
                with(it as HomeViewModel) {
                    musicServiceConnection.currentMetadata.value?.let {
                        if (it.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") ==
                            MediaType.PODCAST.label) {

                            showPodcast(toMediaInfo(it), this, autoPlay = false)
                        }
                    }
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.imageCustomBannerBtn).onClick {
            listener?.let {
                with(it as HomeViewModel) {
                    musicServiceConnection.currentMetadata.value?.let {
                        // Plays the current metadata item, and nothing happens while none is
                        // current.
                        musicServiceConnection.play(it, pauseAllowed = true)
                    }
                }
            }
        }
    }

}
