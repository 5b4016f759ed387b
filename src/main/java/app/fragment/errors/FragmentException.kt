/*
 * Unchecked base for fragment errors, keeping the fragment involved for callers.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentException(@JvmField val fragment: Fragment, message: String) :
    RuntimeException(message)
