/*
 * Supplies the five rules pages to a ViewPager2, building all five fragments once in init and
 * returning the same instance for a position each time it is asked.
 */
package app.rules

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class RulesPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    var fragments: ArrayList<Fragment> = ArrayList()

    init {
        fragments.add(RulesPage1Fragment())
        fragments.add(RulesPage2Fragment())
        fragments.add(RulesPage3Fragment())
        fragments.add(RulesPage4Fragment())
        fragments.add(RulesPage5Fragment())
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        // Fixed at 5 rather than fragments.size, so a page added in init also needs this number
        // raised.
        return 5
    }
}
