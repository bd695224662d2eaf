/*
 * Supplies a grid with one view per drawable id in imageIds, in array order; each cell shows the
 * id at its position, and positions double as item ids.
 */
package com.jalnovio.hijabfashionphotoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovio.hijabfashionphotoeditor.SquareImageView;

/** One square cell per thumbnail. */
public class ImageGridAdapter extends BaseAdapter {
	private final Context context;
	private final int[] imageIds;

	public ImageGridAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is present it is a cell handed back for reuse; only when none is
		// offered is a new SquareImageView built and given CENTER_CROP, and that scale type stays
		// with the view on reuse, so a recycled cell needs only its new image.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new SquareImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageResource(imageIds[position]);
		return imageView;
	}
}
