package app.packs.handlers;

import android.view.View;
import android.widget.Toast;

import app.ads.Account;

import app.coroutines.ContinuationUtils;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.remote.PackCatalog;

import analytics.Analytics;

import fr.jalvinia.binero.App;

/**
 * Click handler for one pack tile.
 * Branches:
 *   - currentLevel < levelCount && unlocked: opens the pack at its current level
 *   - currentLevel < levelCount && !unlocked: dialog 4 when coins are below the
 *     price, otherwise dialog 5 to unlock it for the price
 *   - currentLevel >= 1200: "Pack completed" toast
 *   - otherwise: extension, dialog 4 when coins are below 400, otherwise
 *     dialog 11 to buy it for 400
 */
public final class PackItemClickListener implements View.OnClickListener {
    public final PackCatalog.GridEntry packItem;

    public PackItemClickListener(PackCatalog.GridEntry packItem) {
        this.packItem = packItem;
    }

    @Override
    public void onClick(View view) {
        // Every click is tracked before any branch, including clicks on completed packs.
        Analytics.logEvent(0);
        // A pack at or past its last level counts as finished. Only then do the 1200 cap and the
        // extension purchase apply.
        if (this.packItem.currentLevel >= this.packItem.levelCount) {
            if (this.packItem.currentLevel >= 1200) {
                Toast.makeText(App.appContext, "Pack completed", Toast.LENGTH_SHORT).show();
            } else if (Account.getCoins() < 400) {
                ContinuationUtils.showFragment(4, "Extension\n" + PackCatalog.getGridLabel(this.packItem.difficulty) + ' ' + this.packItem.name);
            } else {
                ContinuationUtils.showFragment(11, this.packItem.packId, "Extension\n" + PackCatalog.getGridLabel(this.packItem.difficulty) + ' ' + this.packItem.name, 400);
            }
        } else if (this.packItem.unlocked) {
            NavController navController = Navigation.findNavController(view);
            int packId = this.packItem.packId;
            // Navigates with currentLevel, so an unlocked pack reopens at its saved level.
            int level = this.packItem.currentLevel;
            navController.navigate(new PacksToGameDirections(packId, level));
        } else if (Account.getCoins() < this.packItem.price) {
            ContinuationUtils.showFragment(4, PackCatalog.getGridLabel(this.packItem.difficulty) + ' ' + this.packItem.name);
        } else {
            ContinuationUtils.showFragment(5, this.packItem.packId, PackCatalog.getGridLabel(this.packItem.difficulty) + ' ' + this.packItem.name, this.packItem.price);
        }
    }
}
