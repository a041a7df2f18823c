/*
 * Lets the user page through several images, delete them, and hand the remaining list back to the
 * caller. setupViews splits the semicolon-separated "image" extra into imagePaths and resolves
 * each name to a file location in the parallel filePaths list. Both lists feed a GalleryAdapter
 * shown in a MyGalleryImageShow gallery. Selecting an item updates the adapter position and a
 * 1-based counter, and deleting removes the selected entry from both lists. The back button and
 * the system back key both rejoin imagePaths with ";" and return it as RESULT_OK, together with
 * the pinleiPosition and qidPinlei extras.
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

import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.data.media.LocalDataSourceImpl;
import com.telnetro.sfa.mvp.ui.adapter.list.GalleryAdapter;
import com.telnetro.sfa.widget.picture.MyGalleryImageShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示编辑图片，可以预览图片，删除图片
 *
 */
public class ImagesShow extends Activity {

    private Context context;
    /**
     * These are static, so each instance of this activity writes the current display width and
     * height in pixels into the same shared values during setup.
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

    /**
     * Holds image names in gallery order. Index i here and in filePaths must refer to the same
     * image, so every removal touches both lists at the same index.
     */
    private ArrayList<String> imagePaths;
    private String imagesExtra;


    private String mediaPath;
    /**
     * Copied from the incoming intent and returned unchanged in every result, as pinleiQid is.
     */
    private String pinleiPosition = "";
    private ArrayList<String> filePaths;
    private String pinleiQid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshow);
        setupViews();
    }

    private void setupViews() {
        LocalDataSourceImpl localDataSource = new LocalDataSourceImpl();

        context = this;

        // The intent must carry extras and a non-null "image" string, since that string is split
        // below. "path" only decides whether delete is offered.
        imagesExtra = getIntent().getExtras().getString("image");
        mediaPath = getIntent().getExtras().getString("path");
        pinleiPosition = getIntent().getExtras().getString("pinleiPosition");
        pinleiQid = getIntent().getExtras().getString("qidPinlei");

        galleryView = (MyGalleryImageShow) findViewById(R.id.galleryExt);

        imagePaths = new ArrayList<String>();
        filePaths = new ArrayList<String>();
        // String.split drops trailing empty strings, so "a.jpg;b.jpg;" gives two entries. An empty
        // extra gives one empty entry and a total of 1.
        for (String image : imagesExtra.split(";")) {
            imagePaths.add(image);
            // Only the first MediaTempSave record's file path is used. A photo just taken in the
            // camera has no record yet; it lies under its name in the type-4 directory.
            List<MediaTempSave> records = localDataSource.queryMediaTempSaves(image);
            filePaths.add(records.isEmpty() ? AnswerConstant.getAnswerConstant().getAnswersType(4) + image : records.get(0).getFilePath());
        }
        nowIndexText = (TextView) findViewById(R.id.imageNow);
        // The counter starts at the first image, before any selection callback has run.
        nowIndexText.setText("1");
        totalCountText = (TextView) findViewById(R.id.imageSum);
        totalCountText.setText(String.valueOf(imagePaths.size()));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        toolBar = (RelativeLayout) findViewById(R.id.galleryToolBarUp);
        // Names come from imagePaths and locations from filePaths, matched by index.
        adapter = new GalleryAdapter(context, imagePaths,filePaths);
        galleryView.setAdapter(adapter);
        galleryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Positions are 0-based, so the counter shows position + 1; selecting the third
                // image shows 3.
                adapter.setPosition(position);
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
                // Joins the names with ";" and no trailing separator, so ["a","b","c"] becomes
                // "a;b;c", the same format setupViews parses.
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
                intent.putExtra("qidPinlei", pinleiQid);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        deleteButton = (Button) findViewById(R.id.delete);
        // Delete is hidden only when a non-empty path contains "specialPicture"; any other path
        // leaves it visible.
        if (!StringUtils.isEmpty(mediaPath)) {
            if (mediaPath.contains("specialPicture")) {
                deleteButton.setVisibility(View.GONE);
            }
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the only image closes the screen with an empty "image" result instead
                // of leaving an empty gallery. This dialog has only a confirm button.
                if (imagePaths.size() == 1) {
                    new AlertDialog.Builder(context).setTitle(getString(R.string.activity12)).setMessage(getString(R.string.activity61)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            Intent intent = new Intent();
                            intent.putExtra("image", "");
                            intent.putExtra("pinleiPosition", pinleiPosition);
                            intent.putExtra("qidPinlei", pinleiQid);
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
                            // Removes the selected entry from both parallel lists. The counter is
                            // read again after notifyDataSetChanged so it shows the new selection.
                            filePaths.remove(galleryView.getSelectedItemPosition());
                            imagePaths.remove(galleryView
                                    .getSelectedItemPosition());
                            adapter.notifyDataSetChanged();
                            nowIndexText
                                    .setText(String.valueOf(galleryView
                                            .getSelectedItemPosition() + 1));
                            // The total is read after the removal, so four images become 3.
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

    @Override
    public void onBackPressed() {

        // Builds the same result as the back button. It does not call super.onBackPressed, so the
        // activity always finishes with RESULT_OK and the current list.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (i == imagePaths.size() - 1) {
                sb.append(imagePaths.get(i));
            } else {
                sb.append(imagePaths.get(i) + ";");
            }
        }

        // Only the names are returned; filePaths is not passed back to the caller.
        Intent intent = new Intent();
        intent.putExtra("image", sb.toString());
        intent.putExtra("pinleiPosition", pinleiPosition);
        intent.putExtra("qidPinlei", pinleiQid);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
