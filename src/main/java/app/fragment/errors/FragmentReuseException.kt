/*
 * Thrown on reusing a fragment; the message names its previous ID.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class FragmentReuseException(fragment: Fragment, previousId: String?) :
    FragmentException(fragment, "Attempting to reuse fragment $fragment with previous ID $previousId")
