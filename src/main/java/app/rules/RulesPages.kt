/*
 * The five rules pages share one base fragment. It inflates rules_page and sets the string
 * resource passed to its constructor. The root view of rules_page must be a TextView, or the cast
 * throws.
 */
package app.rules

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.jalvinia.binero.R

/**
 * One page of the rules: its text in rules_page.
 */
open class RulesPageFragment(private val text: Int) : Fragment(R.layout.rules_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as TextView).setText(text)
    }
}

class RulesPage1Fragment : RulesPageFragment(R.string.rules_page1)

class RulesPage2Fragment : RulesPageFragment(R.string.rules_page2)

class RulesPage3Fragment : RulesPageFragment(R.string.rules_page3)

class RulesPage4Fragment : RulesPageFragment(R.string.rules_page4)

class RulesPage5Fragment : RulesPageFragment(R.string.rules_page5)
