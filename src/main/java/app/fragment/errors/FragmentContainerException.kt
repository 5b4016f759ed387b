/*
 * Thrown when a fragment targets a container that is not a FragmentContainerView; keeps that
 * container.
 */
package app.fragment.errors

import android.view.ViewGroup

import androidx.fragment.app.Fragment

class FragmentContainerException(fragment: Fragment, @JvmField val container: ViewGroup) :
    FragmentException(
        fragment, "Attempting to add fragment $fragment to container $container which is not a " +
                "FragmentContainerView"
    )
