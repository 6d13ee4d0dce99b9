/*
 * Horizontal strip of rounds with previous and next arrows, driven by setRounds(). setRounds pads
 * the list with a blank round at each end and rebuilds one half-screen-wide TextView per entry. It
 * selects the round whose now is 1, and after 500 ms scrolls it into place. The arrow, item and
 * touch listeners all share the static currentRound. They position the strip at
 * currentRound*itemWidth+offset and report the id of rounds.get(currentRound+1) through listener.
 */
package com.calsalor.wball.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.Round;

import java.util.ArrayList;

public class RoundListHead extends RelativeLayout {
	/**
	 * The drag state is static, so it is shared by every RoundListHead instance.
	 * RoundTouchListener sets it on the first MOVE and clears it on UP.
	 */
	static float touchDownX=0;
	static boolean readyToRecord=true;
	LinearLayout roundContainer;
	HorizontalScrollView scrollView;
	/**
	 * initView replaces this with half the display width.
	 */
	int itemWidth = 80;
	/**
	 * Static and shared across instances. It holds the selected real round as its index in rounds
	 * minus 1.
	 */
	static int currentRound = 0;
	OnRoundClickListener listener = null;

	ArrayList<Round> rounds=null;
	private Context context;
	private ImageView preButton;
	private ImageView nextButton;
	private int buttonWidth=50;
	/**
	 * Recomputed in updateRounds from the screen and button widths.
	 */
	int offset = 200;

	public RoundListHead(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public RoundListHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
	
	public void setRounds(ArrayList<Round> rounds){
		// The caller's own list is kept and modified, so it grows by two blank entries on each
		// call.
		this.rounds=rounds;

		// Blank entries before and after the real rounds
		Round preRound = new Round();
		preRound.setNow(0);
		this.rounds.add(0,  preRound);
		Round nextRound = new Round();
		nextRound.setNow(0);
		this.rounds.add(nextRound);
		
		// Must follow the padding, since item indexes and currentRound assume the leading blank
		// entry.
		updateRounds();
	}
	
	private void initView(Context context){
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Each item is half the display width.
		itemWidth = width/2;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.round_list_head, this, true);
		
		preButton = (ImageView) findViewById(R.id.pre_round);
		preButton.setOnClickListener(new PreRoundClickListener(this));
		nextButton = (ImageView) findViewById(R.id.next_round);
		nextButton.setOnClickListener(new NextRoundClickListener(this));
		roundContainer = (LinearLayout) findViewById(R.id.linear);
		scrollView = (HorizontalScrollView)findViewById(R.id.horizontal_scroll);
		scrollView.setSmoothScrollingEnabled(false);
		// Swipes are translated into round steps by RoundTouchListener.
		scrollView.setOnTouchListener(new RoundTouchListener(this));
	}
	
	private View createRoundView(Round round){
		TextView roundItem = new TextView(context);
		roundItem.setTextSize(20f);
		roundItem.setPadding(0, 0, 0, 0);
		roundItem.setText(round.getRoundStr());
		roundItem.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		roundItem.setWidth(itemWidth);
		return roundItem;
	}
	
	private void updateRounds(){
		// getWidth() is 0 if the arrow has not been laid out yet, which widens the visible area
		// used below.
		buttonWidth = preButton.getWidth();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Scroll offset that places an item between the two arrow buttons
		offset = itemWidth - (width - buttonWidth*2 - itemWidth)/2;
		
		roundContainer.setVisibility(View.VISIBLE);
		roundContainer.removeAllViews();
		int length=rounds.size();
		// If no round has now == 1, the first real round is selected. If several match, the last
		// one wins.
		currentRound=0;
		for (int i = 0;i<length;i++) {
			View item = createRoundView(rounds.get(i));
			item.setTag(rounds.get(i));
			// Entry i is stored as currentRound i-1 to skip the leading blank.
			if(1 == rounds.get(i).getNow()) currentRound = i - 1;
			item.setOnClickListener(new RoundItemClickListener(this));
			roundContainer.addView(item);
		}
		
		// The Handler binds to the calling thread's Looper. The 500 ms delay lets the new items be
		// laid out before scrolling, because a scroll has no content width to move within until
		// then.
		Handler handler = new Handler();
		handler.postDelayed(new ScrollToRoundRunnable(this), 500);
	}


	
	public void setOnRoundClickListener(OnRoundClickListener listener){
		this.listener = listener;
	}
	
	/**
	 * Receives the id of the selected Round.
	 */
	public interface OnRoundClickListener{
		void onRoundClick(String label);
	}
}
