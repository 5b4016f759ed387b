/*
 * Binds pack catalog entries to rows of a list, using two view types so a recycled row always has
 * the layout of the entry it receives: grid entries get a pack_item row with its own click
 * listener, and any other entry gets a header row.
 */
package app.packs.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.remote.PackCatalog
import fr.jalvinia.binero.R

/**
 * Rows of the packs list: a header row shows its label; a grid row its size, its progress, and a
 * lock and the price while it is locked.
 */
class PackAdapter(var packs: List<PackCatalog.PackEntry?>, private val inflater: LayoutInflater) : BaseAdapter() {
    override fun getCount(): Int = packs.size

    override fun getItem(position: Int): Any? = packs[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 2

    /**
     * Grid entries are type 1; headers and nulls are type 0. The list only hands back a
     * convertView of the same type, so getView can reuse it without checking its layout.
     */
    override fun getItemViewType(position: Int): Int = if (packs[position] is PackCatalog.GridEntry) 1 else 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val pack = packs[position]
        // A null entry takes this branch too and shows an empty label.
        if (pack !is PackCatalog.GridEntry) {
            val header = convertView ?: inflater.inflate(R.layout.pack_header_item, parent, false)
            (header as TextView).text = pack?.name
            return header
        }
        val row = convertView ?: inflater.inflate(R.layout.pack_item, parent, false)
        row.findViewById<TextView>(R.id.title).text = pack.name
        // Progress is shown as current over total, e.g. "12 / 300".
        row.findViewById<TextView>(R.id.value).text = "${pack.currentLevel} / ${pack.levelCount}"
        // GONE rather than INVISIBLE, so an unlocked row keeps no space for the lock or the price.
        val locked = if (pack.unlocked) View.GONE else View.VISIBLE
        row.findViewById<View>(R.id.lock).visibility = locked
        val price = row.findViewById<TextView>(R.id.price)
        price.visibility = locked
        price.text = String.format(parent.context.getString(R.string.concat_points), pack.price)
        // A new listener is set on each bind, so a recycled row opens the pack it now shows.
        row.setOnClickListener(PackItemClickListener(pack))
        return row
    }
}
