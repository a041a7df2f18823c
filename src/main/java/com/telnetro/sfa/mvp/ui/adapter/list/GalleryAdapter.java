/*
 * Supplies one image view per file name to a Gallery, decoding each picture from disk. When a
 * non-empty list of local paths is given, the picture for a position comes from that list.
 * Otherwise the file name is looked up first under the answer directory and then under the picture
 * directory. The item count follows fileNames, so localPaths, when used, must be at least as long.
 * getView also records the last position it was asked for, which callers can read through
 * getPosition.
 */
package com.telnetro.sfa.mvp.ui.adapter.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.widget.picture.MyImageView;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private ArrayList<String> fileNames;

	private ArrayList<String> localPaths;
	private Context context;
	public GalleryAdapter(Context context,  ArrayList<String> fileNames, ArrayList<String> localPaths) {
		this.context = context;
		this.fileNames = fileNames;
		this.localPaths = localPaths;
	}
	/**
	 * Holds the last position passed to getView, or the value stored by setPosition; it starts at
	 * 0.
	 */
	private int position ;
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	@Override
	public int getCount() {
		return fileNames.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null or empty path returns null without touching the file system; any other path is
	 * decoded by FileUtils.decodeSampledBitmapFromFile.
	 */
	private Bitmap loadBitmap(String pathName) {
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.RGB_565;  
        options.inPurgeable = true;   
        options.inInputShareable = true;  
        Bitmap bitmap = null;
		if(pathName != null && !pathName.equals("")){
			bitmap =  FileUtils.decodeSampledBitmapFromFile(pathName);
		}
        return bitmap;  
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = null;
		if(convertView == null){
			Bitmap bmp = null;
			// A non-empty localPaths list takes priority over fileNames; if the file at that path
			// does not exist, bmp stays null.
			if(localPaths != null && localPaths.size() > 0){ //有本地路径时直接加载
				String localPath = localPaths.get(position);
				if(FileUtils.fileExists(localPath)){
					bmp =  loadBitmap(localPath);
				}
			}else{
				//先从答案目录加载
				String filePath = AnswerConstant.getAnswerConstant().getAnswersType(4);
				// The directory and the file name are joined by plain concatenation, with no
				// separator added between them.
				if(FileUtils.fileExists(filePath+fileNames.get(position))){
					bmp = loadBitmap(filePath+fileNames.get(position));
				}else{//答案目录没有该文件,从图片目录加载
					// This fallback is decoded without a prior existence check, so a missing file
					// reaches loadBitmap with a non-empty path.
					bmp = loadBitmap(Constants.SAVE_PICTURES+fileNames.get(position));
				}
			}
			// The view is sized from the decoded picture; when there is no picture, a 40 by 40
			// MyImageView is created instead.
			if(bmp !=null)
				image = new MyImageView(context,bmp.getWidth(),bmp.getHeight());
			else
				image = new MyImageView(context,40,40);
			image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));

			image.setBackgroundColor(Color.BLACK);
			image.setImageBitmap(bmp);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);

			convertView = image;
		}
		// Set on every call, including calls that return a reused convertView.
		this.position = position;
		return convertView;
	}

}
