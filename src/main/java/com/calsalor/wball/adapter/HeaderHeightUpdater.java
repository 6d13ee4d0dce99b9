/*
 * Copies the height of the adapter's first item view into adapter.headerHeight, but only when that
 * height is non-zero; otherwise the previous value is kept.
 */
package com.calsalor.wball.adapter;

class HeaderHeightUpdater implements Runnable {
	
	
	final PlayerStatsAdapter adapter;

	HeaderHeightUpdater(PlayerStatsAdapter rvAdapter) {
		adapter = rvAdapter;
	}

	@Override
	public void run() {
		if (adapter.getFirstItemView().getHeight() != 0) {
			adapter.headerHeight = adapter.getFirstItemView().getHeight();
		}
	}

}
