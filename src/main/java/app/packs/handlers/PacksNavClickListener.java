package app.packs.handlers;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import fr.jalvinia.binero.ui.packs.PacksFragment;

/**
 * Click handler that tells the router of the packs screen to go back.
 */
public final class PacksNavClickListener implements View.OnClickListener {
    public final PacksFragment fragment;

    public PacksNavClickListener(PacksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The router is resolved from the fragment at click time; the listener holds only the
        // fragment.
        NavHostFragment.findNavController(this.fragment).popBackStack();
    }
}
