/*
 * Supplies one tile view per cell of a square grid to an Android adapter view and keeps the drawn
 * tiles in step with the LevelModel's givenGrid and currentGrid. getView builds each tile once and
 * caches it in tileViews. It attaches a CellClickListener that edits currentGrid and then calls
 * back into refreshChangedTiles and showHint. Theme colors and tile shapes are resolved once in
 * the constructor and reused by every draw path. showHint, the refresh methods and highlightCell
 * read tileViews directly, so every position must have passed through getView before they run.
 */
package app.game.grid;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import analytics.Analytics;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.game.GameFragment;

import game.model.LevelModel;
import game.model.PackModel;
import game.model.Tile;

import sound.SoundPlayer;

public class GameGridAdapter
  extends BaseAdapter
{
  /**
   * Shared with CellClickListener: givenGrid holds the fixed cells, currentGrid holds the player's
   * values and per-tile flags, and solvedGrid holds the values a solved level must match.
   */
  public final LevelModel state;
  public final PackModel config;
  public final GameFragment fragment;
  public final LayoutInflater inflater;
  /**
   * Indexed [row][col]; each entry stays null until getView builds that cell.
   */
  public final View[][] tileViews;
  /**
   * Created without a Looper argument, so it posts to the looper of the thread that builds the
   * adapter; CellClickListener uses it to delay hints.
   */
  public final android.os.Handler uiHandler = new android.os.Handler();

  /**
   * Filled in the constructor from theme attributes: the two text colors hold color values, and
   * the shape fields hold drawable resource ids.
   */
  public Integer redTextColor;
  public Integer blueTextColor;
  public Integer emptyTileShape;
  public Integer helpTileShape;
  public Integer redTileShape;
  public Integer blueTileShape;
  public Integer lockedRedTileShape;
  public Integer lockedBlueTileShape;

  public GameGridAdapter( GameFragment fragment , PackModel config , LevelModel state )
  {
    this.config = config;
    this.state = state;
    this.tileViews = new View[config.size][config.size];

    this.fragment = fragment;
    inflater = LayoutInflater.from( fragment.getHostActivity() );

    // One TypedValue is reused, so each field reads it right after its own resolveAttribute call,
    // before the next call overwrites it.
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = fragment.getHostActivity().getTheme();
    theme.resolveAttribute( R.attr.game_red_tile_text , typedValue , true );
    redTextColor = typedValue.data;
    theme.resolveAttribute( R.attr.game_blue_tile_text , typedValue , true );
    blueTextColor = typedValue.data;
    theme.resolveAttribute( R.attr.game_empty_tile_shape , typedValue , true );
    emptyTileShape = typedValue.resourceId;
    theme.resolveAttribute( R.attr.game_help_tile_shape , typedValue , true );
    helpTileShape = typedValue.resourceId;
    theme.resolveAttribute( R.attr.game_blue_tile_shape , typedValue , true );
    blueTileShape = typedValue.resourceId;
    theme.resolveAttribute( R.attr.game_red_tile_shape , typedValue , true );
    redTileShape = typedValue.resourceId;
    theme.resolveAttribute( R.attr.game_locked_blue_tile_shape , typedValue , true );
    lockedBlueTileShape = typedValue.resourceId;
    theme.resolveAttribute( R.attr.game_locked_red_tile_shape , typedValue , true );
    lockedRedTileShape = typedValue.resourceId;
  }

  /**
   * Sets the flag and a fixed tint on the cell's background frame, then plays a sound and logs
   * event 2 on every call, so a three-cell hint plays and logs three times.
   */
  public void highlightCell( int row , int col )
  {
    state.currentGrid[ row ][ col ].highlighted = true;

    FrameLayout backgroundView = tileViews[ row ][ col ].findViewById( R.id.background );
    backgroundView.setBackgroundColor( Color.parseColor( "#FF9696" ) );
    backgroundView.invalidate();

    SoundPlayer.play();
    Analytics.logEvent( 2 );
  }

  /**
   * Looks for the first broken rule in a fixed order, highlights only that one and returns at
   * once. The order is three equal values in a row, then in a column, then a full row or column
   * with unequal counts, then two identical full rows, then two identical full columns. gridSize
   * drives the count checks while the loops run to config.size; the caller passes the same size.
   */
  public void showHint( int gridSize )
  {
    // Check for three identical tiles in a row: 0 0 0 or 1 1 1
    String previous = "";
    String previousPrevious = "";

    // Lines
    for( int row = 0 ; row < config.size ; row++ )
    {
      previousPrevious = "";
      previous = "";

      for( int col = 0 ; col < config.size ; col++ )
      {
        // previousPrevious and previous hold the two cells before col and are reset to "" for each
        // row, so a match needs two earlier cells and col - 2 is never negative. With a row
        // 1,0,0,0 the test first passes at col 3 and highlights cols 1 to 3. Empty values "" and
        // "_" fail the 0/1 test.
        if( previousPrevious.equals( previous ) && previous.equals( state.currentGrid[ row ][ col ].value ) && ( state.currentGrid[ row ][ col ].value.equals( "0" ) || state.currentGrid[ row ][ col ].value.equals( "1" ) ) )
        {
          highlightCell( row , col - 2 );
          highlightCell( row , col - 1 );
          highlightCell( row , col );
          return;
        }

        previousPrevious = previous;
        previous = state.currentGrid[ row ][ col ].value;
      }
    }

    // Columns
    for( int col = 0 ; col < config.size ; col++ )
    {
      previousPrevious = "";
      previous = "";

      for( int row = 0 ; row < config.size ; row++ )
      {
        // Same three-in-a-line test as for rows, walking down one column.
        if( previousPrevious.equals( previous ) && previous.equals( state.currentGrid[ row ][ col ].value ) && ( state.currentGrid[ row ][ col ].value.equals( "0" ) || state.currentGrid[ row ][ col ].value.equals( "1" ) ) )
        {
          highlightCell( row - 2 , col );
          highlightCell( row - 1 , col );
          highlightCell( row , col );
          return;
        }

        previousPrevious = previous;
        previous = state.currentGrid[ row ][ col ].value;
      }
    }

    // Lines count
    for( int row = 0 ; row < config.size ; row++ )
    {
      int count0 = 0;
      int count1 = 0;
      for( int col = 0 ; col < config.size ; col++ )
      {
        if( state.currentGrid[ row ][ col ].value.equals( "0" ) )
          count0++;
        else if( state.currentGrid[ row ][ col ].value.equals( "1" ) )
          count1++;
      }

      // A row is full only when every cell is 0 or 1, and then both counts must be half the width.
      // With width 6, four 0s and two 1s fail and the whole row is highlighted.
      if( count0 + count1 == gridSize )
      {
        if( count0 != gridSize / 2 || count1 != gridSize / 2 )
        {
          for( int col = 0 ; col < config.size ; col++ )
          {
            highlightCell( row , col );
          }
          return;
        }
      }
    }

    // Columns
    for( int col = 0 ; col < config.size ; col++ )
    {
      int count0 = 0;
      int count1 = 0;
      for( int row = 0 ; row < config.size ; row++ )
      {
        if( state.currentGrid[ row ][ col ].value.equals( "0" ) )
          count0++;
        else if( state.currentGrid[ row ][ col ].value.equals( "1" ) )
          count1++;
      }

      // Same balance test as for rows, applied to each full column.
      if( count0 + count1 == gridSize )
      {
        if( count0 != gridSize / 2 || count1 != gridSize / 2 )
        {
          for( int row = 0 ; row < config.size ; row++ )
          {
            highlightCell( row , col );
          }
          return;
        }
      }
    }

    // Check on two rows if they're the same when complete
    for( int row = 0 ; row < config.size ; row++ )
    {
      boolean fullRow = true;
      String currentRow = "";

      for( int col = 0 ; col < config.size ; col++ )
      {
        currentRow += state.currentGrid[ row ][ col ].value;
      }

      // "_" marks an untouched empty cell and "" an emptied one, which shortens the row, so a row
      // that still holds either is not compared.
      if( currentRow.contains( "_" ) || currentRow.length() != config.size )
        fullRow = false;

      if( fullRow )
      {
        for( int row2 = 0 ; row2 < config.size ; row2++ )
        {
          String currentRow2 = "";
          for( int col2 = 0 ; col2 < config.size ; col2++ )
          {
            currentRow2 += state.currentGrid[ row2 ][ col2 ].value;
          }

          // row2 runs over every row, unfinished ones included, but those cannot match because
          // currentRow is full length and holds no "_". Two rows both reading 010110 highlight
          // both rows, which makes twelve highlightCell calls.
          if( row != row2 && currentRow.equals( currentRow2 ) )
          {
            for( int col = 0 ; col < config.size ; col++ )
            {
              highlightCell( row , col );
              highlightCell( row2 , col );
            }
            return;
          }
        }
      }
    }

    // Check on two cols if they're the same
    for( int col = 0 ; col < config.size ; col++ )
    {
      boolean fullRow = true;
      String currentRow = "";

      for( int row = 0 ; row < config.size ; row++ )
      {
        currentRow += state.currentGrid[ row ][ col ].value;
      }

      // Same completeness rule as for rows: a column holding "_" or a shortened "" cell is
      // skipped.
      if( currentRow.contains( "_" ) || currentRow.length() != config.size )
        fullRow = false;

      if( fullRow )
      {
        for( int col2 = 0 ; col2 < config.size ; col2++ )
        {
          String currentRow2 = "";
          for( int row2 = 0 ; row2 < config.size ; row2++ )
          {
            currentRow2 += state.currentGrid[ row2 ][ col2 ].value;
          }

          // Each identical pair would be met twice, once from each column, but the return keeps
          // only the first, with the lower col as col.
          if( col != col2 && currentRow.equals( currentRow2 ) )
          {
            for( int row = 0 ; row < config.size ; row++ )
            {
              highlightCell( row , col );
              highlightCell( row , col2 );
            }
            return;
          }
        }
      }
    }
  }

  /**
   * Drops every highlight of a broken rule, before a hint is shown.
   */
  public void clearMarks()
  {
    for( Tile[] row : state.currentGrid )
    {
      for( Tile tile : row )
      {
        tile.highlighted = false;
      }
    }
    // Resetting the flags alone changes nothing on screen; refreshAllTiles redraws every tile and
    // removes the tint.
    refreshAllTiles();
  }

  /**
   * Redraws only tiles whose changed flag is set and clears the flag, so each change is drawn
   * once. Only the background shape is set; text and text color stay as they are, and a value of
   * "" matches no case and keeps its old shape.
   */
  public void refreshChangedTiles()
  {
    for( int row = 0 ; row < config.size ; row++ )
    {
      for( int col = 0 ; col < config.size ; col++ )
      {
        if( state.currentGrid[ row ][ col ].changed )
        {
          state.currentGrid[ row ][ col ].changed = false;

          TextView valueView = tileViews[ row ][ col ].findViewById( R.id.value );
          switch( state.currentGrid[ row ][ col ].value )
          {
            case "0":
              valueView.setBackgroundResource( blueTileShape );
              break;
            case "1":

              valueView.setBackgroundResource( redTileShape );
              break;
            case "_":
              valueView.setBackgroundResource( emptyTileShape );
              break;
            default:
              break;
          }

          valueView.invalidate();
        }
      }
    }
  }

  /**
   * Rebuilds every tile from the model and drops all highlight tints. A value fixed in givenGrid
   * wins over currentGrid and gets the locked shape.
   */
  public void refreshAllTiles()
  {
    for( int row = 0 ; row < config.size ; row++ )
    {
      for( int col = 0 ; col < config.size ; col++ )
      {
        TextView valueView = tileViews[ row ][ col ].findViewById( R.id.value );
        FrameLayout backgroundView = tileViews[ row ][ col ].findViewById( R.id.background );

        if( state.givenGrid[ row ][ col ].value.equals( "0" ) )
        {
          valueView.setText( "0" );
          valueView.setBackgroundResource( lockedBlueTileShape );
          valueView.setTextColor( blueTextColor );
        }
        else if( state.givenGrid[ row ][ col ].value.equals( "1" ) )
        {
          valueView.setText( "1" );
          valueView.setBackgroundResource( lockedRedTileShape );
          valueView.setTextColor( redTextColor );
        }
        else if( state.currentGrid[ row ][ col ].value.equals( "0" ) )
        {
          valueView.setText( "0" );
          valueView.setBackgroundResource( blueTileShape );
          valueView.setTextColor( blueTextColor );
        }
        else if( state.currentGrid[ row ][ col ].value.equals( "1" ) )
        {
          valueView.setText( "1" );
          valueView.setBackgroundResource( redTileShape );
          valueView.setTextColor( redTextColor );
        }
        else
        {
          valueView.setText( "" );
          valueView.setBackgroundResource( emptyTileShape );
          valueView.setTextColor( Color.BLACK );
        }

        // Only the tint is reset here, not the highlighted flags; clearMarks clears those first.
        backgroundView.setBackgroundColor( Color.TRANSPARENT );
        valueView.invalidate();
        backgroundView.invalidate();
      }
    }
  }

  @Override
  public int getCount()
  {
    // One item per cell: a size of 6 gives 36 positions.
    return config.size * config.size;
  }

  @Override
  public Object getItem( int i )
  {
    // The item is the position itself, boxed as an Integer.
    return i;
  }

  @Override
  public long getItemId( int i )
  {
    return i;
  }

  @Override
  public View getView( final int position , View convertView , final ViewGroup parent )
  {
    // convertView is ignored: a cell's view is built on its first request, and the cached view is
    // returned on every later call. tileViews.length equals config.size, so this splits position
    // into row and column just as size does below.
    if( tileViews[ position / tileViews.length ][ position % tileViews.length ] == null )
    {
      // Inflated with attachToRoot false so the adapter view can attach it itself, while parent
      // still supplies layout params.
      View newView = inflater.inflate( R.layout.game_grid_item , parent , false );
      final TextView valueView = newView.findViewById( R.id.value );
      final FrameLayout backgroundView = newView.findViewById( R.id.background );

      // Set visual
      final int size = config.size;
      // Fixed cells in givenGrid take priority over the player's currentGrid value, in the same
      // order as refreshAllTiles.
      if( state.givenGrid[ position / size ][ position % size ].value.equals( "0" ) )
      {
        valueView.setText( "0" );
        valueView.setBackgroundResource( lockedBlueTileShape );
        valueView.setTextColor( blueTextColor );
      }
      else if( state.givenGrid[ position / size ][ position % size ].value.equals( "1" ) )
      {
        valueView.setText( "1" );
        valueView.setBackgroundResource( lockedRedTileShape );
        valueView.setTextColor( redTextColor );
      }
      else if( state.currentGrid[ position / size ][ position % size ].value.equals( "0" ) )
      {
        valueView.setText( "0" );
        valueView.setBackgroundResource( blueTileShape );
        valueView.setTextColor( blueTextColor );
      }
      else if( state.currentGrid[ position / size ][ position % size ].value.equals( "1" ) )
      {
        valueView.setText( "1" );
        valueView.setBackgroundResource( redTileShape );
        valueView.setTextColor( redTextColor );
      }
      else
      {
        valueView.setText( "" );
        valueView.setBackgroundResource( emptyTileShape );
        valueView.setTextColor( Color.BLACK );
      }

      // Click listener
      backgroundView.setOnClickListener( new CellClickListener( this , position , size , valueView , parent ) );


      // Scale
      if( config.size == 4 )
      {
        ( ( ViewGroup.MarginLayoutParams ) valueView.getLayoutParams() ).setMargins( 20 , 20 , 20 , 20 );
      }

      // setMargins takes pixels, so these gaps do not scale with screen density, unlike the dip
      // text sizes; sizes other than 4, 6, 8 and 10 keep the layout's own margins and text size.
      if( config.size == 6 )
      {
        ( ( ViewGroup.MarginLayoutParams ) valueView.getLayoutParams() ).setMargins( 15 , 15 , 15 , 15 );
      }

      if( config.size == 8 )
      {
        valueView.setTextSize( TypedValue.COMPLEX_UNIT_DIP , 16 );
        ( ( ViewGroup.MarginLayoutParams ) valueView.getLayoutParams() ).setMargins( 10 , 10 , 10 , 10 );
      }

      if( config.size == 10 )
      {
        valueView.setTextSize( TypedValue.COMPLEX_UNIT_DIP , 14 );
        ( ( ViewGroup.MarginLayoutParams ) valueView.getLayoutParams() ).setMargins( 5 , 5 , 5 , 5 );
      }

      tileViews[ position / tileViews.length ][ position % tileViews.length ] = newView;
    }

    return tileViews[ position / tileViews.length ][ position % tileViews.length ];
  }
}
