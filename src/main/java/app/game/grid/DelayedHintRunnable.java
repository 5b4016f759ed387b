/*
 * Runs 500 ms after a tap that leaves the level unsolved: saves currentGrid as the in-progress
 * level, redraws changed tiles, then lets showHint highlight the first broken rule, using the
 * listener's grid size.
 */
package app.game.grid;

import app.database.DatabaseHelper;

class DelayedHintRunnable implements Runnable {
  private final CellClickListener clickListener;

  public DelayedHintRunnable(CellClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void run() {
    DatabaseHelper.instance.saveInProgressLevel(
            clickListener.adapter.config.packId,
            clickListener.adapter.state.levelId,
            clickListener.adapter.state.currentGrid);

    clickListener.adapter.refreshChangedTiles();
    clickListener.adapter.showHint(clickListener.size);
  }
}
