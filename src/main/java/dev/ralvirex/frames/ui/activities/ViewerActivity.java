package dev.ralvirex.frames.ui.activities;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import app.permissions.PermissionSupport;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.ortiz.touchview.TouchImageView;
import com.zennolix.app.glassifydark.R;

import app.billing.WallpaperViewModel;
import app.callbacks.DispatchingCallback;
import app.preview.PaletteViewModel;
import app.download.DownloadFragment;
import app.download.DownloadWorker;
import app.filter.ViewerActionHandler;
import app.filter.ViewerGestureListener;
import app.filter.ViewerMenuHandler;
import app.permissions.PermissionRequest;
import app.ui3.ResourceTask;
import app.ui3.SnackbarUtils;
import app.utils.DrawableTinter;

import dev.ralvirex.frames.data.models.Wallpaper;

import fragments.DetailsFragment;
import fragments.WallpaperOptionsDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PreferenceHolder;

import ui.PermissionList;

/**
 * One wallpaper full screen, started by a list with the wallpaper as the extra WALLPAPER: the
 * image, the app bar with its name, and a bottom bar with details, download, apply and favourite
 * (ViewerMenuHandler). A tap on the image hides or shows the bars.
 */
public class ViewerActivity extends DownloadFragment {
    public static final String WALLPAPER = "wallpaper";
    /** Read by the handlers, which make nothing of it. */
    public static int T;

    /** The image view. */
    public final Lazy imageView = LazyKt.lazy(() -> findViewById(R.id.viewer_image));
    /** Centre the image once, when its first drawable arrives. */
    public boolean centreOnLoad = true;
    public final Lazy detailsFragment = LazyKt.lazy(DetailsFragment::new);
    /** The colours of the wallpaper shown (MultiDispatchListener mode 3 hands it the palette). */
    public final Lazy paletteViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(PaletteViewModel.class));
    /** The open lock or error dialog. */
    public AlertDialog dialog;
    public WallpaperOptionsDialog optionsDialog;
    /** Whether the favourite was changed here, and whether the wallpaper is a favourite. */
    public boolean favouritesChanged;
    public boolean favourite;
    public Wallpaper wallpaper;
    private WallpaperViewModel viewModel;
    private PreferenceHolder preferences;
    private PermissionRequest storagePermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        wallpaper = (Wallpaper) getIntent().getSerializableExtra(WALLPAPER);
        AppBarLayout appBar = findViewById(R.id.appbar);
        ViewCompat.setOnApplyWindowInsetsListener(appBar, new ViewerMenuHandler(appBar, this));
        BottomNavigationView bottomBar = findViewById(R.id.bottom_navigation);
        bottomBar.setOnNavigationItemSelectedListener(new ViewerMenuHandler(this, 0, wallpaper));
        snackbarAnchorId = R.id.bottom_navigation;
        TouchImageView image = (TouchImageView) imageView.getValue();
        image.e0 = new ViewerGestureListener(this, 0);
        if (wallpaper == null) {
            return;
        }
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(wallpaper.getName());
        toolbar.setSubtitle(getString(R.string.viewer_author, wallpaper.getAuthor()));
        viewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);
        viewModel.getFavorites().observe(this, new ViewerActionHandler(this, 0, wallpaper)::invoke);
        viewModel.refresh("", false, false, false);
        // The list holds no thumbnail URL: the first request (the thumbnail's) is the full URL,
        // and the full request that follows it finds the image in the memory cache.
        String url = wallpaper.getUrl();
        app.util.Extensions.loadImage(image, url, null, false, true,
                new ResourceTask(new DispatchingCallback(4, this), image, url, false));
    }

    /**
     * Starts the download of the wallpaper. Below API 29 it goes to the shared pictures folder,
     * which first needs the storage permission: the answer shows a snackbar whose OK downloads
     * once it is granted (ViewerActionHandler 3).
     */
    public void download() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT > 28 || DrawableTinter.isPermissionGranted(this, permission)) {
            onPermissionsGranted();
            return;
        }
        if (storagePermission == null) {
            storagePermission = PermissionSupport.permissionsBuilder(this, permission).build();
            storagePermission.requests.add(results -> activeSnackbar = SnackbarUtils.showSnackbarFromActivity(this, (String) notificationsText.getValue(),
                    Snackbar.LENGTH_INDEFINITE, snackbarAnchorId, new ViewerActionHandler(new PermissionList(results), 3, this)));
        }
        storagePermission.dispatch();
    }

    /** Downloads the wallpaper; DispatchingCallback kind 5 shows the result. */
    @Override
    public void onPermissionsGranted() {
        showProgress();
        OneTimeWorkRequest request = DownloadWorker.request(wallpaper.getUrl(), wallpaper.getName());
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueue(request);
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(this, new DispatchingCallback(5, this)::invoke);
    }

    /** Shows whether the wallpaper is a favourite. */
    public void showFavourite(boolean favourite) {
        this.favourite = favourite;
        BottomNavigationView bottomBar = findViewById(R.id.bottom_navigation);
        MenuItem item = bottomBar.getMenu().findItem(R.id.viewer_favourite);
        item.setTitle(favourite ? R.string.viewer_unfavourite : R.string.viewer_favourite);
    }

    public PreferenceHolder preferenceHolder() {
        if (preferences == null) {
            preferences = new PreferenceHolder(this);
        }
        return preferences;
    }

    public void removeFavourite(Wallpaper wallpaper) {
        viewModel.removeFromFavorites(wallpaper);
    }

    public void addFavourite(Wallpaper wallpaper) {
        viewModel.addToFavorites(wallpaper);
    }

    /** Whether a tap may hide or show the bars: only over a wallpaper. */
    public boolean hasWallpaper() {
        return wallpaper != null;
    }

    /** A list that started the viewer for a result learns whether the favourites changed. */
    @Override
    public void finish() {
        setResult(favouritesChanged ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }
}
