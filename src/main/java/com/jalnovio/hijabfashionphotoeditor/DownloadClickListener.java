/*
 * Inherits PromoteClickListener's onClick unchanged, so both buttons start the same store intent.
 */
package com.jalnovio.hijabfashionphotoeditor;

/** The exit dialog's download button: opens the store page as the promote image does. */
class DownloadClickListener extends PromoteClickListener {

	DownloadClickListener(MainActivity mainActivity) {
		super(mainActivity);
	}
}
