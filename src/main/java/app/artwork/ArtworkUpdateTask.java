package app.artwork;

import app.billing.WallpaperViewModel;
import app.collections.CollectionItem;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import androidx.lifecycle.I_2;

import com.google.android.apps.muzei.api.provider.Artwork;
import com.google.android.apps.muzei.api.provider.ProviderContract;
import com.google.android.apps.muzei.api.provider.ProviderContract$getProviderClient$1;

import dev.ralvirex.frames.data.models.Wallpaper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import l3.h_2;
import l3.k_2;
import l3.q_2;

import y3.i;

/**
 * Turns wallpapers into artwork and replaces the provider's artwork in one batch.
 */
public final class ArtworkUpdateTask implements x3.a_2 {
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
	public final Object b() {
		List arrayList;

		ArtworkProvider artworkProvider = this.provider;
		i.f(artworkProvider, "this$0");
		List selectedCollections = this.selectedCollections;
		i.f(selectedCollections, "$selectedCollections");

		List selectedWallpapers = (List) q_2.h;
		// Without includeWallpapers, or without a view model or data, the base list is q_2.h.
		if (this.includeWallpapers) {
			WallpaperViewModel viewModel = artworkProvider.viewModel;
            if (viewModel != null) {
                I_2 listLiveData = (I_2) viewModel.collectionsFlow.getValue();
                arrayList = (List) listLiveData.d();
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
		// Copied so the addAll calls below never change the source list.
		ArrayList<Wallpaper> allWallpapers = new ArrayList<>(arrayList);

		// A non-empty selection keeps only collections whose title matches a selected name under
		// G3.m_2.K. An empty selection takes all collections.
		boolean isEmpty = ((Collection) selectedCollections).isEmpty();
		if (!isEmpty) {
			WallpaperViewModel viewModel = artworkProvider.viewModel;
			if (viewModel != null) {
				Iterable collections = (Iterable) viewModel.getCollections();
				selectedWallpapers = new ArrayList();
				for (Object item : collections) {
					CollectionItem collectionItem = (CollectionItem) item;
					if (!(selectedCollections instanceof Collection) || !((Collection) selectedCollections).isEmpty()) {
						Iterator cIterator = ((Iterable) selectedCollections).iterator();
						while (cIterator.hasNext()) {
							if (G3.m_2.K((String) cIterator.next(), collectionItem.title)) {
								((List<CollectionItem>) selectedWallpapers).add((CollectionItem)item);
								// Stops at the first match so a collection is added once.
								break;
							}
						}
					}
				}
			} else {
				// Without a view model, only the base list is published.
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
				selectedWallpapers = (List) q_2.h;
			}
		}
		if (selectedWallpapers != null) {
			Iterator cIterator = selectedWallpapers.iterator();
			while (cIterator.hasNext()) {
				CollectionItem collectionItem = (CollectionItem)cIterator.next();
				Iterable wallpapers = collectionItem.wallpapers;
				// Nothing is deduplicated, so a wallpaper found in the base list and in a
				// collection appears twice.
				allWallpapers.addAll((Collection) wallpapers);
			}
		}
		Context context = this.context;
		// The authority comes from LaunchTask kind 0, built from the package name.
		Object value = a.a_2.y(new LaunchTask(context, 0)).getValue();
		ProviderContract$getProviderClient$1 providerClient = ProviderContract.b(context, (String) value);
		arrayList = new ArrayList(k_2.T(allWallpapers));
		for (Wallpaper wallpaper : allWallpapers) {
			String url = wallpaper.getUrl();
			String name = wallpaper.getName();
			String author = wallpaper.getAuthor();
			String uri = app.billing2.StringUtils.hasContent(wallpaper.getCopyright()) ? wallpaper.getCopyright() : wallpaper.getAuthor();
			arrayList.add(new Artwork(0L, null, null, null, name, author, uri, url, Uri.parse(wallpaper.getUrl()), Uri.parse(wallpaper.getUrl()), wallpaper.getUrl()));
		}
		Iterable list = arrayList;
		ContentResolver contentResolver = providerClient.q.getContentResolver();
		// insert every artwork, then delete the ones older than this batch
		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		Iterator it = list.iterator();
		Uri uri;
		while (true) {
			boolean hasNext = it.hasNext();
			// Read before the exit check so uri is set even for an empty list. The delete below
			// needs it.
			uri = providerClient.h;
			if (!hasNext) {
				break;
			}
			Artwork artwork = (Artwork)it.next();
			operations.add(ContentProviderOperation.newInsert(uri).withValues(artwork.b()).build());
		}
		// Counts only the inserts, because it is taken before the delete is appended. It is then
		// passed to h_2.Z with the batch results.
		int size = operations.size();
		ArrayList insertedUris = new ArrayList(size);
		String[] strArr = new String[1];
		// The delete follows the inserts in the same batch. Rows with date_modified below this
		// cutoff are removed: with cutoff 5000, 4999 is deleted and 5000 kept.
		strArr[0] = String.valueOf(System.currentTimeMillis());
		operations.add(ContentProviderOperation.newDelete(uri).withSelection("date_modified < ?", strArr).build());
		try {
			ContentProviderResult[] contentProviderResultArr = contentResolver.applyBatch(providerClient.r, operations);
			i.e(contentProviderResultArr, "contentResolver.applyBatch(authority, operations)");
			Iterable appliedResults = (Iterable) h_2.Z(size, contentProviderResultArr);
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
		ArtworkProvider.onUpdateFinished(artworkProvider);
		return k3.k_2.a;
	}
}
