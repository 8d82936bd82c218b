package app.artwork

import android.app.Application
import app.billing.WallpaperViewModel
import com.google.android.apps.muzei.api.provider.MuzeiArtProvider

/**
 * The app's wallpapers as a Muzei art source (authority <package>.muzei, LaunchTask kind 0): a
 * load request loads the wallpaper list, then ArtworkUpdateTask replaces the artwork with the
 * wallpapers and those of every collection.
 */
class ArtworkProvider : MuzeiArtProvider() {
    @JvmField
    var viewModel: WallpaperViewModel? = null

    override fun onLoadRequested(initial: Boolean) {
        val context = context ?: return
        val viewModel = WallpaperViewModel(context.applicationContext as Application)
        this.viewModel = viewModel
        viewModel.refresh("", false, true, true).invokeOnCompletion {
            ArtworkUpdateTask(true, this, emptyList<String>(), context).invoke()
        }
    }

    companion object {
        /** The artwork is written: the view model is dropped. */
        @JvmStatic
        fun onUpdateFinished(provider: ArtworkProvider) {
            provider.viewModel = null
        }
    }
}
