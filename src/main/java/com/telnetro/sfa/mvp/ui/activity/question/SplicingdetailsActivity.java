/*
 * Lets the user build a stitched photo out of rows of pictures. Each row is a SplicingData that
 * runs left to right ("1") or right to left ("2") and is shown as one child of llAddView.
 * splicingList, itemViews and llAddView's children share indexes: the row delete handlers remove
 * the same index from all three, and currentCount - 1 is used as the index of the active row.
 * Pictures come back from MySplicingCamera through onActivityResult. Request 12 fills the row that
 * the first-photo button just appended. Request 11 adds to the active row, either as a new column
 * (side photo icon, onClick preference "external") or as the next cell (placeholder tap,
 * "inside"). While a row is being built, its image list ends with a placeholder entry whose image
 * is "image". Captures are inserted before that entry, and the next-row button strips it. Finished
 * rows are saved as JSON under responseId + "splicing" and restored by loadSplicingData. back()
 * cleans the list and returns it to the caller.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;
import com.telnetro.sfa.bean.answer.ImagesBean;
import com.telnetro.sfa.bean.answer.SplicingData;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.SplicingDataList;
import com.telnetro.sfa.mvp.ui.activity.web.WebLinkActivity;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sfa.widget.ConfirmDialog;
import com.telnetro.sfa.widget.picture.SplicingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ButterKnife-bound views below are the fixed controls around the scrolling rows. They are the
 * direction toggle, the first-photo, next-row and complete buttons, the isSplicing check toggle,
 * and llAddView, which receives one child per row.
 */
public class SplicingdetailsActivity extends BaseCompatActivity {

    @BindView(R.id.warning_iv)
    ImageView warningIv;
    @BindView(R.id.splicing_iv)
    ImageView splicingIv;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Shows the direction of the row about to be started; the first-photo, next-row and
     * direction-toggle paths keep it in step with currentData's orientation.
     */
    @BindView(R.id.tv_direction)
    TextView tv_direction;
    @BindView(R.id.iv_rightleft)
    ImageView ivRightleft;
    /**
     * Holds one child per row, in splicingList order. The row delete handlers find the clicked
     * child's index here and remove that same index from splicingList and itemViews.
     */
    @BindView(R.id.ll_add_view)
    LinearLayout llAddView;
    /**
     * Visible while a new row can be started. The first successful picture of a row (request 12)
     * hides it, and the next-row, loader and delete paths show it again.
     */
    @BindView(R.id.rl_select_picture)
    RelativeLayout rlSelectPicture;
    @BindView(R.id.ll_splicingdetails)
    LinearLayout llSplicingdetails;
    /**
     * Clickable only when the active row's pictures fill whole columns. onActivityResult and the
     * adapter's delete handler recompute this and swap between pic_camera_next and
     * pic_camera_next_available.
     */
    @BindView(R.id.iv_nextrow)
    ImageView ivNextrow;
    /**
     * Starts a new row in currentData's current direction; see the iv_first_takePicture case in
     * onViewClicked.
     */
    @BindView(R.id.iv_first_takePicture)
    ImageView ivFirstTakePicture;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.splicing_view)
    View splicingView;
    /**
     * Follows the same rule as ivNextrow: the stitch_finish_camera background goes with clickable,
     * and stitch_unfinish_camera goes with not clickable.
     */
    @BindView(R.id.splicing_complete)
    TextView splicingComplete;
    @BindView(R.id.splicing_start)
    TextView splicingStart;
    /**
     * Toggles the isSplicing preference; it is hidden once a row has been started by request 12 or
     * closed by the next-row button.
     */
    @BindView(R.id.rl_splicing_check)
    RelativeLayout rlSplicingCheck;
    @BindView(R.id.splicingcheck_iv)
    ImageView splicingcheckIv;
    @BindView(R.id.tv_direction_check)
    TextView tv_direction_check;


    /**
     * One entry per row view in llAddView, in the same order. handleMessage, the next-row case,
     * the adapter's delete handler and onActivityResult reach the active row's RecyclerViews and
     * photo icons through itemViews.get(currentCount - 1).
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * myLocation and picRatio are read in initExtras and forwarded on every MySplicingCamera
     * launch; picRatio is sent as a string through picRatio + "".
     */
    private String myLocation = "";
    private String picRatio = "0";
    private String from = "";
    private String checkFuzzy;
    private String obliqueValve;
    private String pictureQuality;
    /**
     * Forwarded unchanged as isspecial on every camera launch.
     */
    private boolean isSpecial = false;
    /**
     * taskId and subtaskId come from the taskid and subtaskid extras and go back out under the
     * same keys on every camera launch.
     */
    private String taskId = "";
    private String subtaskId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splicingdetails;
    }

    /**
     * Created in initView before loadSplicingData, which inflates restored rows with it;
     * createItemView uses it too.
     */
    LayoutInflater inflater;

    /**
     * Sets the title, reads the launch extras, shows the stitching tip, rebuilds saved rows and
     * only then creates the handler. initExtras fills context and responseId, and the loader needs
     * both. The handler is assigned last, so nothing that runs during loading can post to it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);

        tvTitle.setText(getResources().getText(R.string.splicing_title));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_stitch_black));
        tv_subtitle.setVisibility(View.VISIBLE);

        // Anonymous listeners below use activityContext for dialogs and drawables, because inside
        // them this refers to the listener.
        activityContext = this;
        // initExtras must run before loadSplicingData. It fills responseId, splicingDataList and
        // context, which the loader uses.
        initExtras();
        show_tip();
        loadSplicingData();
        // Message 0 is sent by the adapter's delete handler after a row shrinks back to a single
        // column. The handler rebuilds that row's adapter as one vertical column. It picks the
        // left or right RecyclerView by currentData's orientation and relies on currentCount still
        // pointing at that row.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
             {
                 if(msg.what==0)
                 {
                     if("1".equals(currentData.getOrientation()))
                     {
                         RecyclerView recyclerView= itemViews.get(currentCount-1).findViewById(R.id.rl_splicingleft);
                         recyclerView.setLayoutManager( new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                         adapter = new SplicingAdapter(context,currentData,0);
                         recyclerView.setAdapter(adapter);
                         // Scrolling to the last item keeps the last cell in view; on a row being
                         // built that is the placeholder add cell.
                         recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                     }
                     else
                     {
                         RecyclerView recyclerView = itemViews.get(currentCount-1).findViewById(R.id.rl_splicingright);
                         recyclerView.setLayoutManager( new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                         adapter = new SplicingAdapter(context,currentData,0);
                         recyclerView.setAdapter(adapter);
                         recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                     }
                 }
                 super.handleMessage(msg);
             }
        };
    }

    //提示框
    Context activityContext;
    /**
     * Shows the stitching instructions each time the screen opens. It uses custom_check_dialog
     * with the button row and both buttons set to GONE, so ll_know is the visible way to close it.
     * Closing only cancels the dialog; no state changes.
     */
    private void show_tip()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = View.inflate(getApplication(), R.layout.custom_check_dialog, null);
        builder.setView(customView);
        final LinearLayout ll_btn = customView.findViewById(R.id.ll_btn);
        final LinearLayout ll_know = customView.findViewById(R.id.ll_know);

        final TextView tv_message = customView.findViewById(R.id.tv_message);
        ll_btn.setVisibility(View.GONE);
        tv_message.setText(getResources().getText(R.string.splicing_message));

        final TextView dialog_Determine = customView.findViewById(R.id.dialog_Determine);
        final TextView dialog_cancel = customView.findViewById(R.id.dialog_cancel);

        dialog_Determine.setVisibility(View.GONE);
        dialog_cancel.setVisibility(View.GONE);

        final AlertDialog dialog = builder.create();
        dialog.show();

        dialog_Determine.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The isShowing check keeps cancel from running on a dialog that is already closed.
        ll_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        dialog_Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.cancel();
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {

                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Shared by the next-row case and its row delete handler to serialize finished rows into
     * preferences.
     */
    Gson gson = new Gson();
    boolean isNoSign = false;
    /**
     * Double extras forwarded to every camera launch; Bundle.getDouble yields 0.0 when the extra
     * is missing.
     */
    private double threshold = 0, checkOblique = 0;

    /**
     * Chooses the starting rows and builds a read-only view for each. The intent JSON in
     * splicingDataList is used when it parses to a non-empty list whose first entry is not null;
     * otherwise the rows saved under responseId + "splicing" are used. Each restored row is marked
     * not clickable and its placeholder entries are dropped. Rows whose image list is empty get no
     * view. Finally currentData becomes a new left-to-right row and the bottom controls return to
     * their start state.
     */
    private void loadSplicingData() {
        Gson gsonss = new Gson();
        SplicingDataList imgs = new SplicingDataList();
        SplicingDataList data_now = new SplicingDataList();
        String splicingstring_test = PreferenceUtils.getString(AppUtils.getContext(), responseId + "splicing", "null");
        if (!StringUtils.isEmpty(splicingDataList)) {
            imgs = gsonss.fromJson(splicingDataList, SplicingDataList.class);
            splicingList = imgs.getStichImage();
            // An intent list that is empty, or whose first row is null, counts as absent, and the
            // preference copy is tried instead.
            if (splicingList.size() == 0) {
                if (!StringUtils.isEmpty(splicingstring_test)) {
                    data_now = gsonss.fromJson(splicingstring_test, SplicingDataList.class);
                    splicingList = data_now.getStichImage();
                }
            } else {
                if (splicingList.get(0) == null) {
                    if (!StringUtils.isEmpty(splicingstring_test)) {
                        data_now = gsonss.fromJson(splicingstring_test, SplicingDataList.class);
                        splicingList = data_now.getStichImage();
                    }
                }
            }
        } else {
            // No intent JSON at all: fall back to the rows written by the next-row button or by
            // its row delete handler.
            if (!StringUtils.isEmpty(splicingstring_test)) {
                data_now = gsonss.fromJson(splicingstring_test, SplicingDataList.class);
                splicingList = data_now.getStichImage();
            }
        }
        // i serves as the row's index in splicingList, as the view id and as the child index given
        // to llAddView.addView; null rows and rows with empty image lists are skipped.
        for (int i = 0; i < splicingList.size(); i++) {
            if (splicingList.get(i) == null)
                continue;
            // Restored rows are finished rows. With isCanClick false, the adapter hides their
            // delete icons and ignores taps on their cells.
            splicingList.get(i).setIsCanClick(false);
            if (splicingList.get(i).getImages().size() != 0) {
                for (int j = 0; j < splicingList.get(i).getImages().size(); j++) {
                    // Entries whose image is "image" are placeholders. The next-row button
                    // serializes its list before removing the active row's placeholder, so saved
                    // rows can still contain one.
                    if ("image".equals(splicingList.get(i).getImages().get(j).getImage())) {
                        splicingList.get(i).getImages().remove(j);
                    }
                }


                // Each restored row gets its own list_item view with the finished background and a
                // visible row delete button, wired as described below.
                final View newview = inflater.inflate(R.layout.list_item, null);
                RelativeLayout hori_layout = newview.findViewById(R.id.rl_item_newview);
                ImageView delete = (ImageView) newview.findViewById(R.id.iv_leftright_del);
                hori_layout.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_background));
                delete.setVisibility(View.VISIBLE);
                // The confirm loop below finds the llAddView child holding this button and
                // removes the same index from all three lists.
                delete.setId(i);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext, getResources().getString(R.string.confirm), getResources().getString(R.string.dialogbyme5));
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.ConfirmCancelListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();

                                for (int i = 0; i < llAddView.getChildCount(); i++) {
                                    if (isInRow(v, llAddView.getChildAt(i))) {
                                        splicingList.remove(i);
                                        itemViews.remove(i);
                                        llAddView.removeViewAt(i);
                                        // currentCount follows the shortened list so currentCount
                                        // - 1 stays a valid active-row index.
                                        currentCount = splicingList.size();
                                    }
                                }

                            }

                            @Override
                            public void onCancel() {
                                confirmDialog.dismiss();
                            }
                        });
                    }
                });
                // layoutParams is a shared field; a new object is made for each row so every view
                // has its own parameters.
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The layout depends on the entry count and allcolumn. A single entry is one
                // vertical column, and allcolumn 1 is a vertical strip. Larger values give a
                // horizontal grid with allcolumn - 1 rows per column.
                if ("1".equals(splicingList.get(i).getOrientation())) {
                    final RecyclerView recyclerView = newview.findViewById(R.id.rl_splicingleft);
                    RelativeLayout splicing_image = newview.findViewById(R.id.rl_splicing_imageleft);
                    splicing_image.setVisibility(View.VISIBLE);
                    if (splicingList.get(i).getImages().size() == 1) {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                        adapter = new SplicingAdapter(context, splicingList.get(i), 0);
                        recyclerView.setAdapter(adapter);
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        if (splicingList.get(i).getAllcolumn() == 1) {
                            // For a one-column row, both branches build the same vertical layout;
                            // they differ only in the mode value passed to the adapter.
                            if (splicingList.get(i).getImages().get(splicingList.get(i).getImages().size() - 1).getColumn() == 1) {
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                                adapter = new SplicingAdapter(context, splicingList.get(i), i + 1);
                                recyclerView.setAdapter(adapter);
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            } else {
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                                adapter = new SplicingAdapter(context, splicingList.get(i), 0);
                                recyclerView.setAdapter(adapter);
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            // allcolumn 0 or 1 would give GridLayoutManager a span count below 1,
                            // which it rejects, so one span is used instead. Example: allcolumn 3
                            // gives 2 spans, so six pictures in this horizontal grid fill 3
                            // columns of 2.
                            if ((splicingList.get(i).getAllcolumn() - 1 == 0) || (splicingList.get(i).getAllcolumn() == 0))
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false));
                            else
                                recyclerView.setLayoutManager(new GridLayoutManager(context, splicingList.get(i).getAllcolumn() - 1, LinearLayoutManager.HORIZONTAL, false));

                            adapter = new SplicingAdapter(context, splicingList.get(i), i + 1);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                } else {
                    // Any orientation other than "1" uses the right-hand views. The horizontal
                    // grids here pass reverseLayout true, so cells are laid out starting from the
                    // right edge.
                    final RecyclerView recyclerView = newview.findViewById(R.id.rl_splicingright);
                    RelativeLayout splicing_image = newview.findViewById(R.id.rl_splicing_image);
                    splicing_image.setVisibility(View.VISIBLE);
                    if (splicingList.get(i).getImages().size() == 1) {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                        adapter = new SplicingAdapter(context, splicingList.get(i), 0);
                        recyclerView.setAdapter(adapter);
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        if (splicingList.get(i).getAllcolumn() == 1) {
                            recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                            adapter = new SplicingAdapter(context, splicingList.get(i), 0);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        } else {
                            if ((splicingList.get(i).getAllcolumn() - 1 == 0) || (splicingList.get(i).getAllcolumn() == 0))
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, true));
                            else
                                recyclerView.setLayoutManager(new GridLayoutManager(context, splicingList.get(i).getAllcolumn() - 1, LinearLayoutManager.HORIZONTAL, true));

                            adapter = new SplicingAdapter(context, splicingList.get(i), currentCount);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                }
                // The view goes into itemViews and llAddView and takes id i, matching its place in
                // splicingList as long as no earlier row was skipped.
                newview.setLayoutParams(layoutParams);
                itemViews.add(newview);
                newview.setId(i);
                llAddView.addView(newview, i);
            } else {
                continue;
            }
        }

        // After restoring, a fresh empty row becomes currentData; the first-photo button later
        // appends it to splicingList.
        currentData = new SplicingData();
        // Start state: left-to-right direction, first-photo clickable, start bar visible, and
        // complete and next-row disabled until a row has a picture.
        ivRightleft.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
        tv_direction.setText(getString(R.string.string_direction_left_to_right));
        currentData.setOrientation("1");  //orientation  1 水平从左至右；2 水平从右至左
        ivFirstTakePicture.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_camera_begin));
        ivFirstTakePicture.setClickable(true);
        rlSelectPicture.setVisibility(View.VISIBLE);

        splicingComplete.setClickable(false);
        splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
        ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
        ivNextrow.setClickable(false);
    }

    /**
     * Copies the launch extras into fields. It must run before loadSplicingData and before any
     * camera launch, since those forward most of these values. getIntent().getExtras() is used
     * without a null check, so the screen expects to be started with an extras bundle.
     */
    private void initExtras() {
        llLayout.setVisibility(View.GONE);
        rlLayout.setVisibility(View.VISIBLE);
        ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
        ivNextrow.setClickable(false);
        taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
        // isSplicing is reset to true on every entry. rl_splicing_check toggles it later, and
        // onActivityResult redraws the icon from it.
        PreferenceUtils.putBoolean2(AppUtils.getContext(), "isSplicing", true);
        splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
        splicingComplete.setClickable(false);
        myLocation = getIntent().getExtras().getString("mylocation");
        picRatio = getIntent().getExtras().getString("picratio");
        qid = getIntent().getExtras().getString("qid");
        from = getIntent().getExtras().getString("from");
        isNoSign = getIntent().getExtras().getBoolean("isnosign", false);
        threshold = getIntent().getExtras().getDouble("threshold");
        checkOblique = getIntent().getExtras().getDouble("checkOblique");
        isSpecial = getIntent().getExtras().getBoolean("isspecial");
        // The key is spelled responsedId here and in every camera launch. The value also prefixes
        // the preference key for saved rows.
        responseId = getIntent().getExtras().getString("responsedId");
        taskId = getIntent().getExtras().getString("taskid");
        subtaskId = getIntent().getExtras().getString("subtaskid");
        checkFuzzy = getIntent().getExtras().getString("checkFuzzy");
        obliqueValve = getIntent().getExtras().getString("obliqueValve");
        pictureQuality = getIntent().getExtras().getString("pictureQuality");

        checkStich = getIntent().getExtras().getString("checkStich");
        // Read under the key isOutoutImage and forwarded under the same key.
        isOutputImage = getIntent().getExtras().getString("isOutoutImage");
        mNum = getIntent().getExtras().getInt("mNum");
        mRatio = getIntent().getExtras().getDouble("mRatio");
        // Raw SplicingDataList JSON from the caller; loadSplicingData parses it.
        splicingDataList = getIntent().getExtras().getString("splicingDataList");
        // context must be set before loadSplicingData, which builds layout managers and adapters
        // with it.
        context = this;
        if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
            splicingcheckIv.setImageResource(R.mipmap.splicingchecked);
        } else {
            splicingcheckIv.setImageResource(R.mipmap.splicingcheck);
        }
    }


    /**
     * 创建拼图View
     */
    private View createItemView(SplicingData data) {

        //返回拼图图片View
        final View order = inflater.inflate(R.layout.item_order_title, null);
        // Builds the view for a newly started row: a vertical LinearLayout holding the direction
        // title and a list_item whose side photo icon is visible. The container, not the
        // list_item, goes into itemViews and llAddView, so findViewById on an itemViews entry
        // searches both children.
        final LinearLayout splicing_view = new LinearLayout(this);
        splicing_view.setOrientation(LinearLayout.VERTICAL);
        TextView title = order.findViewById(R.id.tv_direction);
        ImageView imageView = order.findViewById(R.id.iv_rightleft);
        if ("1".equals(data.getOrientation())) {
            final View itemView1 = inflater.inflate(R.layout.list_item, null);
            if (data != null) {
                // A row without an image list gets a single placeholder entry, so the adapter has
                // an add cell to show.
                if (data.getImages() == null) {
                    ImagesBean imagesBean = new ImagesBean();
                    List<ImagesBean> list = new ArrayList<ImagesBean>();
                    imagesBean.setImage("image");
                    imagesBean.setColumn(0);
                    imagesBean.setRow(0);
                    imagesBean.setStatus(0);
                    list.add(imagesBean);
                    data.setImages(list);
                }
            }

            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView photo = itemView1.findViewById(R.id.iv_splicing_photo_left);
            photo.setVisibility(View.VISIBLE);
            final RecyclerView recyclerView = itemView1.findViewById(R.id.rl_splicingleft);
            final RelativeLayout splicing_image = itemView1.findViewById(R.id.rl_splicing_imageleft);
            splicing_image.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
            adapter = new SplicingAdapter(context, data, 0);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

            itemView1.setLayoutParams(layoutParams);

            // The side photo icon adds a new column. rowCount ends as the last index of the image
            // list, so rowCount < 2 means at most two entries. Example: [picture, placeholder]
            // gives rowCount 1, so the direction tip appears first unless stitch_direction_tips
            // was turned off.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isShow = PreferenceUtils.getBoolean2(getApplicationContext(), "stitch_direction_tips", true);

                    int rowCount = 0;
                    for (int i = 0; i < data.getImages().size(); i++) {
                        if (i > rowCount) {
                            rowCount = i;
                        }
                    }
                    if (rowCount < 2 && isShow) {
                        showDirectionTip(true);
                    } else {
                        openCamera(true);
                    }

                }
            });
            // The title child carries the direction label and arrow; the next-row button later
            // hides it through layout_order_title.
            title.setText(getString(R.string.string_direction_left_to_right));
            imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
            splicing_view.addView(order);
            splicing_view.addView(itemView1);
            itemViews.add(splicing_view);
            // The container's id equals its index in itemViews at creation time.
            splicing_view.setId(itemViews.size() - 1);
        } else {
            final View itemView1 = inflater.inflate(R.layout.list_item, null);
            if (data != null) {
                if (data.getImages() == null) {
                    ImagesBean imagesBean = new ImagesBean();
                    List<ImagesBean> list = new ArrayList<ImagesBean>();
                    imagesBean.setImage("image");
                    imagesBean.setColumn(0);
                    imagesBean.setRow(0);
                    imagesBean.setStatus(0);
                    list.add(imagesBean);
                    data.setImages(list);
                }
            }


            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView photo = itemView1.findViewById(R.id.iv_splicing_photo_right);
            photo.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = itemView1.findViewById(R.id.rl_splicingright);
            RelativeLayout splicing_image = itemView1.findViewById(R.id.rl_splicing_image);
            splicing_image.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
            adapter = new SplicingAdapter(context, data, 0);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

            // Same decision as the left icon; passing false selects openCamera's right-to-left
            // branch.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isShow = PreferenceUtils.getBoolean2(getApplicationContext(), "stitch_direction_tips", true);

                    int rowCount = 0;
                    for (int i = 0; i < data.getImages().size(); i++) {
                        if (i > rowCount) {
                            rowCount = i;
                        }
                    }
                    if (rowCount < 2 && isShow) {
                        showDirectionTip(false);
                    } else {
                        openCamera(false);
                    }
                }
            });
            itemView1.setLayoutParams(layoutParams);
            title.setText(getString(R.string.string_direction_right_to_left));
            imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_right_to_left));
            splicing_view.addView(order);
            splicing_view.addView(itemView1);

            itemViews.add(splicing_view);
            splicing_view.setId(itemViews.size() - 1);
        }
        return splicing_view;
    }

    /**
     * Walks from view up through its parents and returns true when it meets row, including when
     * view is row itself. It stops at the first parent that is not a View, such as the window's
     * view root.
     */
    private boolean isInRow(View view, View row) {
        for (View current = view; current != null; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
            if (current == row) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens MySplicingCamera in horizontal mode with request code 11 to add a column to the active
     * row. The onClick preference is set to "external" so onActivityResult treats the result as a
     * side-icon capture. Before the row is serialized, allcolumn is set to its entry count;
     * example: [picture, placeholder] sends allcolumn 2. currentData must be the active row with a
     * non-null image list, as it is after the first-photo button.
     */
    private void openCamera(final boolean isLeft) {
        if (isLeft) {
            Intent intent = new Intent(context, MySplicingCamera.class);
            intent.putExtra("stitch_mode", "stitch_mode_horizontal");
            intent.putExtra("obliqueValve", obliqueValve);
            PreferenceUtils.putString2(AppUtils.getContext(), "onClick", "external");
            intent.putExtra("checkFuzzy", checkFuzzy);
            intent.putExtra("qid", qid);
            intent.putExtra("threshold", threshold);
            intent.putExtra("mylocation", myLocation);
            intent.putExtra("checkOblique", checkOblique);
            intent.putExtra("responsedId", responseId);
            intent.putExtra("picratio", picRatio + "");
            intent.putExtra("isspecial", isSpecial);
            intent.putExtra("taskid", taskId);
            intent.putExtra("checkStich", checkStich);
            intent.putExtra("isOutoutImage", isOutputImage);
            intent.putExtra("mNum", mNum);
            intent.putExtra("mRatio", mRatio);
            Bundle bundle = new Bundle();
            currentData.setAllcolumn(currentData.getImages().size());
            bundle.putSerializable("splicingData",currentData );
            intent.putExtras(bundle);
            intent.putExtra("subtaskid", subtaskId);
            intent.putExtra("image", "");
            intent.putExtra("onePhoto", "2");
            intent.putExtra("uploadNumMax", 100);

            startActivityForResult(intent, 11);
        } else {
            Intent intent = new Intent(context, MySplicingCamera.class);
            intent.putExtra("stitch_mode", "stitch_mode_horizontal");
            intent.putExtra("obliqueValve", obliqueValve);
            PreferenceUtils.putString2(AppUtils.getContext(), "onClick", "external");
            intent.putExtra("qid", qid);
            intent.putExtra("checkFuzzy", checkFuzzy);
            intent.putExtra("threshold", threshold);
            intent.putExtra("mylocation", myLocation);
            intent.putExtra("checkOblique", checkOblique);
            intent.putExtra("responsedId", responseId);
            intent.putExtra("picratio", picRatio + "");
            intent.putExtra("isspecial", isSpecial);
            intent.putExtra("taskid", taskId);
            intent.putExtra("subtaskid", subtaskId);
            intent.putExtra("image", "");
            intent.putExtra("onePhoto", "2");

            intent.putExtra("uploadNumMax", 100);
            Bundle bundle = new Bundle();
            currentData.setAllcolumn(currentData.getImages().size());
            bundle.putSerializable("splicingData", currentData);
            intent.putExtras(bundle);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Shows the direction tip before a column capture. Continue dismisses it and opens the camera
     * in the given direction; cancel or the back key only dismisses. Every dismissal stores
     * stitch_direction_tips as the inverse of the checkbox, so ticking it keeps the tip from
     * appearing again.
     */
    private void showDirectionTip(final boolean isLeft) {
        final Dialog onlyDialog = new Dialog(this, R.style.dialogTransparent);
        onlyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        onlyDialog.setContentView(R.layout.dialog_horizontal_tip);
        // A dialog's window can be null, hence the check before setting the dim level.
        if (onlyDialog.getWindow() != null) {
            onlyDialog.getWindow().setDimAmount(0.6f);
        }
        onlyDialog.setCanceledOnTouchOutside(false);
        onlyDialog.setCancelable(true);

        CheckBox cbTips = (CheckBox) onlyDialog.findViewById(R.id.cb_tips);
        TextView tvCancel = (TextView) onlyDialog.findViewById(R.id.tv_cancel);
        TextView tvContinue = (TextView) onlyDialog.findViewById(R.id.tv_continue);
        // Only swaps the checkbox icon; the preference is written when the dialog is dismissed.
        cbTips.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbTips.setBackground(ContextCompat.getDrawable(SplicingdetailsActivity.this, R.drawable.pic_no_tip_icon));
                } else {
                    cbTips.setBackground(ContextCompat.getDrawable(SplicingdetailsActivity.this, R.drawable.pic_tip_icon));
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onlyDialog.dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onlyDialog.dismiss();
                openCamera(isLeft);
            }
        });
        onlyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                PreferenceUtils.putBoolean2(getApplicationContext(), "stitch_direction_tips", !cbTips.isChecked());
            }
        });
        onlyDialog.show();
    }
    /**
     * The most recently created SplicingAdapter. The next-row and complete cases refresh the
     * screen through it.
     */
    SplicingAdapter adapter;
    /**
     * Row count as of the last update; currentCount - 1 is used as the index of the active row, so
     * it is reset to splicingList.size() after rows are added or removed.
     */
    private int currentCount = 0;
    private String responseId;
    private String qid;
    String taskUid;
    private List<ImageView> imgs = new ArrayList<>();
    /**
     * All rows in display order; while a row is being built it is the last one.
     */
    private List<SplicingData> splicingList = new ArrayList<>();
    /**
     * mRatio and mNum are launch extras forwarded on some camera launches.
     */
    private Double mRatio;
    private int mNum;
    String splicingDataList;
    private String isOutputImage;
    private String checkStich;
    LinearLayout.LayoutParams layoutParams;
    /**
     * The row being started or built. The first-photo button appends it to splicingList, and the
     * next-row button replaces it with a new empty left-to-right row. Its orientation drives the
     * direction label and the handler's choice of RecyclerView.
     */
    SplicingData currentData;
    Context context;
    private Handler handler;


    /**
     * Prepares the rows for the caller and sets the activity result; its callers call finish()
     * afterwards. It drops null rows and records each row's column from its last real picture. It
     * may drop an incomplete last row, then clears isCanClick and removes rows without usable
     * images. Last, it deletes the saved preference copy and returns the rest as JSON under
     * splicingpicture.
     */
    public void back() {
        if (splicingList != null) {
            // Removes every null element, not just the first.
            splicingList.removeAll(Collections.singleton(null));
            if (splicingList.size() != 0) {

                // A row's column comes from its last real picture. With a trailing placeholder
                // that is the entry before it; example: [a in column 1, b in column 2,
                // placeholder] gives index 3 and column 2, while exactly two entries give 1.
                // Without a placeholder it is the last entry's column. A single entry gives 1, and
                // no list gives 0.
                for (int i = 0; i < splicingList.size(); i++) {
                    if (splicingList.get(i).getImages() != null) {
                        if (splicingList.get(i).getImages().size() > 1) {
                            int index = splicingList.get(i).getImages().size();
                            if ("image".equals(splicingList.get(i).getImages().get(index - 1).getImage())) {
                                if (index == 2) {
                                    splicingList.get(i).setColumn(1);
                                } else if (index == 1) {
                                    splicingList.get(i).setColumn(0);
                                } else {
                                    splicingList.get(i).setColumn(splicingList.get(i).getImages().get(index - 2).getColumn());
                                }
                            } else {
                                splicingList.get(i).setColumn(splicingList.get(i).getImages().get(index - 1).getColumn());
                            }
                        } else {
                            splicingList.get(i).setColumn(1);
                        }
                    } else {
                        splicingList.get(i).setColumn(0);
                    }
                }
                // A last row with allcolumn 1 or 2 is kept as it is; this also keeps the modulo
                // below from using a divisor of 0.
                if ((splicingList.get(splicingList.size() - 1).getAllcolumn() == 1) || (splicingList.get(splicingList.size() - 1).getAllcolumn() == 2)) {
                } else {
                    // For each row still marked clickable, the last row is removed when its
                    // entries minus one do not fill whole columns of allcolumn - 1. Example:
                    // allcolumn 3 and 4 entries give 3 % 2 = 1, so that row is dropped.
                    for (int i = 0; i < splicingList.size(); i++) {
                        if (splicingList.get(i).isIsCanClick()) {
                            if (splicingList.get(splicingList.size() - 1).getImages() != null) {
                                if (splicingList.get(splicingList.size() - 1).getImages().size() != 0) {
                                    int index = splicingList.get(splicingList.size() - 1).getImages().size();
                                    if (splicingList.get(splicingList.size() - 1).getImages().size() == 1) {
                                        if ("image".equals(splicingList.get(splicingList.size() - 1).getImages().get(index - 1).getImage())) {
                                            if (((splicingList.get(splicingList.size() - 1).getImages().size() - 1) % (splicingList.get(splicingList.size() - 1).getAllcolumn() - 1)) != 0) {
                                                splicingList.remove(splicingList.size() - 1);
                                            }
                                        }
                                    } else {
                                        if (((splicingList.get(splicingList.size() - 1).getImages().size() - 1) % (splicingList.get(splicingList.size() - 1).getAllcolumn() - 1)) != 0) {
                                            splicingList.remove(splicingList.size() - 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // Every returned row is marked finished, so it opens read-only if it comes back
                // through splicingDataList.
                for (int i = 0; i < splicingList.size(); i++) {
                    if (splicingList.get(i).isIsCanClick()) {
                        splicingList.get(i).setIsCanClick(false);
                    }
                }

            }
        }

        SplicingDataList splicingData = new SplicingDataList();
        String data;
        // Walks backwards so removing row i does not shift rows not yet visited. Rows that are
        // null, have no image list, have an empty list or have a null first entry are removed.
        for(int i=splicingList.size()-1;i>=0;i--)
        {
            if(splicingList.get(i)==null)
            {
                splicingList.remove(i);
                continue;
            }
            if(splicingList.get(i).getImages()!=null)
            {
                if(splicingList.get(i).getImages().size()!=0)
                {
                    if(splicingList.get(i).getImages().get(0)==null)
                    {
                        splicingList.remove(i);
                        continue;
                    }
                }
                else
                {
                    splicingList.remove(i);
                    continue;
                }
            }
            else
            {
                splicingList.remove(i);
                continue;
            }

        }
        splicingData.setStichImage(splicingList);
        Gson gson1 = new Gson();
        // The saved copy is deleted before the result is built. A later visit finds nothing under
        // responseId + "splicing" unless new rows are saved again.
        PreferenceUtils.remove2(AppUtils.getContext(), responseId + "splicing");
        data = gson1.toJson(splicingData, SplicingDataList.class);
        // Each case below ends with result code 11 and the serialized rows under splicingpicture;
        // an empty list is still sent.
        if (splicingList.size() != 0) {
            if (splicingList.get(splicingList.size() - 1).getAllcolumn() == 1)
            {
                Intent intent = new Intent();
                intent.putExtra("splicingpicture", data);
                setResult(11, intent);
            } else if ((splicingList.get(splicingList.size() - 1).getImages().size() / (splicingList.get(splicingList.size() - 1).getAllcolumn() - 1)) == 0) {
                Intent intent = new Intent();
                intent.putExtra("splicingpicture", data);
                setResult(11, intent);
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("splicingpicture", data);
                setResult(11, intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("splicingpicture", data);
            setResult(11, intent);
        }

    }

    /**
     * The system back key also runs back() before finish(), so the caller gets the rows on this
     * path too.
     */
    @Override
    public void onBackPressedSupport() {
        back();
        finish();
    }

    /**
     * Dispatches all bound clicks by view id.
     */
    @OnClick({R.id.iv_first_takePicture, R.id.iv_nextrow, R.id.rl_back, R.id.splicing_complete, R.id.rl_splicing_check, R.id.tv_direction_check, R.id.splicing_iv, R.id.splicing_start, R.id.ll_help, R.id.warning_iv, R.id.tv_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the help guide page inside WebLinkActivity.
            case R.id.tv_subtitle:
                Intent intent = new Intent(this, WebLinkActivity.class);
                intent.putExtra("web_link", "http://help.example/guide/#/");
                startActivity(intent);
                break;
            // Starts a new row. currentData gets a single placeholder entry, is marked clickable
            // and is appended to splicingList, then the camera opens with request code 12. The row
            // is added before the camera returns, so the failure paths of request 12 remove the
            // last row again.
            case R.id.iv_first_takePicture:
                Intent intent_1 = new Intent(context, MySplicingCamera.class);
                intent_1.putExtra("obliqueValve", obliqueValve);
                PreferenceUtils.putString2(AppUtils.getContext(), "onClick", "external");
                ImagesBean imagesBean = new ImagesBean();
                List<ImagesBean> list = new ArrayList<ImagesBean>();
                imagesBean.setImage("image");
                imagesBean.setColumn(0);
                imagesBean.setRow(0);
                imagesBean.setStatus(0);
                list.add(imagesBean);
                currentData.setImages(list);
                currentData.setIsCanClick(true);
                splicingList.add(currentData);
                currentCount = splicingList.size();
                intent_1.putExtra("qid", qid);
                intent_1.putExtra("checkFuzzy", checkFuzzy);
                intent_1.putExtra("threshold", threshold);
                intent_1.putExtra("mylocation", myLocation);
                intent_1.putExtra("checkOblique", checkOblique);
                intent_1.putExtra("responsedId", responseId);
                intent_1.putExtra("picratio", picRatio + "");
                intent_1.putExtra("isspecial", isSpecial);
                intent_1.putExtra("taskid", taskId);
                intent_1.putExtra("subtaskid", subtaskId);
                intent_1.putExtra("image", "");
                intent_1.putExtra("checkStich", checkStich);
                intent_1.putExtra("isOutoutImage", isOutputImage);
                intent_1.putExtra("mNum", mNum);
                intent_1.putExtra("mRatio", mRatio);

                Bundle bundle =new Bundle();
                bundle.putSerializable( "splicingData",currentData);
                intent_1.putExtras(bundle);
                intent_1.putExtra("from", "first");
                intent_1.putExtra("onePhoto", "1");
                intent_1.putExtra("uploadNumMax", 1);
                startActivityForResult(intent_1, 12);
                break;
            // Closes the active row and prepares the next one; a row with no entries or only its
            // placeholder cannot be closed. Order matters here. The list is saved while the active
            // row still ends with its placeholder. Next, the row's controls are rebuilt, and only
            // afterwards is its last entry removed.
            case R.id.iv_nextrow:
                //选拍下一排
                if (splicingList.get(currentCount - 1).getImages().size() == 0)
                    return;

                if (splicingList.get(currentCount - 1).getImages().size() == 1)
                    return;
                // Saved under responseId + "splicing" so loadSplicingData can restore finished
                // rows if the screen is reopened before back() clears them.
                String splicingstring = responseId + "splicing";
                SplicingDataList splicingData = new SplicingDataList();
                splicingData.setStichImage(splicingList);
                String data = gson.toJson(splicingData, SplicingDataList.class);
                PreferenceUtils.putString2(AppUtils.getContext(), splicingstring, data);
                splicingList.get(currentCount - 1).setIsCanClick(false);
                adapter.notifyDataSetChanged();
                rlSelectPicture.setVisibility(View.VISIBLE);
                // The last slot gets currentData, which is the same object when the row was
                // started with the first-photo button. currentData is then replaced by a new
                // left-to-right row.
                splicingList.set(splicingList.size() - 1, currentData);
                currentData = null;
                currentData = new SplicingData();
                currentData.setOrientation("1");
                rlSplicingCheck.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // currentCount has not changed yet, so itemViews.get(currentCount - 1) is still
                // the row being closed.
                final RelativeLayout hori_layout = itemViews.get(currentCount-1).findViewById(R.id.rl_item_newview);
                //把前面一排的删除按钮添加上
                final ImageView delete = (ImageView) itemViews.get(currentCount-1).findViewById(R.id.iv_leftright_del);


                final RelativeLayout layout_order_title = itemViews.get(currentCount-1).findViewById(R.id.layout_order_title);
                ImageView hori_smallPicture ;
                if("1".equals(splicingList.get(currentCount-1).getOrientation())){
                    hori_smallPicture  = (ImageView) itemViews.get(currentCount-1).findViewById(R.id.iv_splicing_photo_left) ;
                }else {
                    hori_smallPicture = (ImageView) itemViews.get(currentCount-1).findViewById(R.id.iv_splicing_photo_right) ;
                }
                delete.setVisibility(View.VISIBLE);
                delete.setId(splicingList.size());
                // The finished row hides its direction title and shows its delete button instead.
                layout_order_title.setVisibility(View.GONE);
                // Row delete for a finished row. It finds the llAddView child containing the
                // button and removes that index from all three lists. It then rewrites the saved
                // copy with only the rows whose isCanClick is false, so a row still being built is
                // not saved.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext, getResources().getString(R.string.confirm), getResources().getString(R.string.dialogbyme5));
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.ConfirmCancelListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();

                                for (int i = 0; i < llAddView.getChildCount(); i++) {
                                    if (isInRow(v, llAddView.getChildAt(i))) {
                                        splicingList.remove(i);
                                        itemViews.remove(i);
                                        llAddView.removeViewAt(i);
                                        currentCount = splicingList.size();
                                        //把拼图选中的东西暂存起来
                                        List<SplicingData> splicingList2 = new ArrayList<>();
                                        for(int j =0;j<splicingList.size();j++){

                                            if(!splicingList.get(j).isIsCanClick()){
                                                splicingList2.add(splicingList.get(j));
                                            }

                                        }
                                        String splicingstring = responseId + "splicing";
                                        SplicingDataList splicingData = new SplicingDataList();
                                        splicingData.setStichImage(splicingList2);
                                        String data = gson.toJson(splicingData, SplicingDataList.class);
                                        PreferenceUtils.putString2(AppUtils.getContext(), splicingstring, data);
                                    }
                                }

                            }

                            @Override
                            public void onCancel() {
                                confirmDialog.dismiss();
                            }
                        });

                    }
                });

                // Removes the trailing placeholder from the row just closed, so its grid no longer
                // ends with an add cell.
                splicingList.get(splicingList.size() - 1).getImages().remove(splicingList.get(splicingList.size() - 1).getImages().size() - 1);
                currentCount = splicingList.size();

                // The bottom controls return to the start state: left-to-right direction, next-row
                // disabled and first-photo clickable again.
                hori_layout.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_background));
                hori_smallPicture.setVisibility(View.GONE);
                ivRightleft.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
                tv_direction.setText(getString(R.string.string_direction_left_to_right));
                rlSelectPicture.setVisibility(View.VISIBLE);
                ivFirstTakePicture.setClickable(false);
                ivNextrow.setClickable(false);
                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
                ivRightleft.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
                tv_direction.setText(getString(R.string.string_direction_left_to_right));
                currentData.setOrientation("1");  //orientation  1 水平从左至右；2 水平从右至左
                ivFirstTakePicture.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_camera_begin));
                ivFirstTakePicture.setClickable(true);
                break;
            // finish() sits in finally, so the screen closes even if back() throws; the exception
            // is only printed.
            case R.id.rl_back:
                try {
                    back();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }
                break;
            // An empty list, or a last row with no entries, is returned at once. finish() only
            // schedules closing, so the statements after it still run and back() runs again at the
            // end.
            case R.id.splicing_complete:
                if (splicingList.size() == 0) {
                    back();
                    finish();
                }else{
                    if (splicingList.get(splicingList.size() - 1).getImages()==null){
                        finish();
                    }
                }
                if (splicingList.size() > 0) {

                    if (splicingList.get(splicingList.size() - 1).getImages().size() == 0) {
                        back();
                        finish();
                    }
                }
                // Marks the active row finished before back(); the guard keeps currentCount - 1
                // inside the list.
                if (currentCount > 0) {
                    if (splicingList.size() > currentCount - 1)
                        splicingList.get(currentCount - 1).setIsCanClick(false);
                }
                adapter.notifyDataSetChanged();
                rlSelectPicture.setVisibility(View.VISIBLE);
                back();
                finish();
                break;
            // Shows the item_alertdialog sample full width, centered, with the decor padding
            // removed.
            case R.id.splicing_iv:
                View alertView = (View) LayoutInflater.from(this).inflate(R.layout.item_alertdialog, null);
                ImageView imageView = alertView.findViewById(R.id.splicing_iv);

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
                builder.setView(alertView);
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                dialog.show();
                break;
            // Hides the intro layout and shows the stitching controls.
            case R.id.splicing_start:
                llLayout.setVisibility(View.GONE);
                rlLayout.setVisibility(View.VISIBLE);
                break;
            // Flips the isSplicing preference and its icon together.
            case R.id.rl_splicing_check:
                if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(), "isSplicing", false);
                    splicingcheckIv.setImageResource(R.mipmap.splicingcheck);
                } else {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(), "isSplicing", true);
                    splicingcheckIv.setImageResource(R.mipmap.splicingchecked);
                }
                break;
            // Flips the next row's direction between "1" and "2", updates the label and arrow, and
            // re-enables the first-photo button.
            case R.id.tv_direction_check:
                if ("1".equals(currentData.getOrientation())) {
                    ivRightleft.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_right_to_left));
                    tv_direction.setText(getString(R.string.string_direction_right_to_left));
                    currentData.setOrientation("2");  //orientation  1 水平从左至右；2 水平从右至左
                } else {
                    ivRightleft.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
                    tv_direction.setText(getString(R.string.string_direction_left_to_right));
                    currentData.setOrientation("1");  //orientation  1 水平从左至右；2 水平从右至左
                }
                ivFirstTakePicture.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_camera_begin));
                ivFirstTakePicture.setClickable(true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one row's entries as image cells. The placeholder shows an add icon; tapping it on a
     * clickable row opens the camera for the next cell, and tapping other cells opens
     * ImagesShowNew. The delete icon's handler acts on splicingList.get(currentCount - 1), the
     * active row, rather than on data.
     */
    class SplicingAdapter extends RecyclerView.Adapter<SplicingAdapter.ImageHolder> {


        private final LayoutInflater inflater;
        /**
         * The row shown; entries are read from data.getImages() on every bind.
         */
        SplicingData data;
        int mode = 0;

        public SplicingAdapter(final Context context, final SplicingData data_Splicing, int modes) {
            inflater = LayoutInflater.from(context);
            data = data_Splicing;
            mode = modes;
        }

        @Override
        public SplicingAdapter.ImageHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            return  new ImageHolder(inflater.inflate(R.layout.item_splicingleftright, viewGroup, false));
        }

        /**
         * position indexes data.getImages(). The delete icon starts hidden and is shown only on
         * the last real picture of a clickable row.
         */
        @Override
        public void onBindViewHolder(final SplicingAdapter.ImageHolder holder, final int position) {
            String path = null;

            if ("image".equals(data.getImages().get(position).getImage())) {
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(SplicingdetailsActivity.this, R.drawable.pic_splice_add));
                holder.delete.setVisibility(View.GONE);
            } else {
                // Real entries store only a file name; the prefix from getAnswersType(4) turns it
                // into the path Glide loads.
                path = AnswerConstant.getAnswerConstant().getAnswersType(4) + data.getImages().get(position).getImage();
                Glide.with(SplicingdetailsActivity.this)
                        .load(path)
                        .into(holder.imageView);
                holder.delete.setVisibility(View.GONE);
            }
            if (data.isIsCanClick()) {
                // With more than two entries, the last real picture is at size - 2 because the
                // placeholder is last; with exactly two it is at 0. Example: [a, b, placeholder]
                // shows the icon on b at position 1.
                if(data.getImages().size()>2)
                {
                    if(position==data.getImages().size()-2)
                        holder.delete.setVisibility(View.VISIBLE);
                }
                else if(data.getImages().size()==2)
                {
                    if(position==0)
                    {
                        holder.delete.setVisibility(View.VISIBLE);
                    }

                }
            }

            // Deleting removes the active row's last real picture, then recomputes the row's
            // layout and the state of the two buttons.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SplicingDialog splicingDialog = new SplicingDialog(activityContext, getResources().getString(R.string.confirm), getResources().getString(R.string.dialogbyme5));
                    splicingDialog.show();
                    splicingDialog.setCallback(new SplicingDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            splicingDialog.dismiss();
                            // More than two entries: the entry before the placeholder is removed.
                            // If the remainder is one column's worth, the row collapses to a
                            // vertical strip. Example: allcolumn 3 with [a, b, c, placeholder]:
                            // removing c leaves 3 entries, 3 - 1 equals 3 - 1, so allcolumn
                            // becomes 1 and message 0 rebuilds the adapter.
                            if(splicingList.get(currentCount-1).getImages().size()>2)
                            {
                                splicingList.get(currentCount-1).getImages().remove(splicingList.get(currentCount-1).getImages().size() - 2);
                                if((splicingList.get(currentCount-1).getImages().size()>1)&&((splicingList.get(currentCount-1).getImages().size()-1==splicingList.get(currentCount-1).getAllcolumn()-1)||(splicingList.get(currentCount-1).getImages().size()-1==1))) {
                                    ImageView photo = null;
                                    if("1".equals(splicingList.get(currentCount-1).getOrientation())){
                                        photo = itemViews.get(currentCount-1).findViewById(R.id.iv_splicing_photo_left);
                                    }else{
                                        photo = itemViews.get(currentCount-1).findViewById(R.id.iv_splicing_photo_right);
                                    }
                                    photo.setVisibility(View.VISIBLE);

                                    splicingList.get(currentCount-1).setAllcolumn(1);
                                    handler.sendEmptyMessage(0);
                                }
                            }
                            else if(splicingList.get(currentCount-1).getImages().size()==2)
                            {
                                // Exactly two entries: the only picture is removed, allcolumn
                                // becomes 0 and the side photo icon is hidden, leaving just the
                                // placeholder.
                                splicingList.get(currentCount-1).getImages().remove(0);
                                splicingList.get(currentCount-1).setAllcolumn(0);
                                ImageView photo = null;
                                if("1".equals(splicingList.get(currentCount-1).getOrientation())){
                                    photo = itemViews.get(currentCount-1).findViewById(R.id.iv_splicing_photo_left);
                                }else{
                                    photo = itemViews.get(currentCount-1).findViewById(R.id.iv_splicing_photo_right);
                                }
                                photo.setVisibility(View.GONE);
                            }
                            //decide if can takepicture
                            if((splicingList.get(currentCount-1).getAllcolumn()-1)!=0)
                            {if ((((splicingList.get(currentCount-1).getImages().size() - 1) % (splicingList.get(currentCount-1).getAllcolumn() - 1)) == 0) ) {
                                // Reached when (entries - 1) % (allcolumn - 1) is 0, meaning the
                                // pictures fill whole columns; example: allcolumn 3 with 5 entries
                                // gives 4 % 2 = 0.
                                ivNextrow.setClickable(true);
                                splicingComplete.setClickable(true);
                                splicingComplete.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.stitch_finish_camera));
                                ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next_available));

                            }
                            else {
                                ivNextrow.setClickable(false);
                                ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next));
                                splicingComplete.setClickable(false);
                                splicingComplete.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.stitch_unfinish_camera));
                            }

                            }
                            else{
                                // allcolumn 1 is a vertical strip, which counts as complete with
                                // any number of pictures.
                                ivNextrow.setClickable(true);
                                splicingComplete.setClickable(true);
                                splicingComplete.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.stitch_finish_camera));
                                ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next_available));
                            }
                            // With zero or one entry left, next-row is disabled. If only the
                            // placeholder remains, the row itself is removed from splicingList,
                            // its view from the end of llAddView and itemViews, and the start bar
                            // is shown again.
                            if (splicingList.get(currentCount-1).getImages().size()==0||splicingList.get(currentCount-1).getImages().size()==1)
                            {
                                ivNextrow.setClickable(false);
                                ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next));

                                if(splicingList.get(currentCount-1).getImages().size()==1)
                                {
                                    if(splicingList.size()>currentCount-1)
                                    {
                                        if(currentCount>0)
                                        {
                                            if(llAddView.getChildCount()>0)
                                            {
                                                splicingList.remove(currentCount-1);
                                                llAddView.removeViewAt(llAddView.getChildCount()-1);
                                                if(itemViews.size()>0)
                                                {
                                                    itemViews.remove(itemViews.size()-1);
                                                }
                                                currentCount = splicingList.size();
                                                rlSelectPicture.setVisibility(View.VISIBLE);
                                            }
                                        }


                                    }

                                }
                                // If the new last row has no entries, complete is disabled and
                                // that row is dropped too.
                                if(currentCount>0)
                                {
                                    if(splicingList.get(currentCount-1).getImages().size()==0)
                                    {
                                        splicingComplete.setClickable(false);
                                        splicingComplete.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.stitch_unfinish_camera));
                                        splicingList.remove(currentCount-1);
                                    }
                                }
                            }

                            SplicingAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                            splicingDialog.dismiss();
                        }
                    });
                }
            });

            // Taps do nothing on finished rows. On a clickable row, tapping the last cell, which
            // is the placeholder, opens the camera with onClick set to "inside". Any other cell
            // opens the viewer.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.isIsCanClick()) {
                        if (position == data.getImages().size() - 1) {
                            PreferenceUtils.putString2(AppUtils.getContext(), "onClick", "inside");
                            Intent intent = new Intent(context, MySplicingCamera.class);
                            // stitch_mode is set to vertical only when the row already holds a
                            // picture; a lone placeholder sends no stitch_mode.
                            if (position != 0) {
                                intent.putExtra("stitch_mode", "stitch_mode_vertical");
                            }
                            intent.putExtra("obliqueValve", obliqueValve);
                            intent.putExtra("checkFuzzy", checkFuzzy);
                            intent.putExtra("qid", qid);
                            intent.putExtra("threshold", threshold);
                            intent.putExtra("mylocation", myLocation);
                            intent.putExtra("checkOblique", checkOblique);
                            intent.putExtra("responsedId", responseId);
                            intent.putExtra("picratio", picRatio + "");
                            intent.putExtra("isspecial", isSpecial);
                            intent.putExtra("taskid", taskId);
                            intent.putExtra("subtaskid", subtaskId);
                            intent.putExtra("image", "");
                            if(data.getAllcolumn()==1||data.getAllcolumn()==0)
                            {
                                intent.putExtra("onePhoto", "1");
                                intent.putExtra("uploadNumMax", 1);
                            }
                            else
                            {
                                intent.putExtra("uploadNumMax", 100);
                                intent.putExtra("onePhoto", "2");
                            }
                            intent.putExtra("checkStich", checkStich);
                            intent.putExtra("isOutoutImage", isOutputImage);
                            intent.putExtra("mNum", mNum);
                            intent.putExtra("mRatio", mRatio);
                            Bundle bundle =new Bundle();
                            bundle.putSerializable("splicingData",data );

                            intent.putExtras(bundle);
                            startActivityForResult(intent, 11);
                        } else {
                            Intent intent = new Intent(SplicingdetailsActivity.this, ImagesShowNew.class);
                            String image = null;
                            // Joins the names of all non-placeholder entries with ";" for the
                            // viewer. Example: [a.jpg, b.jpg, placeholder] gives "a.jpg;b.jpg",
                            // and startPosition is the tapped index as a string.
                            for (int i = 0; i < data.getImages().size(); i++) {
                                if (image == null) {
                                    if ("image".equals(data.getImages().get(i).getImage())) {

                                    } else {
                                        image = data.getImages().get(i).getImage();
                                    }
                                } else {
                                    if ("image".equals(data.getImages().get(i).getImage())) {

                                    } else {
                                        image = image + ";" + data.getImages().get(i).getImage();
                                    }
                                }


                            }
                            intent.putExtra("image", image);
                            intent.putExtra("startPosition", position + "");
                            startActivityForResult(intent, 10);
                        }
                    }
                }
            });
        }


        /**
         * A row without an image list shows no cells.
         */
        @Override
        public int getItemCount() {
            return data.getImages() == null ? 0 : data.getImages().size();
        }

        /**
         * Caches the picture view and its delete icon from item_splicingleftright.
         */
        class ImageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView delete;

            ImageHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.item_rl_iv);
                delete = (ImageView) v.findViewById(R.id.del_splicing);
            }
        }


    }

    /**
     * Merges camera results into the rows. Request 11 adds pictures to the active row, and request
     * 12 fills the row just appended by the first-photo button. Both expect a SplicingData JSON
     * under listPath, while other request codes only refresh the check icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redrawn from isSplicing on every return, whatever the request code.
        if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
            splicingcheckIv.setImageResource(R.mipmap.splicingchecked);
        } else {
            splicingcheckIv.setImageResource(R.mipmap.splicingcheck);
        }
        SplicingData mData = null;
        switch (requestCode) {
            //拼图拍照
            case 11:
                if (data != null) {

                    String listPath = data.getExtras().getString("listPath");
                    Gson gson = new Gson();
                    mData = gson.fromJson(listPath, SplicingData.class);
                    if (mData.getImages() != null) {
                        if (mData.getImages().size() != 0) {
                            // A side-icon capture widens the row. Two entries give allcolumn 2;
                            // otherwise allcolumn becomes the entry count, the same value
                            // openCamera sent.
                            if ("external".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                                if (splicingList.get(currentCount - 1).getImages().size() == 2) {
                                    splicingList.get(currentCount - 1).setAllcolumn(2);
                                }
                                else{
                                    splicingList.get(currentCount - 1).setAllcolumn(splicingList.get(currentCount - 1).getImages().size());
                                }
                            }
                            // Left-to-right rows use the left views; the right-to-left branch
                            // below repeats these steps with reversed grids.
                            if ("1".equals(splicingList.get(currentCount - 1).getOrientation())) {
                                ImageView photo ;
                                photo = itemViews.get(currentCount - 1).findViewById(R.id.iv_splicing_photo_left);

                                String listPath1 = data.getExtras().getString("listPath");
                                Gson gson1 = new Gson();
                                SplicingData mData1 = gson1.fromJson(listPath1, SplicingData.class);
                                if (mData1.getImages() != null)
                                {
                                    if (mData1.getImages().size() != 0)
                                    {
                                        for(int i = 0;i<mData1.getImages().size();i++)
                                        {
                                            String path = mData1.getImages().get(i).getImage();
                                            ImagesBean current = new ImagesBean();
                                            // currentList is the active row's own list, so
                                            // inserting at size - 1 changes the row in place and
                                            // keeps the placeholder last.
                                            List<ImagesBean> currentList = splicingList.get(currentCount - 1).getImages();

                                            // Row holding only its placeholder: the picture
                                            // becomes row 1, column 1, the row becomes a
                                            // one-column strip, and both buttons are enabled.
                                            if(splicingList.get(currentCount-1).getImages().size()==1)
                                            {
                                                // Only the file name after the last "/" is stored; a
                                                // path with no "/" is kept whole because lastIndexOf
                                                // returns -1.
                                                current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                current.setStatus(mData1.getImages().get(i).getStatus());
                                                current.setRow(1);
                                                current.setColumn(1);
                                                photo.setVisibility(View.VISIBLE);
                                                currentList.add(currentList.size() - 1, current);
                                                splicingList.get(currentCount - 1).setAllcolumn(1);
                                                splicingList.get(currentCount - 1).setImages(currentList);
                                                final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingleft);
                                                recyclerView.setLayoutManager( new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                                                adapter = new SplicingAdapter(context,splicingList.get(currentCount-1),1);
                                                recyclerView.setAdapter(adapter);
                                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                splicingComplete.setClickable(true);
                                                ivNextrow.setClickable(true);
                                                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));

                                            } else {
                                                // Placeholder tap. If the previous picture is in
                                                // column 1, the row is still a vertical strip, so
                                                // the new picture goes below it: row = previous row
                                                // + 1, column 1. Example: previous row 2 gives row
                                                // 3.
                                                if ("inside".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                                                    if (currentList.get(currentList.size() - 2).getColumn() == 1) {

                                                        current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                        current.setStatus(mData1.getImages().get(i).getStatus());
                                                        current.setRow(currentList.get(currentList.size() - 2).getRow() + 1);
                                                        current.setColumn(1);
                                                        currentList.add(currentList.size() - 1, current);
                                                        splicingList.get(currentCount - 1).setAllcolumn(1);
                                                        splicingList.get(currentCount - 1).setImages(currentList);
                                                        ivNextrow.setClickable(true);

                                                        ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));

                                                        splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                        splicingComplete.setClickable(true);
                                                        final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingleft);
                                                        recyclerView.setLayoutManager( new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                                                        adapter = new SplicingAdapter(context,splicingList.get(currentCount-1),currentCount);
                                                        recyclerView.setAdapter(adapter);
                                                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                    } else {
                                                        // Row already spans columns: the position comes from
                                                        // the entry count in a grid of allcolumn - 1 rows.
                                                        // Example: allcolumn 3 and size 4 before the insert
                                                        // give row 3 % 2 + 1 = 2 and column 3 / 2 + 1 = 2.
                                                        current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                        current.setStatus(mData1.getImages().get(i).getStatus());
                                                        if((splicingList.get(currentCount - 1).getAllcolumn() - 1)==0)
                                                        {
                                                            current.setRow(currentList.size() - 1);
                                                            current.setColumn(1);
                                                        }
                                                        else
                                                        {
                                                            if((currentList.size()==1)||(splicingList.get(currentCount - 1).getAllcolumn() - 1)==0)
                                                            {
                                                                current.setRow(0);
                                                                current.setColumn(0);
                                                            }
                                                            else
                                                            {
                                                                current.setRow((currentList.size() - 1) % (splicingList.get(currentCount - 1).getAllcolumn() - 1) + 1);
                                                                current.setColumn((currentList.size() - 1) / (splicingList.get(currentCount - 1).getAllcolumn() - 1) + 1);
                                                            }

                                                        }

                                                        currentList.add(currentList.size() - 1, current);
                                                        splicingList.get(currentCount - 1).setImages(currentList);
                                                        // After the insert, buttons are enabled when the
                                                        // last column is full. Example: allcolumn 3 and 5
                                                        // entries give 4 % 2 = 0; with 4 entries, 3 % 2 = 1
                                                        // keeps them disabled.
                                                        if((splicingList.get(currentCount - 1).getAllcolumn() - 1)==0)
                                                        {
                                                            ivNextrow.setClickable(true);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.stitch_finish_camera));
                                                            splicingComplete.setClickable(true);

                                                            ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next_available));
                                                        }
                                                        else if (((currentList.size() - 1) % (splicingList.get(currentCount - 1).getAllcolumn() - 1) == 0)) {
                                                            ivNextrow.setClickable(true);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                            splicingComplete.setClickable(true);

                                                            ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next_available));
                                                        } else {
                                                            ivNextrow.setClickable(false);
                                                            ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));

                                                            splicingComplete.setClickable(false);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
                                                        }

                                                        final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingleft);
                                                        // Same span rule as in loadSplicingData: allcolumn -
                                                        // 1 rows, and at least 1.
                                                        if ((splicingList.get(currentCount - 1).getAllcolumn() - 1 == 0) || (splicingList.get(currentCount - 1).getAllcolumn() == 0))
                                                            recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false));
                                                        else
                                                            recyclerView.setLayoutManager(new GridLayoutManager(context, splicingList.get(currentCount - 1).getAllcolumn() - 1, LinearLayoutManager.HORIZONTAL, false));

                                                        adapter = new SplicingAdapter(context, splicingList.get(currentCount - 1),currentCount);
                                                        recyclerView.setAdapter(adapter);
                                                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                    }
                                                } else if ("external".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                                                    PreferenceUtils.putString2(AppUtils.getContext(), "onClick", "inside");
                                                    photo.setVisibility(View.GONE);
                                                    // A previous picture in column 1 with only two
                                                    // entries, or (size - 1) divisible by allcolumn,
                                                    // enables the buttons. Example: size 3 and allcolumn
                                                    // 2 give 2 % 2 = 0. Otherwise they stay disabled.
                                                    if (currentList.get(currentList.size() - 2).getColumn() == 1) {
                                                        if (currentList.size() == 2) {
                                                            ivNextrow.setClickable(true);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                            splicingComplete.setClickable(true);
                                                            ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
                                                        } else {
                                                            if (((currentList.size() - 1) % splicingList.get(currentCount - 1).getAllcolumn()) == 0) {
                                                                ivNextrow.setClickable(true);
                                                                splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                                splicingComplete.setClickable(true);
                                                                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
                                                            } else {
                                                                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
                                                                ivNextrow.setClickable(false);
                                                                splicingComplete.setClickable(false);
                                                                splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
                                                            }
                                                        }
                                                    } else {
                                                        ivNextrow.setClickable(false);
                                                        ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
                                                        splicingComplete.setClickable(false);
                                                        splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
                                                    }


                                                    // The new picture starts a column: row 1, and column
                                                    // = previous column + 1; example: previous column 2
                                                    // gives column 3.
                                                    current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                    current.setStatus(mData1.getImages().get(i).getStatus());
                                                    current.setRow(1);
                                                    current.setColumn(currentList.get(currentList.size() - 2).getColumn() + 1);
                                                    currentList.add(currentList.size() - 1, current);
                                                    splicingList.get(currentCount - 1).setImages(currentList);

                                                    final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingleft);
                                                    // A span count below 1 makes GridLayoutManager
                                                    // throw; the exception is printed and the
                                                    // RecyclerView keeps its previous layout manager.
                                                    try{
                                                        if ((splicingList.get(currentCount - 1).getAllcolumn() - 1 == 0) || (splicingList.get(currentCount - 1).getAllcolumn() == 0))
                                                            recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false));
                                                        else
                                                            recyclerView.setLayoutManager(new GridLayoutManager(context, splicingList.get(currentCount - 1).getAllcolumn() - 1, LinearLayoutManager.HORIZONTAL, false));

                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                    adapter = new SplicingAdapter(context,splicingList.get(currentCount-1),currentCount);
                                                    recyclerView.setAdapter(adapter);
                                                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Right-to-left rows run the same steps on the right-hand views,
                                // with reverseLayout true on the horizontal grids.
                                ImageView photo ;
                                photo = itemViews.get(currentCount - 1).findViewById(R.id.iv_splicing_photo_right);

                                String listPath1 = data.getExtras().getString("listPath");
                                Gson gson1 = new Gson();
                                SplicingData mData1 = gson1.fromJson(listPath1, SplicingData.class);
                                if (mData1.getImages() != null) {
                                    if (mData1.getImages().size() != 0) {
                                        for (int i = 0; i < mData1.getImages().size(); i++) {

                                            String path = mData1.getImages().get(i).getImage();
                                            ImagesBean current = new ImagesBean();
                                            List<ImagesBean> currentList = splicingList.get(currentCount - 1).getImages();
                                            if (splicingList.get(currentCount - 1).getImages().size() == 1) {
                                                current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                current.setStatus(mData1.getImages().get(i).getStatus());
                                                current.setRow(1);
                                                current.setColumn(1);
                                                photo.setVisibility(View.VISIBLE);
                                                currentList.add(currentList.size() - 1, current);
                                                splicingList.get(currentCount - 1).setAllcolumn(1);
                                                splicingList.get(currentCount - 1).setImages(currentList);
                                                final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingright);
                                                recyclerView.setLayoutManager( new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                                                adapter = new SplicingAdapter(context,splicingList.get(currentCount-1),1);
                                                recyclerView.setAdapter(adapter);
                                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                splicingComplete.setClickable(true);
                                                ivNextrow.setClickable(true);
                                                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));

                                            } else {
                                                if ("inside".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                                                    // currentData is the active row object for a row
                                                    // started by the first-photo button, so this tests
                                                    // whether that row is still one column wide.
                                                    if ((1) == currentData.getAllcolumn()) {

                                                        current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                        current.setStatus(mData1.getImages().get(i).getStatus());
                                                        current.setRow(currentList.get(currentList.size() - 2).getRow() + 1);
                                                        current.setColumn(1);
                                                        currentList.add(currentList.size() - 1, current);
                                                        splicingList.get(currentCount - 1).setAllcolumn(1);
                                                        splicingList.get(currentCount - 1).setImages(currentList);
                                                        splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                        splicingComplete.setClickable(true);
                                                        ivNextrow.setClickable(true);
                                                        ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
                                                        final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingright);
                                                        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
                                                        adapter = new SplicingAdapter(context, splicingList.get(currentCount - 1), splicingList.size());
                                                        recyclerView.setAdapter(adapter);
                                                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);

                                                    } else {

                                                        current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                        current.setStatus(mData1.getImages().get(i).getStatus());
                                                        // Same grid placement as the left-to-right case;
                                                        // example: allcolumn 3 and size 4 before the insert
                                                        // give row 2, column 2.
                                                        current.setRow((currentList.size() - 1) % (splicingList.get(currentCount - 1).getAllcolumn() - 1) + 1);
                                                        current.setColumn((currentList.size() - 1) / (splicingList.get(currentCount - 1).getAllcolumn() - 1) + 1);
                                                        currentList.add(currentList.size() - 1, current);
                                                        splicingList.get(currentCount - 1).setImages(currentList);
                                                        if (((currentList.size() - 1) % (splicingList.get(currentCount - 1).getAllcolumn() - 1) == 0)) {
                                                            ivNextrow.setClickable(true);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                            splicingComplete.setClickable(true);

                                                            ivNextrow.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.pic_camera_next_available));
                                                        } else {
                                                            ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
                                                            ivNextrow.setClickable(false);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
                                                            splicingComplete.setClickable(false);
                                                        }
                                                        final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingright);

                                                        if ((splicingList.get(currentCount - 1).getAllcolumn() - 1 == 0) || (splicingList.get(currentCount - 1).getAllcolumn() == 0))
                                                            recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, true));
                                                        else
                                                            recyclerView.setLayoutManager(new GridLayoutManager(context, splicingList.get(currentCount - 1).getAllcolumn() - 1, LinearLayoutManager.HORIZONTAL, true));

                                                        adapter = new SplicingAdapter(context, splicingList.get(currentCount - 1), currentCount);
                                                        recyclerView.setAdapter(adapter);
                                                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                    }
                                                } else if ("external".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                                                    PreferenceUtils.putString2(AppUtils.getContext(), "onClick", "inside");
                                                    photo.setVisibility(View.GONE);
                                                    if (currentList.get(currentList.size() - 2).getColumn() == 1) {
                                                        if (currentList.size() == 2) {
                                                            ivNextrow.setClickable(true);
                                                            splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                            splicingComplete.setClickable(true);
                                                            ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
                                                        } else {
                                                            if (((currentList.size() - 1) % splicingList.get(currentCount - 1).getAllcolumn()) == 0) {
                                                                ivNextrow.setClickable(true);
                                                                splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                                                                splicingComplete.setClickable(true);
                                                                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
                                                            } else {
                                                                ivNextrow.setClickable(false);
                                                                ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
                                                                splicingComplete.setClickable(false);
                                                                splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
                                                            }
                                                        }
                                                    } else {
                                                        ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
                                                        ivNextrow.setClickable(false);
                                                        splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_unfinish_camera));
                                                        splicingComplete.setClickable(false);
                                                    }

                                                    current.setImage(path.substring(path.lastIndexOf("/") + 1));
                                                    current.setStatus(mData1.getImages().get(i).getStatus());
                                                    current.setRow(1);
                                                    current.setColumn(currentList.get(currentList.size() - 2).getColumn() + 1);
                                                    currentList.add(currentList.size() - 1, current);
                                                    splicingList.get(currentCount - 1).setImages(currentList);
                                                    final RecyclerView recyclerView = itemViews.get(currentCount - 1).findViewById(R.id.rl_splicingright);
                                                    if ((splicingList.get(currentCount - 1).getAllcolumn() - 1 == 0) || (splicingList.get(currentCount - 1).getAllcolumn() == 0))
                                                        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, true));
                                                    else
                                                        recyclerView.setLayoutManager(new GridLayoutManager(context, splicingList.get(currentCount - 1).getAllcolumn() - 1, LinearLayoutManager.HORIZONTAL, true));

                                                    adapter = new SplicingAdapter(context, splicingList.get(currentCount - 1), currentCount);
                                                    recyclerView.setAdapter(adapter);
                                                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                                }
                                            }


                                        }
                                    } else {
                                        // A result with no pictures leaves the row untouched.
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            }
                        } else {
                            // No pictures came back from a side-icon capture, so allcolumn, which
                            // openCamera raised to the entry count, is set back to 1.
                            if ("external".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                                splicingList.get(currentCount - 1).setAllcolumn(1);
                            }
                            return;
                        }
                    } else {
                        // Same reset when the returned SplicingData has no image list at all.
                        if ("external".equals(PreferenceUtils.getString(AppUtils.getContext(), "onClick", ""))) {
                            splicingList.get(currentCount - 1).setAllcolumn(1);
                        }
                        return;
                    }

                }
                break;
            // Result of the first-photo button. A missing image list, an empty list or a null
            // first image removes the row that button appended.
            case 12:
                if (data != null) {
                    String listPath = data.getExtras().getString("listPath");
                    Gson gson = new Gson();
                    mData = gson.fromJson(listPath, SplicingData.class);
                    if (mData.getImages() == null) {
                        splicingList.remove(splicingList.size() - 1);
                        return;
                    }

                    if (mData.getImages().size() == 0) {
                        splicingList.remove(splicingList.size() - 1);
                        return;
                    }

                    if (mData.getImages().get(0).getImage() == null) {
                        splicingList.remove(splicingList.size() - 1);
                        return;
                    }
                    // From here the row is kept. The start bar is hidden and both buttons enabled,
                    // since a one-picture row already counts as a complete strip.
                    currentCount = splicingList.size();
                    //底部显示隐藏
                    rlSelectPicture.setVisibility(View.GONE);
                    splicingComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.stitch_finish_camera));
                    splicingComplete.setClickable(true);
                    ivNextrow.setClickable(true);
                    ivNextrow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
                    // Only the first returned picture is used. It is added while the row holds
                    // just its placeholder; after that the size is 2, so later pictures are
                    // skipped. Example: three returned pictures leave [first, placeholder].
                    for (int i = 0; i < mData.getImages().size(); i++) {
                        String path = mData.getImages().get(i).getImage();
                        ImagesBean current = new ImagesBean();
                        List<ImagesBean> currentList = splicingList.get(currentCount - 1).getImages();
                        if (splicingList.get(currentCount - 1).getImages().size() == 1) {
                            current.setImage(path.substring(path.lastIndexOf("/") + 1));
                            current.setStatus(mData.getImages().get(i).getStatus());
                            current.setRow(1);
                            current.setColumn(1);
                            currentList.add(currentList.size() - 1, current);
                            splicingList.get(currentCount - 1).setAllcolumn(1);
                            splicingList.get(currentCount - 1).setImages(currentList);

                        }

                    }
                    currentCount = splicingList.size();
                    // ViewGroup.addView accepts an index up to the current child count. A larger
                    // one is rejected here with a toast, and no view is added for the row.
                    if (currentCount > 0 && (currentCount - 1) <= llAddView.getChildCount()) {
                        llAddView.addView(createItemView(splicingList.get(currentCount - 1)), currentCount - 1);
                    } else {
                        ToastUtils.showLongToastResId(getApplicationContext(),R.string.string_data_count_error_tip);
                    }
                    // Once a row exists, the isSplicing toggle is hidden.
                    rlSplicingCheck.setVisibility(View.GONE);
                } else if (!splicingList.isEmpty() && splicingList.get(splicingList.size() - 1) == currentData) {
                    splicingList.remove(splicingList.size() - 1);
                    currentCount = splicingList.size();
                }
                break;
            default:
                break;
        }
    }

}
