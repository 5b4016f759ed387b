/*
 * Shows one page of ranking rows in a RecyclerView, with a header row placed before them. The row
 * count and each row's contents are read from the shared RankingFragment.currentPageItems list on
 * every call. Adapter position 0 is therefore the header, and position n maps to list index n - 1.
 * Every bind sets the text sizes, texts and background again, because a recycled holder may still
 * carry the header's styling or another row's styling.
 */
package app.leaderboard

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseHelper
import fr.jalvinia.binero.App
import fr.jalvinia.binero.R
import fr.jalvinia.binero.ui.ranking.RankingFragment

class LeaderboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the row's four views once for each inflated item, so binding does not search the
     * layout again.
     */
    class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val positionView: TextView
        val pseudoView: TextView
        val scoreView: TextView
        val lineLayout: ConstraintLayout

        init {
            lineLayout = itemView.findViewById(R.id.line)
            positionView = itemView.findViewById(R.id.position)
            pseudoView = itemView.findViewById(R.id.pseudo)
            scoreView = itemView.findViewById(R.id.score)
        }
    }

    /**
     * Both branches set all three sizes, all three texts and the background. Without this, a
     * holder recycled from the header would keep the header's look, and the reverse.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as LeaderboardViewHolder
        val lineLayout = holder.lineLayout
        val positionView = holder.positionView
        val pseudoView = holder.pseudoView
        val scoreView = holder.scoreView

        if(position == 0) {
            positionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            pseudoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            positionView.text = ""
            pseudoView.text = App.appContext.getString(R.string.leaderboard_header_pseudo)
            scoreView.text = App.appContext.getString(R.string.leaderboard_header_score)
            lineLayout.background = null
        } else {
            positionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            pseudoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            // Shifts by one to skip the header. For example, with three items, adapter position 3
            // reads index 2, which is the last item.
            positionView.text = RankingFragment.currentPageItems[position - 1].position.toString()
            pseudoView.text = RankingFragment.currentPageItems[position - 1].pseudo
            scoreView.text = RankingFragment.currentPageItems[position - 1].score.toString()

            // Highlights the row whose shown pseudo equals the stored pseudo. The comparison uses
            // the text just set, so the two must match exactly.
            if (pseudoView.text.toString() == DatabaseHelper.instance.pseudo) {
                lineLayout.background = lineLayout.context.getDrawable(R.drawable.leaderboard_line_player_background)
            } else {
                lineLayout.background = lineLayout.context.getDrawable(R.drawable.leaderboard_line_background)
            }
        }
    }

    /**
     * One more than the page size, to make room for the header. An empty page still shows the
     * header alone.
     */
    override fun getItemCount(): Int {
        return RankingFragment.currentPageItems.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_item, parent, false)
        return LeaderboardViewHolder(itemView)
    }

}
