/*
 * Handles a video question by launching the system capture intent and storing the returned file. A
 * capture or gallery result is turned into a path, recorded as a MediaTempSave through the data
 * source, and written into the answer at the question's index. The answer list is indexed by
 * question position: each save overwrites the entry at index when the list is longer than index,
 * otherwise it appends. validateVideoAnswer ensures an entry exists and sets the search state from
 * whether a file name is stored, and showSavedVideo reloads a stored path by question id.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.MemoryUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.ContactContract;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.FileUriUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class VideoQuestionPresenter extends BasePresenter<ContactContract.View2> implements ContactContract.Presenter {

    private DataSourceProxy mediaStore;
    Question question = new Question();

    public VideoQuestionPresenter(DataSourceProxy mediaStore) {
        this.mediaStore = mediaStore;
    }

    /**
     * Capture starts only when the question's option value is "1"; otherwise the view's search is
     * cleared. It also needs the reported free internal memory to exceed 50.
     */
    public void recordVideoOnSelect(AllSaveQuestionAnswer answers, int index, QuestionTaskBean questionBean) {
        Question q = questionBean.getTask().getQuestion().get(index);
        if ("1".equals(q.getOptionValue())) {

            if (MemoryUtils.getAndroidAvailableInternalMemorySize() > 50) {
            	// Above SDK 14 startVideoCapture launches with request code 20, and its exceptions
            	// are only logged. Older versions launch the same intent here with request code
            	// 19.
            	if(android.os.Build.VERSION.SDK_INT>14){
            		try {
            			startVideoCapture();
					} catch (Exception e) {
						e.printStackTrace();
					}
            	}else{
            		// 存储在手机或sd卡的默认地址
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // EXTRA_SIZE_LIMIT is in bytes, so recording is capped at 368000 bytes.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 368000);
                    mView.startPickerForResult(intent, 19);
            	}
            } else {
                mView.showToast(ResourceUtils.getString2(R.string.memory_msg));
            }
        } else {
            mView.clearSearch();
        }
    }

    public void previewVideo(AllSaveQuestionAnswer answers, QuestionTaskBean questionBean, int index) {
        // The stored temp path is shown only when an answer exists at index and that path is not
        // null.
        if(answers.getAnswers().size()>index){
	        String vidoePath = answers.getAnswers().get(index).getTemp();
	        if (vidoePath != null) {
	            mView.setDisplayName(vidoePath);
	        }
        }
    }

    /**
     * The view's loadContacts is called before the result is read. The incoming Intent must not be
     * null, because getData is called outside any try.
     */
    public void saveVideoResult(AllSaveQuestionAnswer result, QuestionTaskBean questionBean, int index, Intent data) {

        mView.loadContacts();
        Uri uri = data.getData();
        String videoPath = "";

        // From SDK 24 the Uri content is copied into a cache file and that copy's path is used;
        // earlier versions resolve the Uri to a path directly.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
        	videoPath = FileUriUtils.copyUriToCache(AppUtils.getContext(), uri);
		} else {
			videoPath = FileUriUtils.getPathFromUri(AppUtils.getContext(), uri);
		}
        // An empty path ends the method with nothing saved.
        if(StringUtils.isEmpty(videoPath)){
        	return;
        }
        
        Log.e("视频题的video_path=",videoPath+"");
        try {
			// "+" is escaped first so URL decoding keeps it: "a+b%20c.mp4" becomes "a+b c.mp4". A
			// malformed escape throws IllegalArgumentException, which is caught, leaving the path
			// undecoded.
			videoPath = URLDecoder.decode(videoPath.replace("+", "%2B"),"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		};
		try {
        	mView.setKeyword(videoPath);
            // The name is everything after the last slash; a path with no slash is used whole.
            String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            // A list of size 2 with index 2 appends a new answer, while a size of 3 overwrites
            // entry 2. The temp record is saved in both branches.
            if(result.getAnswers().size()<index||result.getAnswers().size()==index){
            	MediaTempSave mts=new MediaTempSave();
            	mts.setTaskId(questionBean.getTask().getId());
            	mts.setQuestionId(questionBean.getTask().getQuestion().get(index).getId());
            	mts.setFilePath(videoPath);
            	mts.setFileName(fileName);
            	mediaStore.saveMediaTempSave(mts);
            	result.getAnswers().add(AnswerUtils.newAnswerWithTemp(questionBean.getTask().getQuestion().get(index).getId(), fileName, "", "","6",videoPath));
        	}else{
        	    MediaTempSave mts=new MediaTempSave();
        	    mts.setTaskId(questionBean.getTask().getId());
            	mts.setQuestionId(questionBean.getTask().getQuestion().get(index).getId());
            	mts.setFilePath(videoPath);
            	mts.setFileName(fileName);
            	mediaStore.saveMediaTempSave(mts);
            	
            	result.getAnswers().get(index).setAnswer(fileName);
            	result.getAnswers().get(index).setTemp(videoPath);
            } 

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 调用系统相机录制视频
    public void startVideoCapture() {
        try {
            // Either storage state launches the same capture intent under request code 20.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //存储在手机或sd卡的默认地址

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 368000);

                mView.startPickerForResult(intent, 20);
            } else {
            	Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 368000);

                mView.startPickerForResult(intent, 20);
                
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null" for the toast.
            mView.showToast(String.valueOf(e.getLocalizedMessage()));
        }
    }
    

    public void validateVideoAnswer(QuestionTaskBean questionBean,AllSaveQuestionAnswer answers, Question question, int index, int taskIndex) {

        // A required question with a non-empty answer hides the keyboard and disables search. An
        // empty or missing answer selects taskIndex and enables search, and a missing one is first
        // filled with an empty answer.
        if (question.getMustAnswer().equals("1")) {
            if(answers.getAnswers().size()>=index&&answers.getAnswers().size()!=index){
            	if (!answers.getAnswers().get(index).getAnswer().equals("")) {
    	            this.refreshView();
    	            mView.setSearchEnabled(false);
    	        } else {
    	            mView.setSelectedIndex(taskIndex);
    	            mView.setSearchEnabled(true);
    	        }
            }else{
            	answers.getAnswers().add(AnswerUtils.newAnswerWithOther(questionBean.getTask().getQuestion().get(index).getId(), "", "", "","6"));
            	mView.setSelectedIndex(taskIndex);
            	mView.setSearchEnabled(true);
            }
            
        } else {
        	// Optional questions just ensure a placeholder exists before the keyboard is hidden.
        	if(answers.getAnswers().size()<index||answers.getAnswers().size()==index){
            	answers.getAnswers().add(AnswerUtils.newAnswerWithOther(questionBean.getTask().getQuestion().get(index).getId(), "", "", "","6"));
            }
            this.refreshView();
        }
    }
    
    /**
     * Uses the gallery result: a null Intent is ignored, and a null Uri returns right after
     * loadContacts.
     */
    public void saveVideoFromGallery(AllSaveQuestionAnswer result, QuestionTaskBean questionBean,int index, Intent data) {
        mView.loadContacts();       
        try {
            if (data != null) {
            	Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String filePath = "";
                Cursor cursor;
                cursor = mView.queryContact(uri);
                if (cursor != null && cursor.moveToFirst()) {
                   
                    // The file path is taken from column 0 of the first row the view's query
                    // returns.
                    filePath = cursor.getString(0);
                    mView.setKeyword(filePath);
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    
                    MediaTempSave mts=new MediaTempSave();
                	mts.setTaskId(questionBean.getTask().getId());
                	mts.setQuestionId(questionBean.getTask().getQuestion().get(index).getId());
                	mts.setFilePath(filePath);
                	mts.setFileName(fileName);
                	// The temp record is written before the answer list is touched, so it is kept
                	// even if the answer update throws.
                	mediaStore.saveMediaTempSave(mts);
                    
                	if(result.getAnswers().size()<index||result.getAnswers().size()==index){
                    	result.getAnswers().add(AnswerUtils.newAnswerWithTemp(questionBean.getTask().getQuestion().get(index).getId(), fileName, "", "","6",filePath));
                	}else{
                		result.getAnswers().get(index).setAnswer(fileName);
                		result.getAnswers().get(index).setTemp(filePath);
                	}
                } else {
                    // No row for the Uri means no path could be read, so the user is asked to
                    // record again.
                    mView.showToast("视频有误，请重新拍摄！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void showSavedVideo(String qId){
    	List<MediaTempSave>mediaTempSaveList = mediaStore.queryMediaTempSaves(qId);
    	// Expects at least one saved record for the id and uses the first; an empty list throws.
    	String path = mediaTempSaveList.get(0).getFilePath();
    	mView.setKeyword(path);
    }

    /**
     * Only hides the keyboard; both the validation and the other branches use it.
     */
    private void refreshView() {
        mView.hideKeyboard();
    }

}
