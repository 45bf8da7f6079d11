/*
 * Binds a list of skins to grid cells that show the name, a category label and an image from
 * assets, and colors each card by the color scheme matching its category. A click on a cell is
 * passed on as its adapter position to a listener. That listener must be set through
 * setOnGridItemClickListener before the first view holder is created, because onCreateViewHolder
 * reads the lateinit field.
 */
package drarerex.skins.fortnight.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.data.AppRepository
import drarerex.skins.fortnight.model.Categories
import drarerex.skins.fortnight.model.ColorSchemes
import drarerex.skins.fortnight.model.Skin
import kotlinx.coroutines.runBlocking

class GridRecyclerAdapter(val context: Context?, val gridItemList: List<Skin>): RecyclerView.Adapter<GridRecyclerAdapter.ItemViewHolder>() {

    class ItemViewHolder(itemView: View, listener: OnGridItemClickListener) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var image: ImageView
        val itemLayout: ConstraintLayout
        var categoryLabel: TextView
        init {
            title = itemView.findViewById(R.id.text_title)
            image = itemView.findViewById(R.id.image_grid_item)
            itemLayout = itemView.findViewById(R.id.layout_card_grid_item)
            categoryLabel = itemView.findViewById(R.id.text_category_label)

            itemView.setOnClickListener {
                val position: Int = adapterPosition
                // adapterPosition is NO_POSITION while the holder is being removed or is not yet
                // laid out, so clicks in that state are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position)
                }
            }
        }
    }

    private lateinit var itemClickListener: OnGridItemClickListener

    interface OnGridItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_grid_item, parent, false)
        return ItemViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val current = gridItemList[position]
        holder.title.text = current.name
        holder.categoryLabel.text = current.category
        // runBlocking holds the calling thread until the asset bitmap is returned, so binding
        // waits for the load to finish.
        val bitmap = runBlocking {
            AppRepository.Local().getBitmapFromAssets(current.imageFull)
        }
        holder.image.setImageBitmap(bitmap)

        // Compares the skin's category string with each Categories title, and any category that
        // matches none of the four listed falls back to UNCOMMON.
        val scheme: ColorSchemes =
            when (current.category) {
                Categories.ALL.title -> {
                    ColorSchemes.ALL
                }
                Categories.LEGENDARY.title -> {
                    ColorSchemes.LEGENDARY
                }
                Categories.EPIC.title -> {
                    ColorSchemes.EPIC
                }
                Categories.RARE.title -> {
                    ColorSchemes.RARE
                }
                else -> {
                    ColorSchemes.UNCOMMON
                }
            }

        // mutate() gives this card its own drawable state, so setting its color does not change
        // other items that share the same background resource.
        val shape = context?.getDrawable(R.drawable.shape_grid_item_background)?.mutate() as GradientDrawable
        shape.setColor(context!!.getColor(scheme.primaryColor))
        holder.itemLayout.background = shape
        // The label uses the scheme's labelId drawable as it is, rather than a tinted shape.
        holder.categoryLabel.background = context.getDrawable(scheme.labelId)
    }

    override fun getItemCount(): Int {
        return gridItemList.size
    }

    fun setOnGridItemClickListener(listener: OnGridItemClickListener) {
        itemClickListener = listener
    }
}
