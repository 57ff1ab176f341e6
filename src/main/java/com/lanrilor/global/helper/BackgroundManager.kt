package com.lanrilor.global.helper

/** Whether the app is in the background: the count of started activities kept by the application. */
typealias BackgroundManager = app.state.PendingCounter
