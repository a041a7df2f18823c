/*
 * Drives the audio answer for one question. It records from the microphone into an AMR file, or
 * takes an audio file the user picked instead. It plays back whichever file audioFile points to,
 * and writes that file's name into the shared answer list along with a MediaTempSave row sent
 * through the data proxy. The flags playing, recording and paused carry state between calls:
 * paused is true while a recording is underway, so the first toggleRecording call starts a
 * recording and the next one stops and saves it. While recording, a Handler timer reports the
 * elapsed time to the view once a second.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.ImageUploadContract;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.FileUriUtils;
import com.telnetro.sfa.utils.MediaUtils;
import com.telnetro.sfa.utils.MicrophoneChecker;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Presenter bound to an ImageUploadContract.View2; every view call goes through the inherited view
 * field, which the methods use without a null check.
 */
public class AudioQuestionPresenter extends BasePresenter<ImageUploadContract.View2>
        implements ImageUploadContract.Presenter {

    /**
     * Used only to store and read MediaTempSave entries.
     */
    private DataSourceProxy dataModel;

    public AudioQuestionPresenter(DataSourceProxy dataModel) {
        this.dataModel = dataModel;
    }

    public static int RECORD_REQUEST_CODE = 17;
    /**
     * Elapsed recording time, reset by startRecording and advanced by the one-second timer;
     * seconds and minutes are kept below 60.
     */
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Null whenever no recording is active; startRecording creates it lazily and stopRecording
     * releases and clears it.
     */
    private MediaRecorder mediaRecorder;
    /**
     * The one file that playback, upload and answer saving all use; set by startRecording,
     * saveSelectedAudio or loadRecording.
     */
    private File audioFile;
    /**
     * Created once and reused; togglePlayback calls reset before loading each new data source.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * True from the start of startRecording until storage turns out to be unmounted or
     * stopRecording runs; the timer stops rescheduling itself once it is false.
     */
    private boolean recording;
    private boolean playing = false;
    private boolean prepared = false;
    final String pathHolder[] = new String[1];
    final String nameHolder[] = new String[1];
    final String urlHolder[] = new String[1];
    /**
     * Handler on which each timer tick re-posts itself.
     */
    private Handler handler = new Handler();
    /**
     * True while a recording is in progress; toggleRecording checks it to choose between starting
     * and stopping.
     */
    private boolean paused = false;




    /**
     * Recording begins only when the microphone is available and the question's optionValue is
     * "1"; any other value just refreshes the view's images. On the stopping call the file is
     * uploaded, and its name becomes the answer at position, together with a MediaTempSave row
     * keyed by task id and question id.
     */
    @Override
    public void toggleRecording(AllSaveQuestionAnswer saveQuestionAnswer, QuestionTaskBean result, final int position) {
        // Any running playback is paused and its button reset to play before recording starts or
        // stops.
        if (playing) {
            pausePlayback();
        }

        if (!paused) {
            if (MicrophoneChecker.isMicrophoneAvailable(AppUtils.getContext())) {

                if ("1".equals(result.getTask().getQuestion().get(position).getOptionValue())) {
                    mediaPlayer.pause();
                    playing = false;
                    view.showPicker();
                    // The picker stays disabled while recording and is re-enabled at once if
                    // startRecording left recording false, for example when external storage is
                    // not mounted.
                    view.setPickerEnabled(false);
                    startRecording();
                    // paused mirrors recording, so after a failed start the next call takes this
                    // starting branch again.
                    paused = recording;
                    if (!recording) view.setPickerEnabled(true);
                } else {
                    view.refreshImages();
                }
            } else {
                ToastUtils.showToast(ResourceUtils.getString2(R.string.activity302));
            }
        } else if (paused) {
            stopRecording();
            view.uploadFile(audioFile);
            prepared = false;
            paused = false;
            // This test means size is greater than position, so a slot already exists at this
            // index and is updated rather than appended. The file name is the text after the last
            // slash: /dir/clip.amr gives clip.amr.
            if (saveQuestionAnswer.getAnswers().size()>=position&&saveQuestionAnswer.getAnswers().size()!=position) {
                saveQuestionAnswer.getAnswers().get(position).setAnswer(audioFile.getAbsolutePath().toString().substring(audioFile.getAbsoluteFile().toString().lastIndexOf("/") + 1));
                MediaTempSave mediaTempSave = new MediaTempSave();
                mediaTempSave.setTaskId(result.getTask().getId());
                mediaTempSave.setQuestionId(result.getTask().getQuestion().get(position).getId());
                mediaTempSave.setFilePath(audioFile.getPath());
                mediaTempSave.setFileName(audioFile.getAbsolutePath().toString().substring(audioFile.getAbsoluteFile().toString().lastIndexOf("/") + 1));
                dataModel.saveMediaTempSave(mediaTempSave);

            } else {
                // No slot yet, so a new type "5" answer holding the file name is appended.
                saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(result.getTask().getQuestion().get(position).getId(), audioFile.getAbsolutePath().toString().substring(audioFile.getAbsoluteFile().toString().lastIndexOf("/") + 1), "", "", "5"));
                MediaTempSave mediaTempSave = new MediaTempSave();
                mediaTempSave.setTaskId(result.getTask().getId());
                mediaTempSave.setQuestionId(result.getTask().getQuestion().get(position).getId());
                mediaTempSave.setFilePath(audioFile.getPath());
                mediaTempSave.setFileName(audioFile.getAbsolutePath().toString().substring(audioFile.getAbsoluteFile().toString().lastIndexOf("/") + 1));
                dataModel.saveMediaTempSave(mediaTempSave);

            }
        }
    }

    /**
     * When idle, starts audioFile from the beginning; when playing, pauses it. If setDataSource or
     * prepare fails, including when audioFile is still null, the play icon is restored and playing
     * stays false. Because reset runs on every start, resuming after a pause also restarts from
     * the beginning.
     */
    public void togglePlayback() {
        if (mediaPlayer != null && !playing) {
            view.setUploadProgress(R.mipmap.btn_stop);
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepare();
            }catch (Exception e){
                e.printStackTrace();
                view.setUploadProgress(R.mipmap.btn_play);
                return;
            }

            prepared = true;
            mediaPlayer.start();
            playing = true;
        } else if (playing) {
            view.setUploadProgress(R.mipmap.btn_play);
            mediaPlayer.pause();
            playing = false;
        }
        // Registered on every call, replacing the previous listener; when the clip ends, the icon
        // and flag return to idle so the next call starts playback again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                view.setUploadProgress(R.mipmap.btn_play);
                playing = false;
            }
        });
    }

    /**
     * Uses an audio file chosen through an Intent as the answer at index answerSize, which also
     * indexes the task's question list. On API 24 and up the content URI is copied into the cache
     * to get a readable path; older versions resolve the path directly. An empty path returns
     * without touching the picker or the answers.
     */
    @Override
    public void saveSelectedAudio(AllSaveQuestionAnswer saveQuestionAnswer, QuestionTaskBean result, int answerSize, Intent data) {

        Uri uri = data.getData();
        String path;
        if (Build.VERSION.SDK_INT >= 24) {
            path = FileUriUtils.copyUriToCache(AppUtils.getContext(), uri);
        } else {
            path = FileUriUtils.getPathFromUri(AppUtils.getContext(), uri);
        }

        if (StringUtils.isEmpty(path)) {
            return;
        }
        view.hidePicker();
        try {
            // Escaping "+" as %2B first keeps it literal, because decoding turns a bare plus into
            // a space: a+b%20c becomes a+b c. If an escape is malformed, the undecoded path is
            // kept.
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtils.debug(path);
        if (playing)
            pausePlayback();
        audioFile = new File(path);
        view.uploadFile(audioFile);


        try {
            // For an existing slot, answer gets the file name and temp gets the full path;
            // otherwise a new type "5" answer carrying both is appended. In either case a
            // MediaTempSave row is written first, and any exception is only logged.
            if (saveQuestionAnswer.getAnswers().size()>=answerSize&&saveQuestionAnswer.getAnswers().size()!=answerSize) {
                String name = path.substring(path.lastIndexOf("/") + 1);
                MediaTempSave mediaTempSave = new MediaTempSave();
                mediaTempSave.setTaskId(result.getTask().getId());
                mediaTempSave.setQuestionId(result.getTask().getQuestion().get(answerSize).getId());
                mediaTempSave.setFilePath(path);
                mediaTempSave.setFileName(name);
                dataModel.saveMediaTempSave(mediaTempSave);
                saveQuestionAnswer.getAnswers().get(answerSize).setAnswer(name);
                saveQuestionAnswer.getAnswers().get(answerSize).setTemp(path);
            } else {
                String name = path.substring(path.lastIndexOf("/") + 1);
                MediaTempSave mediaTempSave = new MediaTempSave();
                mediaTempSave.setTaskId(result.getTask().getId());
                mediaTempSave.setQuestionId(result.getTask().getQuestion().get(answerSize).getId());
                mediaTempSave.setFilePath(path);
                mediaTempSave.setFileName(name);
                dataModel.saveMediaTempSave(mediaTempSave);
                saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithTemp(result.getTask().getQuestion().get(answerSize).getId(), name, "", "", "5", path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a mandatory question (mustAnswer "1") with no slot or an empty answer, upload is enabled
     * with maxCount; a non-empty answer stops playback and disables upload. An optional question
     * only gets an empty slot if it has none, and always stops playback. The appended slot sits at
     * index answerSize only when the list already holds exactly answerSize entries.
     */
    @Override
    public void validateAudioAnswer(AllSaveQuestionAnswer saveQuestionAnswer, Question question, int answerSize, int maxCount) {
        if (question.getMustAnswer().equals("1")) {
            if (saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {

                saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", "", "5"));
                view.setMaxCount(maxCount);
                view.setUploadEnabled(true);
            } else {
                if (!(saveQuestionAnswer.getAnswers().get(answerSize).getAnswer().equals(""))) {
                    stopPlayback();
                    view.setUploadEnabled(false);
                } else {
                    view.setMaxCount(maxCount);
                    view.setUploadEnabled(true);
                }
            }
        } else {
            if (saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", "", "5"));
            }
            stopPlayback();
        }
    }


    private void pausePlayback() {
        view.setUploadProgress(R.mipmap.btn_play);
        mediaPlayer.pause();
        playing = false;
    }

    /**
     * Pauses playback and starts a new recording, setting paused to whether it began; unlike
     * toggleRecording, it skips the microphone and optionValue checks.
     */
    @Override
    public void pauseRecording() {
        mediaPlayer.pause();
        playing = false;
        startRecording();
        paused = recording;
        if (!recording) view.setPickerEnabled(true);
    }

    /**
     * Points audioFile at the first MediaTempSave stored for questionId and hands that file to the
     * view; the query must return at least one entry.
     */
    public void loadRecording(String questionId){
        List<MediaTempSave> list = dataModel.queryMediaTempSaves(questionId);
        String path = list.get(0).getFilePath();
        audioFile = new File(path);
        view.uploadFile(audioFile);
    }

    /**
     * Pauses playback and also clears the view's images.
     */
    private void stopPlayback() {

        pausePlayback();
        view.clearImages();
    }

    /**
     * Clearing recording first stops the timer from rescheduling. stop can throw a
     * RuntimeException, for example when no data has been recorded yet; it is logged so that
     * release still runs. Nulling the recorder makes the next startRecording build a fresh one,
     * and the picker is re-enabled only when a recorder existed.
     */
    private void stopRecording() {
        recording = false;
        if(mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            view.setPickerEnabled(true);
        }
    }

    /**
     * Starts an AMR-NB recording into a new timestamped file under the directory taken from
     * AnswerConstant. Audio source, output format and encoder are set in that order, before the
     * output file and prepare, because MediaRecorder requires that sequence.
     */
    private void startRecording() {
        try {
            seconds = 0;
            minutes = 0;
            hours = 0;
            recording = true;
            if (mediaRecorder == null)
                mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            String fileName = "recording_" + MediaUtils.currentTimestamp() + ".amr";
            // Without mounted external storage the recorder is released and recording is cleared,
            // and callers see the failure through that flag.
            if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                recording = false;
                mediaRecorder.release();
                mediaRecorder = null;
                return;
            }
            File outDir = new File(AnswerConstant.getAnswerConstant().getAnswersType(6));
            audioFile = new File(AnswerConstant.getAnswerConstant().getAnswersType(6), fileName);
            if (!outDir.exists()) outDir.mkdirs();
            if (!audioFile.exists()) audioFile.createNewFile();
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            // ticks once per second while recording to update the elapsed time
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first tick fires after one second, and each tick re-posts itself on
                    // handler while recording is true. Rollover: when seconds reaches 60, minutes
                    // goes up by one and seconds returns to 0; minutes roll into hours the same
                    // way.
                    if (recording) {
                        handler.postDelayed(this, 1000);
                        seconds++;
                        if (seconds >= 60) {
                            minutes++;
                            seconds = seconds % 60;
                        }
                        if (minutes >= 60) {
                            hours++;
                            minutes = minutes % 60;
                        }
                        view.updateProgress(hours, minutes, seconds);
                    }
                }
            }, 1000);
            mediaRecorder.start();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
