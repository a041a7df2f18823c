/*
 * Exercises the media questions (photo, voice, video and stitched panorama) of a questionnaire
 * screen, and the upload done at submit, under Robolectric against a local SfaServer. Each test
 * calls open, directly or through openStitching, which rewrites task T100's questions in the
 * server's data, logs in and starts QuestionActivity. Helpers then tap through choice dialogs and
 * take the intent started for result. They build the target activity from it and feed its result
 * back with receiveResult, much as the system would. Pictures are JPEGs made from one seeded
 * scene, so cuts at different x overlap. shoot and shootStitch place them in ShotCamera's static
 * jpeg before pressing the shutter, and setUp resets those static fields.
 */
package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.call;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.listedRow;
import static com.telnetro.sfa.AppTestSupport.login;
import static com.telnetro.sfa.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.ImagesShow;
import com.telnetro.sfa.mvp.ui.activity.question.MyCameraNewNew;
import com.telnetro.sfa.mvp.ui.activity.question.MySplicingCamera;
import com.telnetro.sfa.mvp.ui.activity.question.SplicingdetailsActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import sfaserver.SfaServer;

/**
 * The media questions of task T100's questionnaire at store S1001, served with the questions each
 * test needs, and the upload of the media files before a submit. The camera
 * gives the pictures the test makes (ShotCamera), the system pickers the files the test hands back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = {MediaTest.ShotCamera.class, MediaTest.Microphone.class})
public class MediaTest {

    // Holds the picked files and the server's data folder; JUnit deletes it after each test.
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Started by open rather than setUp, because each test serves its own questions.
    private SfaServer server;

    @Before
    public void setUp() {
        // the phone's camera folder
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        // The app's picture folder is made up front so saved shots have somewhere to go.
        new File(com.telnetro.sfa.bean.constant.Constants.SAVE_PICTURES).mkdirs();
        // a phone with room to take pictures
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // 1 << 20 = 1,048,576 blocks in all with 1 << 19 = 524,288 free and available, so any
        // free-space check before a shot passes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512L << 20 = 536,870,912 bytes (512 MiB) reported as available memory.
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Both are static, so a picture or flash mode from the previous test would otherwise leak
        // into this one.
        ShotCamera.jpeg = null;
        ShotCamera.flashAtShot = null;
    }

    @After
    public void tearDown() {
        // A test that fails before open has no server to stop.
        if (server != null) {
            server.stop();
        }
        // Both properties are process-wide; clearing them keeps one test's data folder and
        // location out of the next.
        System.clearProperty("sfa.server.data");
        System.clearProperty("sfa.location");
    }

    /** Tapping a question's picture opens it full screen. */
    @Test
    public void referencePictureOpensFullScreen() throws Exception {
        // A type "3" photo question whose titleMedia is a path relative to the server's static
        // files.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"2\","
                + "\"titleMedia\":\"images/shelf.png\"}");
        click(question, R.id.taskPhoto);
        Intent started = shadowOf(question).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("imageuri");
        // The full address is the server's URL with its PREFIX part swapped for STATIC, followed
        // by the relative path.
        assertEquals(server.url().replace(SfaServer.PREFIX, SfaServer.STATIC) + "images/shelf.png", url);
        // Reading it over HTTP proves the address is real and not only well formed.
        assertNotNull(ImageIO.read(new java.net.URL(url)));           // the server has the picture
        // The full-screen activity must set up from that intent without throwing.
        Robolectric.buildActivity(ImageShowActivity.class, started).setup();
    }

    /** One picture from the in-app camera and one from the album, counted against the limit of 2. */
    @Test
    public void photoFromCameraAndAlbumUpToTheLimit() throws Exception {
        // uploadNumMax "2" is the limit the third tap below runs into.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"2\"}");

        click(question, R.id.endTaskTakePhoto);
        chooseInDialog(DialogInterface.BUTTON_POSITIVE); // 拍照
        ShadowActivity.IntentForResult toCamera = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(MyCameraNewNew.class.getName(), toCamera.intent.getComponent().getClassName());
        MyCameraNewNew camera = Robolectric.buildActivity(MyCameraNewNew.class, toCamera.intent).setup().get();
        // A sharp cut of the scene from x = 0; no blur check is asked for here.
        shoot(camera, jpeg(scene(0, 1000), false));
        // The camera's return button sets its result, which is handed back to the question as the
        // system would.
        click(camera, R.id.iv_reture);
        shadowOf(question).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(1, images(question).length);

        // A cut from x = 200, so it differs from the camera shot while coming from the same scene.
        File picked = file("album.jpg", jpeg(scene(200, 1000), false));
        click(question, R.id.endTaskTakePhoto);
        chooseInDialog(DialogInterface.BUTTON_NEGATIVE); // 相册
        ShadowActivity.IntentForResult toAlbum = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toAlbum.intent.getAction());
        // RESULT_OK with the file's URI as data is what the system picker hands back.
        shadowOf(question).receiveResult(toAlbum.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String[] images = images(question);
        assertEquals(2, images.length);
        // The answer lists images in the order added, by file name: the camera shot first, the
        // album file second.
        assertEquals("album.jpg", images[1]);

        click(question, R.id.endTaskTakePhoto);
        // With two of two pictures taken, a third tap only shows the limit toast.
        assertEquals(question.getString(R.string.picture_limit), AppTestSupport.latestToast());
    }

    /** With the flash switched on, each camera's torch is lit when the picture is taken. */
    @Test
    public void flashSwitchedOnLightsTheShot() throws Exception {
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"2\"}");
        click(question, R.id.endTaskTakePhoto);
        chooseInDialog(DialogInterface.BUTTON_POSITIVE);
        MyCameraNewNew camera = Robolectric.buildActivity(MyCameraNewNew.class, shadowOf(question).getNextStartedActivityForResult().intent).setup().get();
        // Switches the flash on; ShotCamera records the flash mode at the moment of the shot.
        click(camera, R.id.iv_Flashlamp);
        shoot(camera, jpeg(scene(0, 1000), false));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, ShotCamera.flashAtShot);
    }

    /** The blur check of the in-app camera refuses a blurred picture and keeps a sharp one. */
    @Test
    public void cameraRefusesBlurredPictureAndKeepsSharpOne() throws Exception {
        // checkFuzzy "1" switches on the blur check; uploadNumMax "3" leaves room for the kept
        // picture.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"3\",\"checkFuzzy\":\"1\"}");
        click(question, R.id.endTaskTakePhoto);
        chooseInDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult toCamera = shadowOf(question).getNextStartedActivityForResult();
        MyCameraNewNew camera = Robolectric.buildActivity(MyCameraNewNew.class, toCamera.intent).setup().get();
        TextView count = camera.findViewById(R.id.tv_picturecount);
        // The count's text before any shot is read, not assumed, so the refusal can be compared
        // with it.
        String none = count.getText().toString();

        // A blurred shot leaves the count unchanged, and the refusal comes as a custom toast whose
        // tv_title holds activity2422.
        shoot(camera, jpeg(scene(0, 1000), true));
        assertEquals(none, count.getText().toString());
        assertEquals(question.getString(R.string.activity2422), toastTitle());

        shoot(camera, jpeg(scene(0, 1000), false));
        // The same cut without blur is kept and counts as 1.
        assertEquals("1", count.getText().toString());

        click(camera, R.id.iv_picture);                          // the thumbnail opens the shots taken
        ShadowActivity.IntentForResult toGallery = shadowOf(camera).getNextStartedActivityForResult();
        ImagesShow gallery = Robolectric.buildActivity(ImagesShow.class, toGallery.intent).setup().get();
        // The gallery opened from the thumbnail shows the one kept shot.
        assertEquals("1", ((TextView) gallery.findViewById(R.id.imageSum)).getText().toString());
        click(gallery, R.id.back);
        shadowOf(camera).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Coming back from the gallery without deleting leaves the count at 1.
        assertEquals("1", count.getText().toString());
        click(camera, R.id.iv_reture);
        // The camera returns the kept shots as file paths in "listPath"; the file must exist and
        // not be empty.
        ArrayList<String> kept = shadowOf(camera).getResultIntent().getStringArrayListExtra("listPath");
        assertEquals(1, kept.size());
        assertTrue(new File(kept.get(0)).length() > 0);
    }

    /** The gallery of a question's photos; deleting one leaves the other in the answer. */
    @Test
    public void galleryDeletesOnePhoto() throws Exception {
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"3\"}");
        pickFromAlbum(question, file("a.jpg", jpeg(scene(0, 1000), false)));
        // A second cut from x = 300, so the two files differ.
        pickFromAlbum(question, file("b.jpg", jpeg(scene(300, 1000), false)));

        click(question, R.id.upload_photo);
        ShadowActivity.IntentForResult toGallery = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(ImagesShow.class.getName(), toGallery.intent.getComponent().getClassName());
        ImagesShow gallery = Robolectric.buildActivity(ImagesShow.class, toGallery.intent).setup().get();
        assertEquals("2", ((TextView) gallery.findViewById(R.id.imageSum)).getText().toString());
        ((android.widget.Gallery) gallery.findViewById(R.id.galleryExt)).setSelection(1);
        // Runs the gallery's pending selection handling, so delete acts on item 1 (b.jpg).
        shadowOf(Looper.getMainLooper()).idle();
        click(gallery, R.id.delete);
        // Delete asks first; the positive button confirms.
        chooseInDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", ((TextView) gallery.findViewById(R.id.imageSum)).getText().toString());
        click(gallery, R.id.back);
        shadowOf(question).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        String[] images = images(question);
        assertEquals(1, images.length);
        // Only a.jpg remains, since item 1 was the one selected and deleted.
        assertEquals("a.jpg", images[0]);
    }

    /** The door photo stores where the phone is in the answer. */
    @Test
    public void doorPhotoRecordsTheLocation() throws Exception {
        // imageType "door" makes the photo button look up the phone's position as well.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄门头照片\",\"imageType\":\"door\",\"uploadNumMax\":\"1\"}");
        // standing at the store
        System.setProperty("sfa.location", "39.915,116.404,北京市,北京市东城区王府井大街255号");
        // The position is looked up when the photo button is tapped, before any picture is taken.
        click(question, R.id.endTaskTakePhoto);
        final AllSaveQuestionAnswer answer = question.updateAnwser();
        // The position arrives asynchronously, so this polls until the answer holds one.
        waitUntil("a position", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.getDoorGPS() != null;
            }
        });
        // The first two comma fields of sfa.location are stored joined by a space:
        // "39.915,116.404,…" gives "39.915 116.404".
        assertEquals("39.915 116.404", answer.getDoorGPS());
        // The fourth field of the property becomes the door address.
        assertEquals("北京市东城区王府井大街255号", answer.getDoorAddress());
    }

    /** A voice question records to a file and plays it. */
    @Test
    public void voiceIsRecordedAndPlayed() throws Exception {
        // Every source reports a 5000 ms duration, which is where the "00:05" below comes from.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(5000, 0);
            }
        });
        // A type "5" voice question.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"5\",\"title\":\"录一段店长的意见\",\"optionValue\":\"1\"}");
        // The first tap starts recording and creates exactly one file in the folder for answer
        // type 6.
        click(question, R.id.recordAudio);
        // the microphone fills the file the recorder writes
        File[] recordings = new File(AnswerConstant.getAnswerConstant().getAnswersType(6)).listFiles();
        assertEquals(1, recordings.length);
        try (FileOutputStream out = new FileOutputStream(recordings[0])) {
            // Gives the file content, since the Microphone shadow only lets the recorder start and
            // writes nothing.
            out.write("#!AMR\n0123456789".getBytes(StandardCharsets.US_ASCII));
        }
        // The second tap stops recording; the answer then holds the recording's file name.
        click(question, R.id.recordAudio);
        assertEquals(recordings[0].getName(), question.updateAnwser().getAnswers().get(0).getAnswer());
        assertEquals("00:05", ((TextView) question.findViewById(R.id.audiotimelong)).getText().toString());

        click(question, R.id.audioPlay);
        // While playing, the play button shows btn_stop.
        assertEquals(R.mipmap.btn_stop, shadowOf(((android.widget.ImageView) question.findViewById(R.id.audioPlay)).getDrawable()).getCreatedFromResId());
    }

    /** A video question takes a video picked from the phone and plays it. */
    @Test
    public void videoIsPickedAndPlayed() throws Exception {
        // A type "6" video question.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"6\",\"title\":\"拍一段门店环境视频\",\"optionValue\":\"0\"}");
        // The content only has to exist; its length is compared later.
        File video = file("store.mp4", "....ftypmp42 video".getBytes(StandardCharsets.US_ASCII));
        click(question, R.id.recordVideo);
        // The dialog's positive button is labelled for choosing a video file.
        assertEquals("选择视频文件", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        chooseInDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult toPicker = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.intent.getAction());
        // The picker is asked for any video type.
        assertEquals("video/*", toPicker.intent.getType());
        shadowOf(question).receiveResult(toPicker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        com.telnetro.sfa.bean.answer.SaveQuestionAnswer answer = question.updateAnwser().getAnswers().get(0);
        assertEquals("store.mp4", answer.getAnswer());
        // The answer keeps the name of the picked file and a temp copy of the same length.
        assertEquals(video.length(), new File(answer.getTemp()).length());

        click(question, R.id.mediaPlay);
        Intent play = shadowOf(question).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // Playback hands the video to a viewer through the app's FileProvider authority, not as a
        // bare file URI.
        assertEquals("com.telnetro.sfa.fileprovider", play.getData().getAuthority());
    }

    /** Two overlapping shots of a shelf row are stitched into one panorama. */
    @Test
    public void twoOverlappingShotsMakeOnePanorama() throws Exception {
        // optionValue "8" with checkStich "1" makes this a panorama question; mNum and mRatio are
        // passed to the stitch check as they stand.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架全景\",\"optionValue\":\"8\","
                + "\"uploadNumMax\":\"0\",\"checkStich\":\"1\",\"isOutputImage\":\"1\",\"mNum\":\"20\",\"mRatio\":\"0.08\"}");
        click(question, R.id.endTaskTakePhoto);
        // No choice dialog here: the photo button goes straight to the stitching screen.
        ShadowActivity.IntentForResult toStitching = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(SplicingdetailsActivity.class.getName(), toStitching.intent.getComponent().getClassName());
        SplicingdetailsActivity stitching = Robolectric.buildActivity(SplicingdetailsActivity.class, toStitching.intent).setup().get();
        closeNotice();

        // first shot of the row, held 2 degrees off level (within the task's tilt limit of 15)
        click(stitching, R.id.iv_first_takePicture);
        ShadowActivity.IntentForResult first = shadowOf(stitching).getNextStartedActivityForResult();
        // Parcelling gives the camera copies of the extras, as on a phone.
        MySplicingCamera camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(first.intent)).setup().get();
        // Tilted 2 degrees, within the task's limit of 15, so it is taken.
        shootStitch(camera, jpeg(turned(scene(0, 1000), 2), false));
        // The first shot of a row ends the camera straight away and returns that shot.
        assertTrue(camera.isFinishing());
        shadowOf(stitching).receiveResult(first.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // the next shot, to the right, overlapping the first by 400 px
        PreferenceUtils.putBoolean2(AppUtils.getContext(), "stitch_direction_tips", false);
        // performClick returns true only if a click listener ran, so this also checks the left
        // slot opens the camera.
        assertTrue(stitching.findViewById(R.id.iv_splicing_photo_left).performClick());
        ShadowActivity.IntentForResult next = shadowOf(stitching).getNextStartedActivityForResult();
        camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(next.intent)).setup().get();
        // With guidance off, the shutter is pressed by hand as for the first shot.
        guideOff(camera);
        // The cut x = 600..1600 overlaps the first shot's 0..1000 by 400 px of the same scene.
        shootStitch(camera, jpeg(scene(600, 1000), false));
        // The back button returns the row kept so far to the stitching screen.
        click(camera, R.id.iv_back);
        shadowOf(stitching).receiveResult(next.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // Completing hands the rows back to the question screen.
        click(stitching, R.id.splicing_complete);
        shadowOf(question).receiveResult(toStitching.intent, shadowOf(stitching).getResultCode(), shadowOf(stitching).getResultIntent());
        // The answer's first stitched group holds both shots.
        assertEquals(2, question.updateAnwser().getAnswers().get(0).getStichImage().get(0).getImages().size());
    }

    /** Rule: a shot that does not overlap the row is refused by the stitch check. */
    @Test
    public void stitchCheckRefusesAShotThatDoesNotOverlap() throws Exception {
        SplicingdetailsActivity stitching = openStitching();
        click(stitching, R.id.iv_first_takePicture);
        ShadowActivity.IntentForResult first = shadowOf(stitching).getNextStartedActivityForResult();
        MySplicingCamera camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(first.intent)).setup().get();
        shootStitch(camera, jpeg(scene(0, 1000), false));
        shadowOf(stitching).receiveResult(first.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        PreferenceUtils.putBoolean2(AppUtils.getContext(), "stitch_direction_tips", false);
        assertTrue(stitching.findViewById(R.id.iv_splicing_photo_left).performClick());
        ShadowActivity.IntentForResult next = shadowOf(stitching).getNextStartedActivityForResult();
        camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(next.intent)).setup().get();
        guideOff(camera);
        // A picture with no part of the scene: random ovals on black from seed 99 instead of seed
        // 7, without the grey ground or dark bars.
        BufferedImage elsewhere = new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = elsewhere.createGraphics();
        Random random = new Random(99);
        for (int i = 0; i < 300; i++) {
            g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            g.fillOval(random.nextInt(1000), random.nextInt(800), 20 + random.nextInt(60), 20 + random.nextInt(60));
        }
        shootStitch(camera, jpeg(elsewhere, false));
        // The stitch check refuses it with the toast text activity2427.
        assertEquals(stitching.getString(R.string.activity2427), toastText());
        click(camera, R.id.iv_back);
        // Here "listPath" is JSON of SplicingData; it holds no images because the refused shot was
        // not kept.
        assertEquals(0, new Gson().fromJson(shadowOf(camera).getResultIntent().getStringExtra("listPath"),
                com.telnetro.sfa.bean.answer.SplicingData.class).getImages().size());
    }

    /** With the tilt check switched off on the camera, a shot held beyond the tilt limit is taken. */
    @Test
    public void tiltCheckSwitchedOffTakesATiltedShot() throws Exception {
        SplicingdetailsActivity stitching = openStitching();
        click(stitching, R.id.iv_first_takePicture);
        ShadowActivity.IntentForResult first = shadowOf(stitching).getNextStartedActivityForResult();
        MySplicingCamera camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(first.intent)).setup().get();
        // iv_tilt switches the tilt check; the dialog's dialog_Determine confirms it.
        click(camera, R.id.iv_tilt);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_Determine).performClick());
        // 30 degrees off level, beyond the task's tilt limit of 15
        shootStitch(camera, jpeg(turned(scene(0, 1000), 30), false));
        // Taken although tilted 30 degrees: the camera finishes with the shot.
        assertTrue(camera.isFinishing());
    }

    /** A finished row's delete asks about deleting that row of photos; confirming removes the row. */
    @Test
    public void deletingAFinishedRowAsksFirst() throws Exception {
        SplicingdetailsActivity stitching = openStitching();
        click(stitching, R.id.iv_first_takePicture);
        ShadowActivity.IntentForResult first = shadowOf(stitching).getNextStartedActivityForResult();
        MySplicingCamera camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(first.intent)).setup().get();
        shootStitch(camera, jpeg(scene(0, 1000), false));
        shadowOf(stitching).receiveResult(first.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Finishes the first row and adds a row for the next photos.
        click(stitching, R.id.iv_nextrow);
        android.widget.LinearLayout rows = stitching.findViewById(R.id.ll_add_view);
        int before = rows.getChildCount();
        // The finished row's delete control is found by the plain view id 1.
        assertTrue(rows.getChildAt(0).findViewById(1).performClick());         // the finished row's delete
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirmation names deleting the row by the dialogbyme5 text.
        assertEquals(stitching.getString(R.string.dialogbyme5), ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(confirm.findViewById(R.id.confirm).performClick());
        // Confirming removes exactly one row view.
        assertEquals(before - 1, rows.getChildCount());
    }

    /** With the stitching camera's flash switched on, its torch is lit when the picture is taken. */
    @Test
    public void stitchFlashSwitchedOnLightsTheShot() throws Exception {
        SplicingdetailsActivity stitching = openStitching();
        click(stitching, R.id.iv_first_takePicture);
        MySplicingCamera camera = Robolectric.buildActivity(MySplicingCamera.class, parceled(shadowOf(stitching).getNextStartedActivityForResult().intent)).setup().get();
        // Switches the stitching camera's flash on; ShotCamera records the mode at the moment of
        // the shot.
        click(camera, R.id.layout_flash);
        shootStitch(camera, jpeg(scene(0, 1000), false));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, ShotCamera.flashAtShot);
    }

    /** Submit: every picture of the answer is uploaded to the server, which then holds it. */
    @Test
    public void submitUploadsEveryPicture() throws Exception {
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"3\"}");
        byte[] a = jpeg(scene(0, 1000), false);
        byte[] b = jpeg(scene(300, 1000), false);
        // A non-ASCII file name checks that names survive the upload unchanged.
        pickFromAlbum(question, file("货架.jpg", a));
        pickFromAlbum(question, file("b.jpg", b));
        // Read before submit, because uploaded files are looked up on the server by this response
        // id.
        final String responseId = question.updateAnwser().getResponseId();

        click(question, R.id.endTaskQuickCommit);
        // The screen finishes only after the submit has gone through.
        waitUntil("the answer to be submitted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return question.isFinishing();
            }
        });
        assertEquals("提交成功", AppTestSupport.latestToast());
        Map<String, byte[]> held = server.uploadedFiles(responseId);
        // Exactly the two picked files are on the server, byte for byte as written.
        assertEquals(2, held.size());
        assertTrue(Arrays.equals(a, held.get("货架.jpg")));
        assertTrue(Arrays.equals(b, held.get("b.jpg")));
    }

    /** Upload rule: a picture whose file is gone is named to the user and the answer is not submitted. */
    @Test
    public void lostPictureIsReportedAndNothingSubmitted() throws Exception {
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架\",\"uploadNumMax\":\"3\"}");
        pickFromAlbum(question, file("a.jpg", jpeg(scene(0, 1000), false)));
        File lost = file("b.jpg", jpeg(scene(300, 1000), false));
        pickFromAlbum(question, lost);
        // Deleted after picking, so the answer names a file that no longer exists.
        assertTrue(lost.delete());
        String responseId = question.updateAnwser().getResponseId();

        click(question, R.id.endTaskQuickCommit);
        // The missing picture is reported in a dialog holding tv_lostimage_info; the test polls
        // until that dialog shows.
        waitUntil("the lost picture to be named", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_lostimage_info) != null;
            }
        });
        TextView info = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_lostimage_info);
        assertEquals("b.jpg", info.getText().toString());
        // a.jpg was still uploaded; only the missing one is absent.
        assertEquals(1, server.uploadedFiles(responseId).size());
        // The screen stays open because the answer was not submitted.
        assertTrue(!question.isFinishing());
    }

    // ---- helpers ----

    /** Serves T100's questionnaire with these questions and opens it at store S1001 after a login. */
    private QuestionActivity open(String... questions) throws Exception {
        // Starts from the questionnaire data bundled with SfaServer on the classpath.
        JsonArray all;
        try (InputStream in = SfaServer.class.getResourceAsStream("/sfaserver/data/questionnaires.json")) {
            all = JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        for (JsonElement q : all) {
            if ("T100".equals(q.getAsJsonObject().get("taskId").getAsString())) {
                // Each given question is a JSON object text; they are joined into one array, e.g.
                // open("{…Q1…}") gives "[{…Q1…}]", replacing the "question" of every entry whose
                // taskId is T100.
                q.getAsJsonObject().add("question", JsonParser.parseString("[" + String.join(",", questions) + "]"));
            }
        }
        // Writes the changed questionnaires into a fresh data folder and starts the server on it.
        server = AppTestSupport.startServerWith(tmp.newFolder("data"), "questionnaires.json", all.toString());

        login(ACCOUNT, PASSWORD);
        // The task row listed for store S1001 after the login, carried as the "tasklist" extra.
        TaskDetailsBean row = listedRow(server, "S1001");
        // what the task page's start button sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("tasklist", row);
        intent.putExtra("fromactivtiy", false);
        intent.putExtra("isPreView", false);
        final QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // The questionnaire loads asynchronously; its title view appears only once it has arrived.
        waitUntil("the questionnaire", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return question.findViewById(R.id.taskTitle) != null;
            }
        });
        return question;
    }

    /** The answer held for the first question: its images. */
    private static String[] images(QuestionActivity question) {
        // Lets pending work on the main thread land in the answer before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AllSaveQuestionAnswer answer = question.updateAnwser();
        String image = answer.getAnswers().get(0).getImage();
        // The image field is one string of names joined by ";": "a.jpg;b.jpg" gives two names, and
        // an empty string gives none rather than one empty name.
        return image.isEmpty() ? new String[0] : image.split(";");
    }

    private static void chooseInDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // performClick returns true only when the button has a listener; idling then runs what
        // that listener posted.
        assertTrue(dialog.getButton(which).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent as the started activity gets it on a phone: written to a parcel and read back, so
     * its extras are copies (Robolectric would otherwise hand over the caller's own objects).
     */
    private static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing to a parcel and reading back from position 0 rebuilds the intent as a separate
        // object.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is only needed for the copy and goes back to the pool.
        parcel.recycle();
        return copy;
    }

    /** Picks a picture in the album (the system picker hands back its file). */
    private static void pickFromAlbum(QuestionActivity question, File picture) {
        click(question, R.id.endTaskTakePhoto);
        chooseInDialog(DialogInterface.BUTTON_NEGATIVE); // 相册
        ShadowActivity.IntentForResult toAlbum = shadowOf(question).getNextStartedActivityForResult();
        // Hands back the file's URI with RESULT_OK, as the system album picker would.
        shadowOf(question).receiveResult(toAlbum.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Closes the stitching screen's notice with its 我知道了. */
    private static void closeNotice() {
        View know = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_know);
        // The notice must really be showing before it is closed.
        assertTrue(know.isShown());
        assertTrue(know.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the stitching screen of a panorama question (stitch check on) and closes its notice. */
    private SplicingdetailsActivity openStitching() throws Exception {
        // The same panorama question as in twoOverlappingShotsMakeOnePanorama, without
        // isOutputImage.
        QuestionActivity question = open("{\"id\":\"Q1\",\"type\":\"3\",\"title\":\"拍摄货架全景\",\"optionValue\":\"8\","
                + "\"uploadNumMax\":\"0\",\"checkStich\":\"1\",\"mNum\":\"20\",\"mRatio\":\"0.08\"}");
        click(question, R.id.endTaskTakePhoto);
        SplicingdetailsActivity stitching = Robolectric.buildActivity(SplicingdetailsActivity.class, shadowOf(question).getNextStartedActivityForResult().intent).setup().get();
        closeNotice();
        return stitching;
    }

    /** Turns the stitching camera's guidance off (confirming its dialog): the shutter is then pressed by hand. */
    private static void guideOff(MySplicingCamera camera) {
        // Opens the guidance switch's dialog; dialog_Determine confirms it.
        click(camera, R.id.layout_tilt_or_stitch);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_Determine).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stitching camera: opens on its preview, shoots the picture and waits for its answer. */
    private static void shootStitch(final MySplicingCamera camera, byte[] picture) throws Exception {
        // Calls surfaceCreated directly so the camera opens its preview, as when the surface
        // appears on a phone.
        camera.surfaceCreated(((android.view.SurfaceView) camera.findViewById(R.id.surfaceView)).getHolder());
        ShotCamera.jpeg = picture;
        // Clearing old toasts means a toast seen below can only come from this shot.
        ShadowToast.reset();
        AppTestSupport.pass(1100); // the shutter ignores a second press within a second
        click(camera, R.id.camera_photo);
        // Done when the camera has finished with the shot or any toast has appeared, such as a
        // refusal.
        waitUntil("the shot to be handled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return camera.isFinishing() || ShadowToast.getLatestToast() != null;
            }
        });
    }

    private static String toastTitle() {
        // For the app's custom toast layout, whose heading sits in tv_title.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    /** The text of the latest toast, whatever view it has. */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        // R.id.text is the app's id; when the toast's view has none, the app's tv_message_toast
        // layout is tried instead.
        TextView text = view.findViewById(R.id.text);
        if (text == null) {
            text = view.findViewById(R.id.tv_message_toast);
        }
        return text.getText().toString();
    }


    /** Opens the camera on its preview surface, aims it at the picture and presses the shutter. */
    private static void shoot(final MyCameraNewNew camera, byte[] picture) throws Exception {
        final TextView count = camera.findViewById(R.id.tv_picturecount);
        // The count before the shot; a change in it marks a kept picture.
        final String before = count.getText().toString();
        camera.surfaceCreated(((android.view.SurfaceView) camera.findViewById(R.id.surfaceView)).getHolder());
        ShotCamera.jpeg = picture;
        ShadowToast.reset();
        AppTestSupport.pass(1100); // the shutter ignores a second press within a second
        click(camera, R.id.camera_photo);
        waitUntil("the picture to be handled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when the count changes (picture kept) or any toast appears (picture
                // refused).
                return !count.getText().toString().equals(before) || ShadowToast.getLatestToast() != null;
            }
        });
    }

    /**
     * A shelf-like picture: 1000 x 800 cut from x = left of a wide textured scene (the same scene for
     * every call, so two cuts overlap), blurred when asked.
     */
    private static BufferedImage scene(int left, int width) {
        // A 1600 × 800 scene: grey ground, then 400 random rectangles and circles from seed 7, so
        // every call draws the same scene.
        BufferedImage wide = new BufferedImage(1600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = wide.createGraphics();
        g.setColor(new Color(200, 200, 200));
        g.fillRect(0, 0, 1600, 800);
        Random random = new Random(7);
        for (int i = 0; i < 400; i++) {
            g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            int x = random.nextInt(1600), y = random.nextInt(800), w = 10 + random.nextInt(80), h = 10 + random.nextInt(80);
            if (random.nextBoolean()) {
                g.fillRect(x, y, w, h);
            } else {
                // Circles use the width w for both axes.
                g.fillOval(x, y, w, w);
            }
        }
        g.setColor(new Color(30, 30, 30));
        // Dark bars 6 px high at y = 100, 250, 400, 550 and 700 stand in for shelf edges.
        for (int y = 100; y < 800; y += 150) {
            g.fillRect(0, y - 3, 1600, 6);
        }
        g.dispose();
        // left + width must not pass 1600: scene(600, 1000) ends exactly at the right edge, and
        // the cut is always 800 high.
        return wide.getSubimage(left, 0, width, 800);
    }

    /** The picture as a phone held this many degrees off level takes it (same size, the middle kept). */
    private static BufferedImage turned(BufferedImage image, double degrees) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        // Zooming by 1.1 and shifting by 5% pushes most of the rotated corners outside the frame;
        // with width 1000 the centre x 500 lands at 1.1 × (500 − 50) = 495.
        g.scale(1.1, 1.1);
        g.translate(-image.getWidth() * 0.05, -image.getHeight() * 0.05);
        // Rotates about the image's centre by the given degrees.
        g.rotate(Math.toRadians(degrees), image.getWidth() / 2.0, image.getHeight() / 2.0);
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return out;
    }

    private static byte[] jpeg(BufferedImage image, boolean blurred) throws Exception {
        // Copies into a fresh RGB image of the same size, so the cut is encoded on its own and not
        // with the wide scene behind it.
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(image, 0, 0, null);
        if (blurred) {
            for (int pass = 0; pass < 3; pass++) {
                // Each pass is a 15 × 15 box filter with every weight 1/225; three passes blur
                // strongly enough for the blur check.
                float[] box = new float[15 * 15];
                java.util.Arrays.fill(box, 1f / box.length);
                // EDGE_NO_OP leaves the outer 7 px of each side unfiltered.
                out = new ConvolveOp(new Kernel(15, 15, box), ConvolveOp.EDGE_NO_OP, null).filter(out, null);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encoded as JPEG with ImageIO's default settings; these bytes are what the camera hands
        // over and what the upload is compared with.
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    private File file(String name, byte[] content) throws Exception {
        // Written in the temporary folder's root; the same name twice overwrites the earlier file.
        File file = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** The phone's microphone: it is there and records (16-bit stereo frames of 4 bytes). */
    @Implements(AudioRecord.class)
    public static class Microphone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // 4096 bytes, or 1024 frames of 4 bytes, as the smallest buffer for any rate and
            // format.
            return 4096;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            // Starting always succeeds, so recording can begin without real hardware.
            return AudioRecord.SUCCESS;
        }
    }

    /** The phone's camera: takePicture hands over the picture the test aims it at. */
    @Implements(Camera.class)
    public static class ShotCamera extends ShadowCamera {
        /**
         * Static because Robolectric builds the shadow itself; shoot and shootStitch set it just
         * before pressing the shutter.
         */
        static byte[] jpeg;
        /** The flash mode the camera held when the picture was taken. */
        static String flashAtShot;

        @RealObject
        private Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Recorded before any callback, so the mode is the one in force when the picture was
            // taken.
            flashAtShot = real.getParameters().getFlashMode();
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpegCallback != null) {
                // Delivers the test's picture at once, on the calling thread; the raw callback is
                // never called.
                jpegCallback.onPictureTaken(jpeg, real);
            }
        }
    }
}
