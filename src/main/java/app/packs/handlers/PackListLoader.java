/*
 * Fetches pack entries from the catalog, wraps a copy of them in a list, and hands that list to a
 * new adapter that is stored on the fragment and attached to its list view. The shared static
 * pendingRefresh flag is passed to the fetch and then reset, so later runs pass false until
 * something sets it again.
 */
package app.packs.handlers;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.remote.PackCatalog;

import arrays.ArrayConverter;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.packs.PacksFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the packs into the fragment's list, clears the pending refresh flag
 * and hides the progress bar.
 */
public final class PackListLoader implements Runnable {
    public final PacksFragment fragment;

    public PackListLoader(PacksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PackCatalog.PackEntry[] entries = PackCatalog.getPacks(PacksFragment.pendingRefresh);
        List<PackCatalog.PackEntry> packs = ArrayConverter.toList(Arrays.copyOf(entries, entries.length));
        if (PacksFragment.pendingRefresh) {
            PacksFragment.pendingRefresh = false;
        }

        fragment.adapter = new PackAdapter(packs, fragment.getLayoutInflater());

        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // while the fragment's view exists.
        ListView packList = fragment.requireView().findViewById(R.id.pack_list);
        packList.setAdapter(fragment.adapter);

        ProgressBar progressBar = fragment.requireView().findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }
}
