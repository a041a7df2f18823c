/*
 * Previews a semicolon-separated list of images in a gallery and returns the list to the caller.
 * setupViews builds imagePaths from the "image" extra, hands the adapter an empty file-path list
 * and hides the delete button. onCreate then moves to the image given by the "startPosition"
 * extra. Selection updates a 1-based counter. The back button and the system back key both rejoin
 * the list with ";" and return it as RESULT_OK with pinleiPosition.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.mvp.ui.adapter.list.GalleryAdapter;
import com.telnetro.sfa.widget.picture.MyGalleryImageShow;

import java.util.ArrayList;

/**
 * 预览图片，删除按钮隐藏
 *
 */
public class ImagesShowNew extends Activity {

    private Context context;
    /**
     * These are static, so every instance overwrites the same shared values with the display size
     * in pixels.
     */
    public static int screenWidth;
    public static int screenHeight;

    private GalleryAdapter adapter;
    private MyGalleryImageShow galleryView;
    private TextView nowIndexText;
    private TextView totalCountText;
    private Button backButton;
    private Button deleteButton;
    private RelativeLayout toolBar;

    private ArrayList<String> imagePaths;
    private String imagesString;
    private String pinleiPosition = "";
    /**
     * The default "0" is replaced in setupViews by the "startPosition" extra, which may be absent.
     */
    private String startPosition = "0";
    private ArrayList<String> emptyPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshow);
        setupViews();
        // This must run after setupViews, which creates galleryView and reads the extra. Only a
        // non-empty value other than "0" moves the selection, so "2" selects the third image. The
        // value must be numeric, or Integer.valueOf throws.
        if (!StringUtils.isEmpty(startPosition) && !"0".equals(startPosition)) {
            galleryView.setSelection(Integer.valueOf(startPosition));
        }
    }

    private void setupViews() {
        context = this;

        imagesString = getIntent().getExtras().getString("image");
        // Passed to the adapter in place of resolved file paths; nothing is ever added to it.
        emptyPaths = new ArrayList<String>();

        LogUtils.debug("ImagesShow.image=" + imagesString);

        startPosition = getIntent().getExtras().getString("startPosition");
        pinleiPosition = getIntent().getExtras().getString("pinleiPosition");
        galleryView = (MyGalleryImageShow) findViewById(R.id.galleryExt);

        imagePaths = new ArrayList<String>();
        // Trailing ";" adds no entry, because split drops trailing empty strings, so "a;b;" gives
        // two images.
        for (String image : imagesString.split(";")) {
            imagePaths.add(image);
        }
        nowIndexText = (TextView) findViewById(R.id.imageNow);
        // The counter starts at 1 even when startPosition later moves the selection; it follows
        // only once a selection callback runs.
        nowIndexText.setText("1");
        totalCountText = (TextView) findViewById(R.id.imageSum);
        totalCountText.setText(String.valueOf(imagePaths.size()));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        toolBar = (RelativeLayout) findViewById(R.id.galleryToolBarUp);
        adapter = new GalleryAdapter(context, imagePaths, emptyPaths);
        galleryView.setAdapter(adapter);
        galleryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                adapter.setPosition(position);
                // Position is 0-based, so the first image shows 1.
                nowIndexText.setText(String.valueOf(adapter.getPosition() + 1));
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joins with ";" and no trailing separator, so ["a","b"] becomes "a;b", the format
                // setupViews parses.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (i == imagePaths.size() - 1) {
                        sb.append(imagePaths.get(i));
                    } else {
                        sb.append(imagePaths.get(i) + ";");
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("image", sb.toString());
                intent.putExtra("pinleiPosition", pinleiPosition);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        deleteButton = (Button) findViewById(R.id.delete);
        // Delete is hidden in every case, so this screen only previews. The handlers below match
        // those in ImagesShow.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a single image, confirming returns an empty "image" result and closes the
                // screen.
                if (imagePaths.size() == 1) {
                    new AlertDialog.Builder(context).setTitle(getString(R.string.activity12)).setMessage(getString(R.string.activity61)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            Intent intent = new Intent();
                            intent.putExtra("image", "");
                            intent.putExtra("pinleiPosition", pinleiPosition);
                            setResult(Activity.RESULT_OK,
                                    intent);
                            finish();
                        }
                    }).show();
                } else {

                    new AlertDialog.Builder(context).setTitle(getString(R.string.activity12)).setMessage(getString(R.string.activity330)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            // Only imagePaths is shortened here, since emptyPaths has no entries
                            // to keep in step.
                            imagePaths.remove(galleryView
                                    .getSelectedItemPosition());
                            adapter.notifyDataSetChanged();
                            nowIndexText
                                    .setText(String.valueOf(galleryView
                                            .getSelectedItemPosition() + 1));
                            totalCountText
                                    .setText(String.valueOf(imagePaths
                                            .size()));
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Gives the same result as the back button. Unlike ImagesShow, it returns no "qidPinlei"
     * extra.
     */
    @Override
    public void onBackPressed() {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (i == imagePaths.size() - 1) {
                sb.append(imagePaths.get(i));
            } else {
                sb.append(imagePaths.get(i) + ";");
            }
        }

        Intent intent = new Intent();
        intent.putExtra("image", sb.toString());
        intent.putExtra("pinleiPosition", pinleiPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
