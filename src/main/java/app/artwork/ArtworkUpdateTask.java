/*
 * Rebuilds the artwork list of a Muzei art provider from wallpaper data held by the provider's
 * view model. invoke gathers a base wallpaper list and appends the items of the chosen
 * collections. It turns each wallpaper into an Artwork and applies one content-provider batch that
 * inserts them all, then deletes rows whose date_modified is older than the batch time. The
 * provider authority comes from LaunchTask with index 0, and ArtworkProvider.onUpdateFinished is
 * called at the end, including after a caught batch failure.
 */
package app.artwork;

import app.billing.WallpaperViewModel;
import app.model.CollectionItem;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import androidx.lifecycle.LiveData;

import com.google.android.apps.muzei.api.provider.Artwork;
import com.google.android.apps.muzei.api.provider.ProviderContract;
import com.google.android.apps.muzei.api.provider.ProviderClient;

import dev.ralvirex.frames.data.models.Wallpaper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ArtworkUpdateTask implements Function0 {
	public final Context context;
	public final boolean includeWallpapers;
	public final ArtworkProvider provider;
	public final List selectedCollections;

	public ArtworkUpdateTask(boolean z, ArtworkProvider artworkProvider, List list, Context context) {
		this.includeWallpapers = z;
		this.provider = artworkProvider;
		this.selectedCollections = list;
		this.context = context;
	}

	@Override
	public final Object invoke() {
		List arrayList;

		ArtworkProvider artworkProvider = this.provider;
		List selectedCollections = this.selectedCollections;

		List selectedWallpapers = EmptyList.INSTANCE;
		// Without includeWallpapers, or without a view model or data, the base list is empty.
		if (this.includeWallpapers) {
			WallpaperViewModel viewModel = artworkProvider.viewModel;
            if (viewModel != null) {
                // wallpaperList's getValue yields a LiveData, and that LiveData's current value is
                // the wallpaper list; a null value falls back to the empty list.
                LiveData listLiveData = viewModel.wallpaperList.getValue();
                arrayList = (List) listLiveData.getValue();
                if (arrayList == null) {
					arrayList = selectedWallpapers;
                }
            } else {
				arrayList = null;
			}
            if (arrayList == null) arrayList = selectedWallpapers;
        } else {
			arrayList = selectedWallpapers;
		}
		// Copied into a mutable list so collection items can be appended. Nothing removes
		// duplicates, so a wallpaper that is also in a selected collection ends up in the list
		// twice.
		ArrayList<Wallpaper> allWallpapers = new ArrayList<>(arrayList);

		// A non-empty selection keeps only collections whose name matches a selected name, ignoring
		// case. An empty selection takes all collections.
		boolean isEmpty = ((Collection) selectedCollections).isEmpty();
		if (!isEmpty) {
			WallpaperViewModel viewModel = artworkProvider.viewModel;
			if (viewModel != null) {
				Iterable collections = (Iterable) viewModel.getCollections();
				selectedWallpapers = new ArrayList();
				// Example: the selection ["nature"] keeps a collection named "Nature" but not one
				// named "Nature 2". The break stops at the first match, so a collection is added
				// once even if the selection repeats its name.
				for (Object item : collections) {
					CollectionItem collectionItem = (CollectionItem) item;
					if (!(selectedCollections instanceof Collection) || !((Collection) selectedCollections).isEmpty()) {
						Iterator cIterator = ((Iterable) selectedCollections).iterator();
						while (cIterator.hasNext()) {
							if (StringsKt.equals((String) cIterator.next(), collectionItem.name, true)) {
								((List<CollectionItem>) selectedWallpapers).add((CollectionItem)item);
								break;
							}
						}
					}
				}
			} else {
				selectedWallpapers = null;
			}
		} else {
			WallpaperViewModel viewModel = artworkProvider.viewModel;
			if (viewModel != null) {
				selectedWallpapers = (List) viewModel.getCollections();
			} else {
				selectedWallpapers = null;
			}
			if (selectedWallpapers == null) {
				selectedWallpapers = EmptyList.INSTANCE;
			}
		}
		if (selectedWallpapers != null) {
			Iterator cIterator = selectedWallpapers.iterator();
			while (cIterator.hasNext()) {
				CollectionItem collectionItem = (CollectionItem)cIterator.next();
				Iterable wallpapers = collectionItem.items;
				allWallpapers.addAll((Collection) wallpapers);
			}
		}
		Context context = this.context;
		// The authority is the app package name plus ".muzei", so com.example.app gives
		// com.example.app.muzei. The same string addresses both the ProviderClient and applyBatch.
		Object value = LazyKt.lazy(new LaunchTask(context, 0)).getValue();
		ProviderClient providerClient = ProviderContract.getProviderClient(context, (String) value);
		arrayList = new ArrayList(allWallpapers.size());
		for (Wallpaper wallpaper : allWallpapers) {
			String url = wallpaper.getUrl();
			String name = wallpaper.getName();
			String author = wallpaper.getAuthor();
			String uri = app.billing2.StringUtils.hasContent(wallpaper.getCopyright()) ? wallpaper.getCopyright() : wallpaper.getAuthor();
			arrayList.add(new Artwork(name, author, uri, url, Uri.parse(wallpaper.getUrl()), Uri.parse(wallpaper.getUrl()), wallpaper.getUrl()));
		}
		Iterable list = arrayList;
		ContentResolver contentResolver = context.getContentResolver();
		// insert every artwork, then delete the ones older than this batch
		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		Iterator it = list.iterator();
		Uri uri;
		// The content URI is read on every pass, including the final one that breaks, so uri is
		// assigned for the delete even when there are no artworks.
		while (true) {
			boolean hasNext = it.hasNext();
			uri = providerClient.getContentUri();
			if (!hasNext) {
				break;
			}
			Artwork artwork = (Artwork)it.next();
			operations.add(ContentProviderOperation.newInsert(uri).withValues(artwork.toContentValues()).build());
		}
		// Counts only the inserts, because it is taken before the delete is appended. It is then
		// passed to ArraysKt.take with the batch results.
		int size = operations.size();
		ArrayList insertedUris = new ArrayList(size);
		String[] strArr = new String[1];
		// The cutoff is read after the inserts are queued but before applyBatch runs.
		strArr[0] = String.valueOf(System.currentTimeMillis());
		operations.add(ContentProviderOperation.newDelete(uri).withSelection("date_modified < ?", strArr).build());
		try {
			ContentProviderResult[] contentProviderResultArr = contentResolver.applyBatch((String) value, operations);
			Intrinsics.checkNotNullExpressionValue(contentProviderResultArr, "contentResolver.applyBatch(authority, operations)");
			// Example: three artworks give four operations and a size of 3, so take drops the
			// delete's result and only insert results are scanned for URIs.
			Iterable appliedResults = ArraysKt.take(contentProviderResultArr, size);
			ArrayList resultUris = new ArrayList();
			Iterator iterator = appliedResults.iterator();
			while (iterator.hasNext()) {
				Uri uri2 = ((ContentProviderResult) iterator.next()).uri;
				if (uri2 != null) {
					resultUris.add(uri2);
				}
			}
			insertedUris.addAll(resultUris);
		} catch (OperationApplicationException e) {
		} catch (RemoteException e) {
		}
		// Reached both on success and after either caught batch exception, so the provider hears
		// that the update finished in both of those cases.
		ArtworkProvider.onUpdateFinished(artworkProvider);
		return Unit.INSTANCE;
	}
}
