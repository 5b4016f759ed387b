package bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet state setter.
 *
 * This class sets a BottomSheetBehavior to a given state when the accessibility command is performed
 */
public class BottomSheetStateSetter implements AccessibilityViewCommand {

	public final BottomSheetBehavior behavior;
	public final int state;

	public BottomSheetStateSetter(BottomSheetBehavior behavior, int state) {
		this.behavior = behavior;
		this.state = state;
	}

	@Override
	public boolean perform(View v, CommandArguments dropoutListener) {

		behavior.setState(state);
		return true;
	}
}
