/*
 * Stands in for the app's own native library "native-lib" (not in the tree; its Android build held
 * only Android binaries): the JNI side of the static native methods that
 * com.telnetro.sfa.mvp.ui.activity.LoginActivity declares, written from their callers
 * (MyCameraNewNew, MySplicingCamera) on top of OpenCV 4 (Debian's libopencv-*), the same OpenCV whose
 * Java bindings (org.opencv.*) hand it their Mats.
 *
 *  blur(Mat address)            -> sharpness from 0 (blurred) to 1 (sharp): 1 - the "blur effect"
 *                                  measure of the grey picture. The camera refuses a photo whose value is
 *                                  below the task's blur threshold (fuzzyValve, e.g. 0.3).
 *  detection(Mat address)       -> tilt in degrees (compared with obliqueValve, e.g. 15): how far the picture's long straight edges (shelf
 *                                  boards, posts) are turned from horizontal / vertical (length-weighted
 *                                  median). The camera refuses a photo above the task's tilt threshold.
 *  getfeaturedata(Mat, side, cut, compress)
 *                               -> keeps the ORB features of the strip of the previous shot that the next
 *                                  shot must overlap (side 0 left, 1 right, 2 top, 3 bottom; the strip is
 *                                  `cut` of the picture; pictures are scaled by `compress` first); true when
 *                                  enough features were found.
 *  checkimage(Mat, side, cut, compress)
 *                               -> where that strip is in a preview frame, which must hold it in its own
 *                                  strip `side`: 1 lined up; otherwise which way to move the phone
 *                                  (tens 1 left / 2 right, hundreds 1 up / 2 down: 10, 20, 100, 200, 110,
 *                                  120, 210, 220); 0 the strip is not in the frame; -1 nothing to compare.
 *  StitchPanorama(Mat[], path, mode, write, tryGpu, ResultData)
 *                               -> stitches the pictures with OpenCV's Stitcher (mode = Stitcher::Mode:
 *                                  0 PANORAMA, 1 SCANS), writes the panorama to path when `write`, and puts
 *                                  into ResultData m_Num = pictures in the panorama and m_Ratio = the
 *                                  weakest overlap between neighbouring pictures (RANSAC inliers of their
 *                                  ORB matches / features of the smaller one), 0 when they do not stitch.
 *                                  On the way in m_Num is the most pictures allowed. No GPU here: tryGpu
 *                                  is not used.
 */
#include <jni.h>

#include <algorithm>
#include <cmath>
#include <mutex>
#include <string>
#include <vector>

#include <opencv2/calib3d.hpp>
#include <opencv2/core.hpp>
#include <opencv2/features2d.hpp>
#include <opencv2/imgcodecs.hpp>
#include <opencv2/imgproc.hpp>
#include <opencv2/stitching.hpp>

namespace {

const int MIN_MATCHES = 12;
/** How far (share of the picture) the strip may lie from its place and still count as lined up. */
const double TOLERANCE = 0.1;

/** The Mat behind an org.opencv.core.Mat object (its nativeObj field). */
cv::Mat *matOf(JNIEnv *env, jobject mat) {
    if (mat == nullptr) {
        return nullptr;
    }
    jclass cls = env->GetObjectClass(mat);
    jfieldID field = env->GetFieldID(cls, "nativeObj", "J");
    if (field == nullptr) {
        env->ExceptionClear();
        return nullptr;
    }
    return reinterpret_cast<cv::Mat *>(env->GetLongField(mat, field));
}

cv::Mat grey(const cv::Mat &src) {
    cv::Mat out;
    if (src.channels() == 3) {
        cv::cvtColor(src, out, cv::COLOR_BGR2GRAY);
    } else if (src.channels() == 4) {
        cv::cvtColor(src, out, cv::COLOR_BGRA2GRAY);
    } else {
        out = src;
    }
    return out;
}

/** The reference strip kept by getfeaturedata for the following checkimage calls. */
struct Reference {
    std::vector<cv::KeyPoint> keypoints;
    cv::Mat descriptors;
    cv::Size size;      // of the scaled reference picture
    int side = -1;
    double cut = 0;
    double compress = 1;
    int width = 0;      // of the reference picture before scaling
};

std::mutex referenceLock;
Reference reference;

/** Where a strip of `side` starts in a picture of `size` (x for left/right, y for top/bottom). */
cv::Point2d stripOrigin(int side, cv::Size size, double cut) {
    switch (side) {
        case 1: return cv::Point2d((1 - cut) * size.width, 0);
        case 3: return cv::Point2d(0, (1 - cut) * size.height);
        default: return cv::Point2d(0, 0);
    }
}

cv::Rect stripRect(int side, cv::Size size, double cut) {
    int w = std::max(1, (int) std::lround(cut * size.width));
    int h = std::max(1, (int) std::lround(cut * size.height));
    switch (side) {
        case 0: return cv::Rect(0, 0, w, size.height);
        case 1: return cv::Rect(size.width - w, 0, w, size.height);
        case 2: return cv::Rect(0, 0, size.width, h);
        case 3: return cv::Rect(0, size.height - h, size.width, h);
        default: return cv::Rect();
    }
}

cv::Mat scaled(const cv::Mat &src, double factor) {
    if (factor <= 0 || factor == 1) {
        return src;
    }
    cv::Mat out;
    cv::resize(src, out, cv::Size(), factor, factor, cv::INTER_AREA);
    return out;
}

/** RANSAC inliers of the ORB matches between two pictures over the features of the smaller set. */
double overlapRatio(const cv::Mat &a, const cv::Mat &b) {
    cv::Ptr<cv::ORB> orb = cv::ORB::create(1500);
    std::vector<cv::KeyPoint> ka, kb;
    cv::Mat da, db;
    orb->detectAndCompute(grey(a), cv::noArray(), ka, da);
    orb->detectAndCompute(grey(b), cv::noArray(), kb, db);
    if (ka.size() < (size_t) MIN_MATCHES || kb.size() < (size_t) MIN_MATCHES) {
        return 0;
    }
    cv::BFMatcher matcher(cv::NORM_HAMMING);
    std::vector<std::vector<cv::DMatch>> knn;
    matcher.knnMatch(da, db, knn, 2);
    std::vector<cv::Point2f> pa, pb;
    for (const auto &m : knn) {
        if (m.size() == 2 && m[0].distance < 0.75f * m[1].distance) {
            pa.push_back(ka[m[0].queryIdx].pt);
            pb.push_back(kb[m[0].trainIdx].pt);
        }
    }
    if (pa.size() < (size_t) MIN_MATCHES) {
        return 0;
    }
    std::vector<unsigned char> mask;
    cv::Mat h = cv::findHomography(pa, pb, cv::RANSAC, 5.0, mask);
    if (h.empty()) {
        return 0;
    }
    int inliers = cv::countNonZero(mask);
    if (inliers < MIN_MATCHES) {
        return 0;
    }
    return (double) inliers / (double) std::min(ka.size(), kb.size());
}

}  // namespace

extern "C" {

JNIEXPORT jdouble JNICALL
Java_com_telnetro_sfa_mvp_ui_activity_LoginActivity_blur(JNIEnv *, jclass, jlong address) {
    cv::Mat *mat = reinterpret_cast<cv::Mat *>(address);
    if (mat == nullptr || mat->empty()) {
        return 0;
    }
    // No-reference blur measure (Crete-Roffet et al., "The blur effect"): blur the picture once more
    // along each axis and see how much of its neighbour-to-neighbour variation that takes away. A
    // sharp picture loses much (sharpness near 1), a blurred one little (near 0).
    cv::Mat g;
    grey(*mat).convertTo(g, CV_32F);
    double blurEffect = 0;
    for (int axis = 0; axis < 2; axis++) {
        cv::Mat blurred;
        cv::blur(g, blurred, axis == 0 ? cv::Size(1, 9) : cv::Size(9, 1));
        cv::Mat kernel = axis == 0 ? (cv::Mat_<float>(2, 1) << -1, 1) : (cv::Mat_<float>(1, 2) << -1, 1);
        cv::Mat dF, dB;
        cv::filter2D(g, dF, CV_32F, kernel);
        cv::filter2D(blurred, dB, CV_32F, kernel);
        dF = cv::abs(dF);
        dB = cv::abs(dB);
        cv::Mat v = cv::max(dF - dB, 0);
        double sF = cv::sum(dF)[0];
        double sV = cv::sum(v)[0];
        if (sF > 0) {
            blurEffect = std::max(blurEffect, (sF - sV) / sF);
        } else {
            blurEffect = 1;
        }
    }
    return 1 - blurEffect;
}

JNIEXPORT jdouble JNICALL
Java_com_telnetro_sfa_mvp_ui_activity_LoginActivity_detection(JNIEnv *, jclass, jlong address) {
    cv::Mat *mat = reinterpret_cast<cv::Mat *>(address);
    if (mat == nullptr || mat->empty()) {
        return 0;
    }
    cv::Mat g = grey(*mat);
    double factor = 800.0 / std::max(g.cols, g.rows);
    if (factor < 1) {
        g = scaled(g, factor);
    }
    cv::Mat edges;
    cv::GaussianBlur(g, g, cv::Size(5, 5), 0);
    cv::Canny(g, edges, 50, 150);
    std::vector<cv::Vec4i> lines;
    double minLength = 0.15 * std::min(g.cols, g.rows);
    cv::HoughLinesP(edges, lines, 1, CV_PI / 360, 60, minLength, 10);
    // (deviation from the nearest axis in degrees, length)
    std::vector<std::pair<double, double>> deviations;
    double total = 0;
    for (const cv::Vec4i &l : lines) {
        double dx = l[2] - l[0];
        double dy = l[3] - l[1];
        double length = std::sqrt(dx * dx + dy * dy);
        double angle = std::atan2(dy, dx) * 180.0 / CV_PI;   // -180..180
        double d = std::fmod(angle + 360.0, 90.0);          // 0..90
        if (d > 45) {
            d -= 90;                                         // -45..45
        }
        deviations.push_back(std::make_pair(d, length));
        total += length;
    }
    if (deviations.empty()) {
        return 0;
    }
    std::sort(deviations.begin(), deviations.end());
    double run = 0;
    for (const auto &d : deviations) {
        run += d.second;
        if (run >= total / 2) {
            return std::fabs(d.first);
        }
    }
    return std::fabs(deviations.back().first);
}

JNIEXPORT jboolean JNICALL
Java_com_telnetro_sfa_mvp_ui_activity_LoginActivity_getfeaturedata(JNIEnv *env, jclass, jobject matObject,
                                                                   jint side, jdouble cut, jdouble compress) {
    cv::Mat *mat = matOf(env, matObject);
    std::lock_guard<std::mutex> guard(referenceLock);
    reference = Reference();
    if (mat == nullptr || mat->empty() || side < 0 || side > 3) {
        return JNI_FALSE;
    }
    cv::Mat g = scaled(grey(*mat), compress);
    cv::Mat mask = cv::Mat::zeros(g.size(), CV_8U);
    mask(stripRect(side, g.size(), cut)).setTo(255);
    cv::Ptr<cv::ORB> orb = cv::ORB::create(1000);
    orb->detectAndCompute(g, mask, reference.keypoints, reference.descriptors);
    reference.size = g.size();
    reference.side = side;
    reference.cut = cut;
    reference.compress = compress;
    reference.width = mat->cols;
    return reference.keypoints.size() >= (size_t) MIN_MATCHES ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_com_telnetro_sfa_mvp_ui_activity_LoginActivity_checkimage(JNIEnv *env, jclass, jobject matObject,
                                                               jint side, jdouble cut, jdouble compress) {
    cv::Mat *mat = matOf(env, matObject);
    if (mat == nullptr || mat->empty()) {
        return -1;
    }
    std::lock_guard<std::mutex> guard(referenceLock);
    if (reference.side < 0 || reference.descriptors.empty()) {
        return -1;
    }
    // The frame is brought to the reference picture's width, then scaled like it.
    cv::Mat g = grey(*mat);
    g = scaled(g, (double) reference.width / g.cols);
    g = scaled(g, compress);
    cv::Ptr<cv::ORB> orb = cv::ORB::create(1500);
    std::vector<cv::KeyPoint> keypoints;
    cv::Mat descriptors;
    orb->detectAndCompute(g, cv::noArray(), keypoints, descriptors);
    if (keypoints.size() < (size_t) MIN_MATCHES) {
        return 0;
    }
    cv::BFMatcher matcher(cv::NORM_HAMMING);
    std::vector<std::vector<cv::DMatch>> knn;
    matcher.knnMatch(reference.descriptors, descriptors, knn, 2);
    std::vector<double> xs, ys;
    for (const auto &m : knn) {
        if (m.size() == 2 && m[0].distance < 0.75f * m[1].distance) {
            xs.push_back(keypoints[m[0].trainIdx].pt.x - reference.keypoints[m[0].queryIdx].pt.x);
            ys.push_back(keypoints[m[0].trainIdx].pt.y - reference.keypoints[m[0].queryIdx].pt.y);
        }
    }
    if (xs.size() < (size_t) MIN_MATCHES) {
        return 0;
    }
    std::vector<double> sx = xs, sy = ys;
    std::nth_element(sx.begin(), sx.begin() + sx.size() / 2, sx.end());
    std::nth_element(sy.begin(), sy.begin() + sy.size() / 2, sy.end());
    double dx = sx[sx.size() / 2];
    double dy = sy[sy.size() / 2];
    // the shift must be shared by enough matches, or the strip is not really in the frame
    int agreeing = 0;
    double radius = 0.03 * std::max(g.cols, g.rows);
    for (size_t i = 0; i < xs.size(); i++) {
        if (std::fabs(xs[i] - dx) < radius && std::fabs(ys[i] - dy) < radius) {
            agreeing++;
        }
    }
    if (agreeing < MIN_MATCHES) {
        return 0;
    }
    cv::Point2d want = stripOrigin(side, g.size(), reference.cut) - stripOrigin(reference.side, reference.size, reference.cut);
    double ex = (dx - want.x) / g.cols;
    double ey = (dy - want.y) / g.rows;
    int code = 0;
    // The strip sits right of its place: the phone points too far left, so move it right.
    if (ex > TOLERANCE) {
        code += 20;
    } else if (ex < -TOLERANCE) {
        code += 10;
    }
    // The strip sits below its place: the phone points too high, so move it down.
    if (ey > TOLERANCE) {
        code += 200;
    } else if (ey < -TOLERANCE) {
        code += 100;
    }
    return code == 0 ? 1 : code;
}

JNIEXPORT jobject JNICALL
Java_com_telnetro_sfa_mvp_ui_activity_LoginActivity_StitchPanorama(JNIEnv *env, jclass, jobjectArray mats,
                                                                   jstring path, jint mode, jboolean write,
                                                                   jboolean /* tryGpu */, jobject result) {
    jclass resultClass = env->GetObjectClass(result);
    jfieldID numField = env->GetFieldID(resultClass, "m_Num", "I");
    jfieldID ratioField = env->GetFieldID(resultClass, "m_Ratio", "D");
    int most = env->GetIntField(result, numField);

    std::vector<cv::Mat> images;
    jsize count = mats == nullptr ? 0 : env->GetArrayLength(mats);
    for (jsize i = 0; i < count; i++) {
        jobject item = env->GetObjectArrayElement(mats, i);
        cv::Mat *mat = matOf(env, item);
        if (mat != nullptr && !mat->empty()) {
            cv::Mat bgr = *mat;
            if (mat->channels() == 4) {
                cv::cvtColor(*mat, bgr, cv::COLOR_BGRA2BGR);
            } else if (mat->channels() == 1) {
                cv::cvtColor(*mat, bgr, cv::COLOR_GRAY2BGR);
            }
            images.push_back(bgr);
        }
        env->DeleteLocalRef(item);
    }
    env->SetIntField(result, numField, 0);
    env->SetDoubleField(result, ratioField, 0);
    if (images.size() < 2 || (most > 0 && (int) images.size() > most)) {
        return result;
    }

    cv::Ptr<cv::Stitcher> stitcher = cv::Stitcher::create(mode == 1 ? cv::Stitcher::SCANS : cv::Stitcher::PANORAMA);
    cv::Mat panorama;
    cv::Stitcher::Status status;
    try {
        status = stitcher->stitch(images, panorama);
    } catch (const cv::Exception &) {
        return result;
    }
    if (status != cv::Stitcher::OK || panorama.empty()) {
        return result;
    }
    double weakest = 1;
    for (size_t i = 1; i < images.size(); i++) {
        weakest = std::min(weakest, overlapRatio(images[i - 1], images[i]));
    }
    if (write && path != nullptr) {
        const char *chars = env->GetStringUTFChars(path, nullptr);
        std::string file(chars);
        env->ReleaseStringUTFChars(path, chars);
        cv::imwrite(file, panorama);
    }
    env->SetIntField(result, numField, (jint) stitcher->component().size());
    env->SetDoubleField(result, ratioField, weakest);
    return result;
}

}  // extern "C"
