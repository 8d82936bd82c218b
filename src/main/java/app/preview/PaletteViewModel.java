package app.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.palette.graphics.Palette;

/**
 * The colours of the wallpaper shown in the viewer: its palette, and the background and foreground
 * colours read from it (DispatchingCallback kind 8) while extraction is enabled.
 */
public class PaletteViewModel extends ViewModel {
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(Boolean.TRUE);
    public final MutableLiveData<Palette> palette = new MutableLiveData<>();
    public final MutableLiveData<int[]> colors = new MutableLiveData<>();

    public void setPalette(Palette palette) {
        this.palette.postValue(palette);
    }

    /** The background colour and the foreground colour that reads on it. */
    public void onColorsExtracted(int background, int foreground) {
        colors.postValue(new int[] {background, foreground});
    }
}
