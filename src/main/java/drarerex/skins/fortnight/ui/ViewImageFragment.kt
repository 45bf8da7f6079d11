/*
 * Shows a single image full screen. It reads the asset name from the navigation arguments and
 * loads the bitmap from the app's assets through AppRepository.Local.
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.data.AppRepository
import kotlinx.coroutines.runBlocking

class ViewImageFragment : Fragment() {
    private lateinit var myView: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myView = inflater.inflate(R.layout.fragment_view_image, container, false)

        val args = ViewImageFragmentArgs.fromBundle(requireArguments())

        // runBlocking holds the calling thread until the bitmap is loaded, so the image is set
        // before the view is returned.
        runBlocking {
            val bitmap = AppRepository.Local().getBitmapFromAssets(args.imageName)
            myView.findViewById<ImageView>(R.id.image_full_screen).setImageBitmap(bitmap)
        }

        return myView
    }
}
