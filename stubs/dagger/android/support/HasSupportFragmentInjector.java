/*
 * STAND-IN for dagger-android-support's HasSupportFragmentInjector in its androidx form. The registry's
 * dagger-android-support 2.23.2 is built against the old support Fragment, so it is not used; this interface takes
 * androidx Fragments, as the app's activities and fragments do.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** An activity or fragment that injects the androidx Fragments it holds. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
