/*
 * Shows a swipeable full-screen gallery of the images named in the ";"-separated "image" extra.
 * setupGallery splits the names, records the screen size in static fields and attaches
 * ImageAdapter. For each item, the adapter first looks for the name under the directory returned
 * by getAnswersType(4). When that file is missing it decodes the "uri" extra instead, and a 40x40
 * placeholder stands in when nothing decodes.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.widget.picture.MyGalleryImageShow;
import com.telnetro.sfa.widget.picture.MyImageView;

import java.util.ArrayList;

/**
 * @Title 显示大图
 */
public class ShowBigImage extends Activity {
    private MyGalleryImageShow gallery;
    private String imageStr;
    private ArrayList<String> imageList;// 图片的集合
    private ImageAdapter adapter;// 画廊的适配器
    private Context context;
    /**
     * These are static, so they are shared by every instance and overwritten each time a gallery
     * is set up.
     */
    public static int screenWidth;// 屏幕宽
    public static int screenHeight;// 屏幕高
    private String uri ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.imageshow);
        setupGallery();
    }

    private void setupGallery() {

        context = this;

        // The extras and the "image" value must be non-null, or the split below throws.
        imageStr = getIntent().getExtras().getString("image");

        uri = getIntent().getExtras().getString("uri");
        gallery = (MyGalleryImageShow) findViewById(R.id.galleryExt);

        imageList = new ArrayList<>();

        // 以分号分隔的图片名
        String[] array = imageStr.split(";");
        // split drops trailing empty parts, so "a.jpg;b.jpg;" yields two names, while an empty
        // string yields one empty name.
        for (String anArray : array) {
            imageList.add(anArray);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        adapter = new ImageAdapter(context, imageList);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Records the selected item in the adapter. getView also overwrites that value whenever it
        // binds an item.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                adapter.setPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Closes the screen with no result set.
        finish();
    }

    // 画廊的适配器
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> imageList;
        private int position;

        public ImageAdapter(Context context, ArrayList<String> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 适配器的关键方法,设置并且返回每个item的视图
        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View contentView, ViewGroup viewgroup) {

            Bitmap bmImg = null;

            // A view is built only when none is passed in. A passed-in view is returned unchanged.
            if (contentView == null) {

                String path = AnswerConstant.getAnswerConstant().getAnswersType(4);
                // Prefers the file under the answer directory. When it is absent, it decodes the
                // "uri" extra, so every missing name shows that same image.
                if (FileUtils.fileExists(path+imageList.get(position))) {
                    bmImg = decodeBitmap(path+imageList.get(position));
                }else{
                    bmImg = decodeBitmap(uri);
                }

                MyImageView imageview;
                // The view takes the bitmap's size, or 40x40 when decoding returned null.
                if (bmImg != null) {
                    imageview = new MyImageView(context, bmImg.getWidth(),
                            bmImg.getHeight());
                } else {
                    imageview = new MyImageView(context, 40, 40);
                }

                Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
                        Gallery.LayoutParams.FILL_PARENT);
                imageview.setLayoutParams(params);
                imageview.setBackgroundColor(Color.BLACK);
                imageview.setImageBitmap(bmImg);
                imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);// 设置显示方式为fitcenter
                contentView = imageview;
            }

            this.position = position;
            return contentView;
        }

        private Bitmap decodeBitmap(String path) {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inPreferredConfig = Bitmap.Config.RGB_565;
            op.inPurgeable = true;
            op.inInputShareable = true;
            Bitmap bmBitmap = null;
            // A null or empty path returns null without touching the file system.
            if (path != null && !path.equals("")) {
                bmBitmap = FileUtils.decodeSampledBitmapFromFile(path);
            }

            return bmBitmap;
        }
    }



}
