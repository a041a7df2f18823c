/*
 * Shows one category of a question task as a screen of question views and collects the answers and
 * photos entered for it. initView reads the task, the question and category indexes, the preview
 * flag and any saved answers from the intent. It finds the category bean and asks the presenter to
 * build the views, which come back through addView. The saveQuestionAnswers list is handed to the
 * presenter on nearly every call, and setAnswer can replace it. Photo, gallery, splice and
 * image-view screens are opened with request codes that onActivityResult sends back to the
 * presenter. The done button and the back key submit the category unless in preview.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;
import com.telnetro.sfa.bean.response.PagingQuestionBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.PagingContract;
import com.telnetro.sfa.mvp.question.presenter.QuestionAnswerPresenter;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuestionPinleiActivity extends BaseMVPCompatActivity<QuestionAnswerPresenter> implements PagingContract.View2 {

    @BindView(R.id.dongtaiLayoutPinlei)
    LinearLayout dongtaiLayoutPinlei;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Per-question answers for this category. The same instance is passed to the presenter, so
     * changes on either side are shared until setAnswer swaps in a new list.
     */
    private List<SaveQuestionAnswer> saveQuestionAnswers =new ArrayList<SaveQuestionAnswer>();
    /**
     * Holds the gallery selection. It is given to PictureSelector as the preselected media and
     * later to handlePictureSelectResult.
     */
    private List<LocalMedia> localMediaList=new ArrayList<LocalMedia>();
    /**
     * In preview mode the back key and the done button only finish, and nothing is submitted.
     */
    private boolean preView=false;

    /**
     * Index into the task's question list. Together with pinleiNum it selects
     * categoryQuestionBean.
     */
    int questionNum ;
    int pinleiNum;
    QuestionTaskBean questionTaskBean;
    /**
     * Answers saved across the whole task. If the caller passed none, initView replaces the null
     * with an empty instance.
     */
    AllSaveQuestionAnswer allSaveQuestionAnswer;
    CategoryQuestionBean categoryQuestionBean;

    @BindView(R.id.bt_done)
    Button btDone ;
    // 总的进度条
    private ProgressDialog progressDialog;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Created once so that showProgressDialog and dismiss act on the same dialog.
        progressDialog = new ProgressDialog(this);

        // getExtras() must be non-null here. A missing int key reads as 0.
        questionNum = getIntent().getExtras().getInt("questionnum");
        pinleiNum = getIntent().getExtras().getInt("pinleiNum");
        preView=getIntent().getExtras().getBoolean("isPreView");
        questionTaskBean=(QuestionTaskBean)getIntent().getSerializableExtra("questionTaskBean");
        allSaveQuestionAnswer =(AllSaveQuestionAnswer)getIntent().getSerializableExtra("allSaveQuestionAnswer");
         // Needs the questionTaskBean extra, and both indexes must be within the list sizes.
         // Otherwise this chain throws before any view is built.
         categoryQuestionBean=questionTaskBean.getTask().getQuestion().get(questionNum).getCategoryQuestion().get(pinleiNum);
        initTitleBar(toolbar, tvTitle, categoryQuestionBean.getName());

        dongtaiLayoutPinlei.setFocusable(true);
        dongtaiLayoutPinlei.setFocusableInTouchMode(true);

        // Ensures the presenter and later calls never receive a null aggregate.
        if (allSaveQuestionAnswer ==null){
            allSaveQuestionAnswer =new AllSaveQuestionAnswer();
        }
        // The presenter receives the live answer list and both indexes. The views it builds are
        // appended through addView.
        mPresenter.addCategoryQuestion(preView,saveQuestionAnswers,questionTaskBean, allSaveQuestionAnswer ,questionNum,pinleiNum);



    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void addView(View categoryView) {
        // Views are appended in the order the presenter delivers them.
        dongtaiLayoutPinlei.addView(categoryView);
    }

    @Override
    public void showAlertDialog(final PagingQuestionBean pagingQuestionBean) {
        // Two choices. The positive button takes a photo and the negative button picks from the
        // gallery, and both are refused when storage is low.
        new AlertDialog.Builder(this)
                .setMessage(ResourceUtils.getString2(R.string.activity70))
                .setPositiveButton(ResourceUtils.getString2(R.string.activity71),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // 判断内存
                                if (FileUtils.getExternalAvailableMb() > 50) {
                                    long time = new Date().getTime();
                                    time = time /  1000;
                                    // Passes the current answers, the aggregate, the question id
                                    // and that question's fuzzy and oblique check flags.
                                    mPresenter.takePhoto(saveQuestionAnswers, allSaveQuestionAnswer, questionTaskBean,pagingQuestionBean.getId(),pagingQuestionBean.getCheckFuzzy(),pagingQuestionBean.getCheckOblique());

                                } else {
                                    showToast(ResourceUtils.getString2(R.string.memory_msg));
                                }

                            }
                        })
                .setNegativeButton(ResourceUtils.getString2(R.string.activity72),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // 判断内存
                                if (FileUtils.getExternalAvailableMb() > 50) {
                                    mPresenter.selectPicturePaging2(pagingQuestionBean.getId());
                                } else {
                                    showToast(ResourceUtils.getString2(R.string.memory_msg));
                                }

                            }
                        }).show();

    }

    @Override
    public void showProgressDialog(int unUploadCount,int unUploadCountTotal) {
        LogUtils.debug("unUploadCount = " + unUploadCount + ":unUploadCountTotal=" + unUploadCountTotal);
        progressDialog.setTitle(getString(R.string.activity327));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        // A zero total would divide by zero, so it is shown as complete.
        if (unUploadCountTotal == 0) {
            progressDialog.setProgress(100);
        } else {
            // Integer arithmetic truncates. For example, a total of 8 with 3 left gives
            // (8-3)*100/8 = 62.
            int progress = (unUploadCountTotal - unUploadCount) * 100 / unUploadCountTotal;
            // Caps the value at 100, which a negative unUploadCount would otherwise exceed.
            if (progress > 100) {
                progress = 100;
            }
            progressDialog.setProgress(progress);
        }
        // The user cannot dismiss it, so it stays open until dismiss() is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }




    /**
     * 选择多张图片
     */
    @Override
    public void selectPicturePaging(final String questionId) {

         // Emptied first so that earlier picks are not shown as preselected.
         localMediaList.clear();
        PictureSelector.create(QuestionPinleiActivity.this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .setOutputCameraPath("")
                .theme(R.style.picture_default_style)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .openClickSound(false)
                .selectionMedia(localMediaList)
                .forResult(24);


    }

    @Override
    public void setImageAnswer(String qid,SaveQuestionAnswer saveQuestionAnswer) {

        // Drops entries whose QId equals qid and then appends the new answer at the end. A null
        // QId in any entry would throw here.
        if(saveQuestionAnswers != null && saveQuestionAnswers.size()>0)
        {
            for (int i = 0; i < saveQuestionAnswers.size(); i++) {
                if(saveQuestionAnswers.get(i).getQId().equals(qid)){
                    saveQuestionAnswers.remove(i);
                }
            }
        }
        saveQuestionAnswers.add(saveQuestionAnswer);
    }

    // 跳转到图片显示界面
    @Override
    public void startImagesShow(String qidPinlei) {

        // Stays empty when no entry matches. If several entries match, the last one wins.
        String imageStr = "";
        Intent intent = new Intent(QuestionPinleiActivity.this, ImagesShow.class);
        if(saveQuestionAnswers != null && saveQuestionAnswers.size()>0)
        {
            for (int i = 0; i < saveQuestionAnswers.size(); i++) {
                if(saveQuestionAnswers.get(i).getQId().equals(qidPinlei))
                {
                    imageStr = saveQuestionAnswers.get(i).getImage();
                }
            }
        }
        intent.putExtra("image", imageStr);
        intent.putExtra("qidPinlei", qidPinlei);
        LogUtils.debug("image=" + imageStr);
        LogUtils.debug("qidPinlei=" + qidPinlei);
        // The result comes back as request code 10 and goes to handleSinglePhotoResult.
        startActivityForResult(intent, 10);
    }

    @Override
    public void backQuestion(Intent intent) {
        // Result code 23 tells the caller that this category returned data in the intent.
        setResult(23, intent);
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    // 跳转到图片显示界面
    @Override
    public void titleImagesShow(String qNumber) {
        Intent intent = new Intent(QuestionPinleiActivity.this, ImageShowActivity.class);
        // The given string is passed through unchanged as the "imageuri" extra.
        intent.putExtra("imageuri", qNumber);
        startActivity(intent);
    }

    @Override
    public void showAlertDialogSubmit() {

        new AlertDialog.Builder(QuestionPinleiActivity.this)
                .setTitle(getString(R.string.alertTitle))
                .setMessage(getString(R.string.activity95))
                .setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The screen finishes right after the call and does not wait for
                                // any outcome of the submit.
                                mPresenter.submitAnswer(allSaveQuestionAnswer);
                                finish();

                            }
                        })
                .setCancelable(false).show();
    }

    @Override
    public void setAnswer(List<SaveQuestionAnswer> answers) {
        // Replaces the reference, so every later call passes the new list.
        this.saveQuestionAnswers = answers;
    }

    @Override
    public void takePictureSplicingetails(PagingQuestionBean pagingQuestionBean) {

        // Forwards the same answer state as takePhoto, together with the whole paging bean.
        mPresenter.startSplicingDetails(saveQuestionAnswers, allSaveQuestionAnswer, pagingQuestionBean, pagingQuestionBean.getId(), pagingQuestionBean.getCheckFuzzy(), pagingQuestionBean.getCheckOblique());
    }

    @Override
    public void startSplicing(Intent intent) {
        // The result is handled as case 11 and needs a FENYEID preference.
        startActivityForResult(intent, 11);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pinlei;
    }

    @Override
    public void setDialog(final PagingQuestionBean pagingQuestionBean, final EditText textView) {

        // The picker opens on the current date. The chosen date is written into this calendar, but
        // only the formatted text is used.
        final Calendar calendar_set = Calendar.getInstance();
        //输入年月日
        DatePickerDialog dialog2 = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        calendar_set.set(Calendar.YEAR, year);
                        calendar_set.set(Calendar.MONTH, month);
                        calendar_set.set(Calendar.DAY_OF_MONTH, day);
                        String set = "";
                        // inputNum picks the format: "10" gives year/month/day, "11" gives
                        // year/month, "12" gives month/day, and anything else gives
                        // year/month/day. DatePicker months start at 0, hence +1, so month index 2
                        // prints as 3.
                        if("10".equals(pagingQuestionBean.getInputNum())){
                            set =  year + "/" + (month + 1) + "/" + day;
                        }else if("11".equals(pagingQuestionBean.getInputNum())){
                            set =  year + "/" + (month + 1);
                        }else if("12".equals(pagingQuestionBean.getInputNum())){
                            set = (month + 1) + "/" + day;
                        }else{
                            set = year + "/" + (month + 1) + "/" + day;
                        }
                        LogUtils.debug("set is " + set);
                        // The text is set only while the field still has focus. A date picked
                        // after focus moved elsewhere is dropped.
                        if (textView != null && textView.isFocused()) {
                            textView.setText(set);
                        }
                    }
                }, calendar_set.get(Calendar.YEAR), calendar_set.get(Calendar.MONTH),
                calendar_set.get(Calendar.DAY_OF_MONTH));
        dialog2.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read for every result. It defaults to "" when the preference is missing.
        String fenyeid = PreferenceUtils.getString(AppUtils.getContext(), "FENYEID", "");
        switch (requestCode) {
            case 11:
                // A splice result needs both a stored FENYEID and returned data. Otherwise a toast
                // is shown.
                if (!StringUtils.isEmpty(fenyeid) && data != null) {
                    mPresenter.handleSplicingResult(saveQuestionAnswers, questionTaskBean, categoryQuestionBean, fenyeid, data);
                } else {
                    showToast(getResources().getString(R.string.activity218));
                }
                break;
            case 24:// 图片选择结果

                // A null intent, as when the picker is left without a result, is ignored without a
                // message.
                if (data != null) {
                    mPresenter.handlePictureSelectResult(saveQuestionAnswers,localMediaList,questionTaskBean,fenyeid,data);
                }

                break;
            // 图片显示界面返回
            case 10:
                if (data != null) {
                    mPresenter.handleSinglePhotoResult(questionTaskBean,fenyeid,data);
                }
                break;

        }
    }

    @Override
    public void startTakePhoto(Intent data, int requestCode) {

        // The presenter chooses the request code. onActivityResult handles only 10, 11 and 24 and
        // ignores any other code.
        startActivityForResult(data,requestCode);
    }

    @Override
    public void onBackPressedSupport() {
        // Hides the keyboard before a dialog appears or the screen closes.
        hiddenKeyboard();
        if(!preView){
        showTips();
        }else{
            finish();
        }
    }



    /**
     * 提示框
     */
    public void showTips() {
        // Offers three choices: submit with true, submit with false, or cancel and stay on the
        // screen. It cannot be dismissed by tapping outside.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialogbyme1))
                .setMessage(getResources().getString(R.string.activity81))
                .setPositiveButton(getResources().getString(R.string.activity82), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        mPresenter.submitCategory(saveQuestionAnswers,categoryQuestionBean,true);



                    }
                }).setNeutralButton(getResources().getString(R.string.activity83),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // 非必须



                        mPresenter.submitCategory(saveQuestionAnswers,categoryQuestionBean,false);



                    }
                }).setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }

    @Override
    public void takePicturePaging(PagingQuestionBean pagingQuestionBean) {
        mPresenter.takePhoto(saveQuestionAnswers, allSaveQuestionAnswer, questionTaskBean,pagingQuestionBean.getId(),pagingQuestionBean.getCheckFuzzy(),pagingQuestionBean.getCheckOblique());

    }

    /**
     * 显示缺失图片的提示框
     */
    @Override
    public void showDialogSubmit(ArrayList<String> lostImage) {

        // A fresh view is inflated on each call, so the help text below never accumulates across
        // calls.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_lostimage, null);
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the names with ";" and adds no trailing separator, so ["a","b","c"] becomes
        // "a;b;c". An empty list gives empty text.
        for (int i = 0; i < lostImage.size(); i++) {
            if (i == lostImage.size() - 1) {
                stringBuffer.append(lostImage.get(i));
            } else {
                String temp = lostImage.get(i) + ";";
                stringBuffer.append(temp);
            }
        }

        // 生成一个提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(getString(R.string.activity262));
        TextView textView = (TextView) view.findViewById(R.id.tv_lostimage_info);
        textView.setText(stringBuffer.toString());
        TextView helpTextView = (TextView) view.findViewById(R.id.tv_lostimage_help);
        // Appends a string resource to whatever help text the layout already holds.
        String helpStr = helpTextView.getText().toString();
        helpStr += getString(R.string.activity264);
        helpTextView.setText(helpStr);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.activity263), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
    @Override
    public void dismiss() {
        // This is the only way the non-cancelable progress dialog closes.
        progressDialog.dismiss();
    }

    @Override
    public void startActivity() {
        // Opens MainActivity and then closes this screen.
        startActivity(MainActivity.class);
        finish();
    }



    @OnClick(R.id.bt_done)
    public void onViewClicked() {

        // Matches the positive choice in showTips by submitting with true.
        if(!preView) {
            mPresenter.submitCategory(saveQuestionAnswers,categoryQuestionBean,true);
        }else{
            finish();
        }
    }
}
