/*
 * Shows the details of one skin passed in through navigation arguments. onCreateView inflates the
 * layout and tints its backgrounds and row labels from the app-wide colorScheme, then
 * onViewCreated fills the texts and images from the Skin argument. Both steps work on the single
 * inflated view kept in myView, so it must be set before either runs. Images are read from assets
 * through AppRepository.Local, and tapping the large image navigates to the image viewer with the
 * full image path.
 */
package drarerex.skins.fortnight.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import drarerex.skins.fortnight.App.Companion.colorScheme
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.data.AppRepository

import kotlinx.coroutines.runBlocking

class DetailFragment : Fragment() {

    /**
     * Root of the inflated layout. It is assigned in onCreateView and read by every later lookup,
     * so touching it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var myView : View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        myView = inflater.inflate(R.layout.fragment_detail, container, false)
        // Runs before the view is returned, so the colors are in place before it is first drawn.
        // It depends on myView being set on the line above.
        refreshColorScheme()

        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the texts and images keep their layout defaults, since
        // requireArguments inside refreshData would otherwise throw.
        if (arguments != null){
            refreshData()
        }
    }

    /**
     * Each shape drawable is loaded, recolored and assigned to its view. The casts to
     * GradientDrawable require every shape resource named here to inflate to that class, or a
     * ClassCastException is thrown.
     */
    private fun refreshColorScheme() {
        // Skips all tinting when the fragment is not attached, because requireContext and the
        // helpers below would throw.
        if(context != null) {
            myView.findViewById<View>(R.id.view_detail_background).setBackgroundColor(requireContext().getColor(colorScheme.primaryLightColor))

            val iconBackground = getDrawable(R.drawable.shape_icon_background) as GradientDrawable
            iconBackground.setColor(getColor(colorScheme.primaryLightColor))
            myView.findViewById<ImageView>(R.id.image_icon).setBackground(iconBackground)

            val detailNameBackground = getDrawable(R.drawable.shape_detail_name) as GradientDrawable
            detailNameBackground.setColor(getColor(colorScheme.primaryLightColor))
            myView.findViewById<TextView>(R.id.text_detail_name).setBackground(detailNameBackground)

            val tableBackground = getDrawable(R.drawable.shape_miscellaneous_table_background) as GradientDrawable
            tableBackground.setColor(getColor(colorScheme.primaryLightColor))
            myView.findViewById<LinearLayout>(R.id.layout_miscellaneous_table).setBackground(tableBackground)

            val tableTitleBackground = getDrawable(R.drawable.shape_table_title_background) as GradientDrawable
            tableTitleBackground.setColor(getColor(colorScheme.titleLightColor))
            myView.findViewById<RelativeLayout>(R.id.layout_miscellaneous_title).setBackground(tableTitleBackground)

            // One drawable instance backs all six rows, so any later setColor on it recolors every
            // row at once.
            val rowBackground = getDrawable(R.drawable.shape_table_item_background) as GradientDrawable
            rowBackground.setColor(getColor(colorScheme.primaryColor))
            myView.findViewById<RelativeLayout>(R.id.layout_id_row).setBackground(rowBackground)
            myView.findViewById<RelativeLayout>(R.id.layout_availability_row).setBackground(rowBackground)
            myView.findViewById<RelativeLayout>(R.id.layout_patch_row).setBackground(rowBackground)
            myView.findViewById<RelativeLayout>(R.id.layout_rarity_row).setBackground(rowBackground)
            myView.findViewById<RelativeLayout>(R.id.layout_source_row).setBackground(rowBackground)
            myView.findViewById<RelativeLayout>(R.id.layout_character_row).setBackground(rowBackground)

            // The six row labels all take titleLightColor, which also tints the table title
            // background above.
            myView.findViewById<TextView>(R.id.text_id_row).setTextColor(getColor(colorScheme.titleLightColor))
            myView.findViewById<TextView>(R.id.text_availability_row).setTextColor(getColor(colorScheme.titleLightColor))
            myView.findViewById<TextView>(R.id.text_patch_row).setTextColor(getColor(colorScheme.titleLightColor))
            myView.findViewById<TextView>(R.id.text_rarity_row).setTextColor(getColor(colorScheme.titleLightColor))
            myView.findViewById<TextView>(R.id.text_source_row).setTextColor(getColor(colorScheme.titleLightColor))
            myView.findViewById<TextView>(R.id.text_character_row).setTextColor(getColor(colorScheme.titleLightColor))
        }
    }

    private fun refreshData() {
        // fromBundle throws IllegalArgumentException if the Skin entry is missing or null, so no
        // field below is filled in that case.
        val skin = DetailFragmentArgs.fromBundle(requireArguments()).Skin

        myView.findViewById<TextView>(R.id.text_detail_name).text = skin.name
        myView.findViewById<TextView>(R.id.text_design_description).text = skin.designDescription
        myView.findViewById<TextView>(R.id.text_how_to_get).text = skin.howToGet
        // The view with this id shows the skin's category.
        myView.findViewById<TextView>(R.id.text_rariry).text = skin.category
        myView.findViewById<TextView>(R.id.text_reach_description).text = skin.reachDescription
        myView.findViewById<TextView>(R.id.text_reach_note).text = skin.reachNote

        // runBlocking holds the calling thread until getBitmapFromAssets returns, so each image is
        // set before this method returns.
        runBlocking {
            val image = AppRepository.Local().getBitmapFromAssets(skin.imageFull)
            myView.findViewById<ImageView>(R.id.image_detail).setImageBitmap(image)
        }

        runBlocking {
            val image = AppRepository.Local().getBitmapFromAssets(skin.imageLogo)
            myView.findViewById<ImageView>(R.id.image_icon).setImageBitmap(image)
        }

        // Passes the asset path of the full image, not the loaded bitmap, to the next destination.
        myView.findViewById<ImageView>(R.id.image_detail).setOnClickListener{
            val action = DetailFragmentDirections.actionDetailFragmentToViewImageFragment(skin.imageFull)
            findNavController().navigate(action)
        }
    }

    /**
     * Both helpers go through requireContext, so they throw IllegalStateException when called
     * while the fragment is detached.
     */
    private fun getDrawable(drawableId: Int) : Drawable? {
        return requireContext().getDrawable(drawableId)
    }

    private fun getColor(colorId: Int) : Int {
        return requireContext().getColor(colorId)
    }
}
