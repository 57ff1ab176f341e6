package com.lanrilor.data.model.webradio

/** The backend's answer to the web radio request. */
class WebRadioResponse(val webRadios: List<WebRadio>, val paths: WebRadioPaths)

/** Where the relative paths of the answer are resolved. */
class WebRadioPaths(val baseUrl: String)
