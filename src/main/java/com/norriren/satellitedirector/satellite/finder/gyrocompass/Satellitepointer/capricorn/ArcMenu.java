/*
 * A RelativeLayout that inflates the arc_menu layout into itself and toggles its item layout when
 * the control area is pressed. Each press also rotates the hint image by 45 degrees, with the
 * direction chosen from the item layout's state before the toggle.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class ArcMenu extends RelativeLayout {


	private ArcItemLayout itemLayout;
	private ImageView hintView;

	private static Animation makeRotateAnimation(boolean open) {
		// When open is true the hint turns back from 45 to 0 degrees, otherwise from 0 to 45;
		// fill-after holds the end angle.
		float fromDegrees = open ? 45 : 0;
		float toDegrees = open ? 0 : 45;

		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setStartOffset(0);
		rotateAnimation.setDuration(100);
		rotateAnimation.setInterpolator(new DecelerateInterpolator());
		rotateAnimation.setFillAfter(true);

		return rotateAnimation;
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.arc_menu, this);

		itemLayout = this.findViewById(R.id.item_layout);

		ViewGroup controlLayout = findViewById(R.id.control_layout);
		// Being clickable lets the view's own touch handling take the press, since the listener
		// returns false and does not consume it.
		controlLayout.setClickable(true);
		controlLayout.setOnTouchListener(new MenuTouchListener());
		hintView = findViewById(R.id.control_hint);
	}

	class MenuTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// isExpanded is read before switchState, so an expanded menu gets the 45-to-0
				// turn.
				hintView.startAnimation(makeRotateAnimation(itemLayout.isExpanded()));
				itemLayout.switchState(true);
			}
			return false;
		}
	}

}
