/*
 * Shows the frame thumbnails from CategoryImages.thumbnails in a grid and opens EditorActivity for
 * the tapped one. The tapped position is stored in the ImageManager singleton, which the editor
 * uses to index its frames array, so both arrays must share order. onCreate also starts the
 * application's ads, resolves a cache directory and loads a hidden banner.
 */
package com.jalnovio.hijabfashionphotoeditor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnovio.hijabfashionphotoeditor.adapter.ImageGridAdapter;
import com.jalnovio.hijabfashionphotoeditor.common.BaseActivity;
import com.jalnovio.hijabfashionphotoeditor.common.DirectoryManager;
import com.jalnovio.hijabfashionphotoeditor.common.DirectoryType;
import com.jalnovio.hijabfashionphotoeditor.common.ImageManager;
import com.jalnovio.hijabfashionphotoeditor.data.CategoryImages;
import com.jalnovio.hijabfashionphotoeditor.json.HijabApplication;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ImageManager imageManager;
	GridView gridView;
	DirectoryManager directoryManager;
	File frameDir;
	Resources resources;
	String[] names;
	List items;
	AdView bannerAd;
	public int[] imageIds;

	/**
	 * Fills imageIds, which the adapter and onItemClick both read, so it must run before the grid
	 * is built.
	 */
	private String[] loadImageIds() {
		imageIds = CategoryImages.thumbnails;
		return names;
	}

	/**
	 * Returns to MainActivity, clearing activities above it in the task, with a right-slide
	 * transition.
	 */
	@Override
	public void onBackPressed() {  
		Intent in = new Intent(getApplicationContext(), MainActivity.class);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		overridePendingTransition(R.anim.rightin, R.anim.rightout);  
		finish(); 
	}
	
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);
        HijabApplication app = (HijabApplication) getApplication();
        app.initAds();
        imageManager = ImageManager.getInstance();
        resources = getResources();
        directoryManager = DirectoryManager.getInstance();
        frameDir = directoryManager.getDirectory(
        		Environment.getExternalStorageDirectory().getAbsolutePath(),
	    		DirectoryType.FrameImages);
        // The second lookup nests the Cache directory under the FrameImages one and overwrites
        // frameDir with it.
        frameDir = directoryManager.getDirectory(frameDir.getAbsolutePath(), DirectoryType.Cache);
        items = new ArrayList();
        loadImageIds();
        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new ImageGridAdapter(context,imageIds));
		gridView.setOnItemClickListener(this);
		
		bannerAd = findViewById(R.id.adView);
		com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f().a();
		bannerAd.setVisibility(View.GONE);
		bannerAd.a(adRequest);
		bannerAd.setAdListener(new GridAdListener(this));

    }

    /**
     * The position goes to ImageManager for the editor's frame lookup; the SELECTEDCAT extra
     * carries the thumbnail resource id.
     */
    @Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent i = new Intent(getApplicationContext(), EditorActivity.class);
		imageManager.setSelectedPosition(position);
		i.putExtra("SELECTEDCAT", imageIds[position]);
		Log.d("alex", "ini res image :" + imageIds);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.in, R.anim.out);
	}
}
