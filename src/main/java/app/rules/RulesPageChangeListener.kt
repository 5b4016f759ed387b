/*
 * Keeps the rules pager's five dot indicators and two navigation buttons in step with the selected
 * page. ViewPager2 calls onPageSelected with the new position, and the listener sets exactly one
 * of the fragment's pointIndicator views to the on drawable and rewrites both button labels. The
 * first page offers skip instead of previous, and the last offers play instead of next. The scroll
 * callbacks are empty, so selection alone drives these views.
 */
package app.rules

import androidx.viewpager2.widget.ViewPager2
import fr.jalvinia.binero.R
import fr.jalvinia.binero.ui.rules.RulesFragment

class RulesPageChangeListener(val fragment: RulesFragment): ViewPager2.OnPageChangeCallback() {
    /**
     * Drag progress does not move the dots or change the labels.
     */
    override fun onPageScrolled(position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // Positions outside 0 to 4 match no branch and change nothing; RulesPagerAdapter reports
        // five pages, so only these positions arrive.
        when(position) {
            // Every branch sets all five dots, so the previously lit dot is switched off without
            // tracking which page came before.
            0 -> {
                // Dots use safe calls and are skipped when null, while the buttons use !! and
                // throw NullPointerException if the fragment has not set them.
                fragment.pointIndicator1?.setBackgroundResource(R.drawable.rules_nav_point_on)
                fragment.pointIndicator2?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator3?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator4?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator5?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.nextButton!!.text = fragment.getString(R.string.rules_next)
                // Only the first page labels the back-side button skip; pages 1 to 4 label it
                // previous.
                fragment.previousButton!!.text = fragment.getString(R.string.rules_skip)
            }
            1 -> {
                fragment.pointIndicator1?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator2?.setBackgroundResource(R.drawable.rules_nav_point_on)
                fragment.pointIndicator3?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator4?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator5?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.nextButton!!.text = fragment.getString(R.string.rules_next)
                fragment.previousButton!!.text = fragment.getString(R.string.rules_previous)
            }
            2 -> {
                fragment.pointIndicator1?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator2?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator3?.setBackgroundResource(R.drawable.rules_nav_point_on)
                fragment.pointIndicator4?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator5?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.nextButton!!.text = fragment.getString(R.string.rules_next)
                fragment.previousButton!!.text = fragment.getString(R.string.rules_previous)
            }
            3 -> {
                fragment.pointIndicator1?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator2?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator3?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator4?.setBackgroundResource(R.drawable.rules_nav_point_on)
                fragment.pointIndicator5?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.nextButton!!.text = fragment.getString(R.string.rules_next)
                fragment.previousButton!!.text = fragment.getString(R.string.rules_previous)
            }
            4 -> {
                fragment.pointIndicator1?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator2?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator3?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator4?.setBackgroundResource(R.drawable.rules_nav_point_off)
                fragment.pointIndicator5?.setBackgroundResource(R.drawable.rules_nav_point_on)
                // The final page relabels next as play, the one place the forward button changes
                // its text.
                fragment.nextButton!!.text = fragment.getString(R.string.rules_play)
                fragment.previousButton!!.text = fragment.getString(R.string.rules_previous)
            }
        }
    }
    override fun onPageScrollStateChanged(state: Int) {}
}
