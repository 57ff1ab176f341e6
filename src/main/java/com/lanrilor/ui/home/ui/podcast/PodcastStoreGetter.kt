/*
 * Returns the host activity's ViewModelStore, scoping PodcastViewModel to the activity rather than
 * the fragment.
 */
package com.lanrilor.ui.home.ui.podcast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PodcastStoreGetter(private val thisRef: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisRef.requireActivity().viewModelStore
    }
}
