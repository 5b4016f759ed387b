/*
 * Reacts to a tap on one grid tile by cycling the player's value for that cell, recording its
 * prior value in GameFragment.moveHistory, redrawing the tile, clearing rule highlights and
 * updating the help button. It then compares currentGrid with solvedGrid. A match posts
 * PuzzleSolvedEvent and deletes the saved in-progress level; otherwise a DelayedHintRunnable is
 * scheduled on the adapter's uiHandler. The LevelModel state and the tileViews it touches belong
 * to GameGridAdapter and are shared with it.
 */
package app.game.grid;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import app.database.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;

import events.PuzzleSolvedEvent;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.game.GameFragment;

import game.model.Move;

import app.ads.AdsHelper;

import sound.SoundPlayer;

/**
 * Handles taps on one tile. Only cells that are "_" in givenGrid can change. Any other cell
 * shakes, plays a sound, logs event 2 and shows a toast.
 */
class CellClickListener
  implements View.OnClickListener
{
  public final GameGridAdapter adapter;
  public final int position;
  /**
   * Grid width used to split position into row (position / size) and column (position % size);
   * with size 6, position 14 is row 2, column 2.
   */
  public final int size;
  public final TextView valueView;
  public final ViewGroup parent;

  public CellClickListener( GameGridAdapter adapter , int position , int size , TextView valueView , ViewGroup parent )
  {
    this.adapter = adapter;
    this.position = position;
    this.size = size;
    this.valueView = valueView;
    this.parent = parent;
  }

  /**
   * getView registers this listener on the tile's background frame, so view here is that frame and
   * the shake animation plays on it.
   */
  @Override
  public void onClick( View view )
  {
    if( adapter.state.givenGrid[ position / size ][ position % size ].value.equals( "_" ) )
    {
      boolean levelSolved = true;
      // Records row, column and the value the cell held before this tap, before any change is
      // made.
      GameFragment.moveHistory.add(new Move(
              position / size,
              position % size,
              adapter.state.currentGrid[position / size][position % size].value));

      // Cleared so that refreshChangedTiles, called at the end, leaves alone this tile's shape,
      // which is set directly below.
      adapter.state.currentGrid[ position / size ][ position % size ].changed = false;
      // A hint is pending until the player sets the hinted cell.
      adapter.state.currentGrid[ position / size ][ position % size ].hinted = false;

      // Values cycle 0 to 1 to "" and back to 0; an untouched "_" cell also becomes 0 through the
      // else branch. The emptied "" state keeps the last text color, which does not show because
      // the text is empty.
      if( adapter.state.currentGrid[ position / size ][ position % size ].value.equals( "0" ) )
      {
        adapter.state.currentGrid[ position / size ][ position % size ].value = "1";
        valueView.setBackgroundResource( adapter.redTileShape );
        valueView.setTextColor( adapter.redTextColor );
      }
      else if( adapter.state.currentGrid[ position / size ][ position % size ].value.equals( "1" ) )
      {
        adapter.state.currentGrid[ position / size ][ position % size ].value = "";
        valueView.setBackgroundResource( adapter.emptyTileShape );
      }
      else
      {
        adapter.state.currentGrid[ position / size ][ position % size ].value = "0";
        valueView.setBackgroundResource( adapter.blueTileShape );
        valueView.setTextColor( adapter.blueTextColor );
      }
      valueView.setText( adapter.state.currentGrid[ position / size ][ position % size ].value );

      // Remove all highlighting
      for( int row = 0 ; row < adapter.config.size ; row++ )
      {
        for( int col = 0 ; col < adapter.config.size ; col++ )
        {
          // Only tiles flagged highlighted are touched; highlightCell sets both the flag and the
          // tint, so clearing them together keeps model and view in step.
          if( adapter.state.currentGrid[ row ][ col ].highlighted )
          {
            adapter.state.currentGrid[ row ][ col ].highlighted = false;

            FrameLayout backgroundView = adapter.tileViews[ row ][ col ].findViewById( R.id.background );
            backgroundView.setBackgroundColor( Color.TRANSPARENT );
            backgroundView.invalidate();
          }
        }
      }

      // Show help availability on button
      if(AdsHelper.solveBinaryMatrix(adapter.state.currentGrid) == null)
        adapter.fragment.disableHelpButton();
      else
        adapter.fragment.enableHelpButton();

      // Check complete
      for( int row = 0 ; row < adapter.config.size ; row++ )
      {
        for( int col = 0 ; col < adapter.config.size ; col++ )
        {
          if( !adapter.state.currentGrid[ row ][ col ].value.equals( adapter.state.solvedGrid[ row ][ col ].value ) )
            levelSolved = false;
        }
      }

      if( levelSolved )
        EventBus.getDefault().post( new PuzzleSolvedEvent() );

      if( !levelSolved )
      {
        // Dropping every pending callback first means taps less than 500 ms apart restart the
        // delay, so only the last tap's DelayedHintRunnable saves progress and shows a hint.
        adapter.uiHandler.removeCallbacksAndMessages( null );
        adapter.uiHandler.postDelayed( new DelayedHintRunnable( this ), 500);
      }
      else
      {
        DatabaseHelper.instance.deleteInProgressLevel( adapter.config.packId , adapter.state.levelId );
      }

      // Redraws any other tiles still flagged changed.
      adapter.refreshChangedTiles();
    }
    else
    {
      Analytics.logEvent( 2 );
      view.startAnimation( AnimationUtils.loadAnimation( view.getContext() , R.anim.shake ) );
      SoundPlayer.play();
      Toast.makeText( parent.getContext() , parent.getContext().getString( R.string.game_cant_change_predefine_tile ), Toast.LENGTH_SHORT ).show();
    }
  }
}
