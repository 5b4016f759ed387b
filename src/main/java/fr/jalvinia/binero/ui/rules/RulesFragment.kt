/*
 * Shows the rules as pages in a ViewPager2, with previous and next buttons and five indicator
 * buttons. onViewCreated binds the views from the layout into the fields, then gives both buttons
 * listeners that receive this fragment. After that it installs the pager adapter, jumps to the
 * first page and registers a page-change listener that also receives the fragment.
 */
package fr.jalvinia.binero.ui.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import fr.jalvinia.binero.R
import app.game.grid.NavClickListener
import fr.jalvinia.binero.app.rules.NextClickListener
import app.rules.RulesFragmentArgs
import app.rules.RulesPageChangeListener
import app.rules.RulesPagerAdapter

class RulesFragment : Fragment() {

    /**
     * Holds the lazy navArgs wrapper itself, not the arguments; they are read from the fragment's
     * bundle on first access to its value.
     */
    @JvmField val args = navArgs<RulesFragmentArgs>()

    /**
     * All view fields stay null until onViewCreated, which is why each use goes through a safe
     * call.
     */
    @JvmField var viewPager: ViewPager2? = null
    var previousButton: Button? = null
    var nextButton: Button? = null
    var pointIndicator1: ImageButton? = null
    var pointIndicator2: ImageButton? = null
    var pointIndicator3: ImageButton? = null
    var pointIndicator4: ImageButton? = null
    var pointIndicator5: ImageButton? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.nav_fragment_rules, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        previousButton = view.findViewById(R.id.previous_btn)
        nextButton = view.findViewById(R.id.next_btn)
        pointIndicator1 = view.findViewById(R.id.point1)
        pointIndicator2 = view.findViewById(R.id.point2)
        pointIndicator3 = view.findViewById(R.id.point3)
        pointIndicator4 = view.findViewById(R.id.point4)
        pointIndicator5 = view.findViewById(R.id.point5)
        viewPager = view.findViewById(R.id.viewPager)

        previousButton?.setOnClickListener(NavClickListener(this, 1))
        nextButton?.setOnClickListener(NextClickListener(this))

        // The pages live in this fragment's child fragment manager and follow its lifecycle.
        val adapter = RulesPagerAdapter(childFragmentManager, lifecycle)
        viewPager?.adapter = adapter
        // Keeps up to ten pages on each side of the current one built, so their fragments stay
        // alive while swiping.
        viewPager?.offscreenPageLimit = 10
        // false jumps straight to the page without a scroll animation.
        viewPager?.setCurrentItem(INITIAL_PAGE, false)
        viewPager?.registerOnPageChangeCallback(RulesPageChangeListener(this))
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
