/*
 * thumbnails[i] and frames[i] must stay paired at the same index: the grid shows thumbnails and
 * the editor draws the frame at the matching index.
 */
package com.jalnovio.hijabfashionphotoeditor.data;

import com.jalnovio.hijabfashionphotoeditor.R;

/** Frame thumbnails and the frames they stand for, index for index. */
public class CategoryImages {
	public static final int[] thumbnails = { R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3 };
	public static final int[] frames = { R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3 };
}
