package com.lanrilor.data.model.webradio

/**
 * A web radio of the home tab. The backend gives the image as a path; fullImageUrl is that path
 * joined to the base URL of the answer.
 */
class WebRadio(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val image: String?,
    @JvmField val description: String?
) {
    @JvmField var fullImageUrl: String? = null
}
