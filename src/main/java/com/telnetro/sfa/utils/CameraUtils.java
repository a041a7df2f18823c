/*
 * Static helpers that pick a Camera.Size from a supported list, either matching a requested size
 * or a requested aspect ratio. Each selector first sorts the caller's list in place with
 * SizeComparator, by width and then height, smallest first. Scanning from the end therefore finds
 * the largest candidate, and a forward scan that keeps overwriting its result ends on the largest.
 * selectByAspect falls back to findClosestSize when no size has the exact ratio.
 */
package com.telnetro.sfa.utils;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    /**
     * 选择预览尺寸：优先取与预期尺寸完全一致的尺寸，
     * 否则取宽高比相近且不小于1280x720的最大尺寸
     *
     * @param previewSizes 可选列表
     * @param videoSizes   视频尺寸
     * @param wantedWidth  预期尺寸中与预览高度比较的一边
     * @param w            预期尺寸中与预览宽度比较的一边
     * @return previewsize
     */
    public static Camera.Size selectPreviewSize(List<Camera.Size> previewSizes, List<Camera.Size> videoSizes, int wantedWidth, int w) {

        if (previewSizes == null || videoSizes == null) return null;

        // Mutates the caller's preview list, keeping only sizes that also appear in the video
        // list; Camera.Size equality compares width and height.
        previewSizes.retainAll(videoSizes);
        Collections.sort(previewSizes, new SizeComparator());
        Camera.Size size = null;
        if (wantedWidth != 0 && w != 0) {
            // Scans from the largest size down, so the largest exact match wins; the preview width
            // is compared with w and the preview height with wantedWidth.
            for (int k = previewSizes.size() - 1; k >= 0; k--) {
                if (previewSizes.get(k).width == w && previewSizes.get(k).height == wantedWidth) {
                    size = previewSizes.get(k);
                    break;
                }
            }
        }

        if (size == null) {
            for (int k = previewSizes.size() - 1; k >= 0; k--) {

                if (wantedWidth == 0 || w == 0 || previewSizes.get(k).height == 0) {
                    size = previewSizes.get(previewSizes.size() - 1);
                    break;
                }

                // Example: w=1920 and wantedWidth=1080 give oneExpect 1.78; 1280x720 (1.78) passes
                // the ±0.4 window and the 1280x720 floor, while 1440x1080 (1.33) is 0.44 away and
                // is skipped.
                double zeroExpect = (float)previewSizes.get(k).width / previewSizes.get(k).height;
                double oneExpect = (float)w / wantedWidth;
                if ((zeroExpect >= oneExpect - 0.4) && (zeroExpect <= oneExpect + 0.4)) {
                    if (previewSizes.get(k).width >= 1280 && previewSizes.get(k).height >= 720) {
                        size = previewSizes.get(k);
                        break;
                    }
                }
            }
        }

        // An empty list, no size passing both filters, or a chosen size with a zero side all yield
        // null.
        return size != null ? (size.width != 0 && size.height != 0 ? size : null) : null;
    }


    public static Camera.Size selectByAspectRatio(List<Camera.Size> previewSizes, float aspect) {
        Camera.Size res = null;
        Collections.sort(previewSizes, new SizeComparator());
        for (Camera.Size size : previewSizes) {

            // The ratio is long side over short side, so it is at least 1 in either orientation;
            // the match is exact float equality, and because the loop does not break, the largest
            // match is kept, e.g. aspect 16/9f picks 1920x1080 over 1280x720.
            float currentRatio = size.width > size.height ? size.width / (float)size.height : size.height / (float)size.width;
            float diff = currentRatio - aspect;
            if (diff == 0) {
                res = size;
            }

        }
        if (res == null) {
            for (Camera.Size size : previewSizes) {
                float currentRatio = size.width > size.height ? size.width / (float)size.height : size.height / (float)size.width;
                // Fallback to the largest size that is exactly 4:3; the result stays null when
                // neither pass matches.
                if (currentRatio == 4 / 3f) {
                    res = size;
                }
            }
        }
        return res;
    }

    /**
     * 获取与目标高宽比相同的最大分辨率，没有则取比例最接近的分辨率
     */
    public static Camera.Size selectByAspect(List<Camera.Size> previewSizes, int h, int w) {
        float videoAspect = h / (float)w;
        Collections.sort(previewSizes, new SizeComparator());
        List<Camera.Size> temp_list = new ArrayList<Camera.Size>();
        for (Camera.Size size : previewSizes) {
            float previewAspect = size.height / (float)size.width;
            if (videoAspect == previewAspect) {
                temp_list.add(size);
            }
        }
        if (temp_list.size() == 0) {
            return findClosestSize(previewSizes, h, w);
        }
        return temp_list.get(temp_list.size() - 1);
    }

    //找到指定分辨率的尺寸或者与指定尺寸宽高比例最接近的尺寸size
    protected static Camera.Size findClosestSize(List<Camera.Size> previewSizes, int height, int width) {
        // An exact width and height match returns at once; otherwise the size with the smallest
        // ratio difference wins, and the strict comparison keeps the earlier, smaller one of tied
        // sizes on a sorted list. An empty list gives null.
        for (Camera.Size size : previewSizes) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }
        float ratio = width / (float) height;
        float minDiff = Float.MAX_VALUE;
        Camera.Size result = null;
        for (Camera.Size size : previewSizes) {
            float previewRatio = size.width / (float) size.height;
            if (Math.abs(ratio - previewRatio) < minDiff) {
                result = size;
                minDiff = Math.abs(ratio - previewRatio);
            }
        }
        return result;
    }

    static class SizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareSize((Camera.Size) lhs, (Camera.Size) rhs);
        }

        public int compareSize(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width < rhs.width || (lhs.width == rhs.width && lhs.height < rhs.height)) {
                return -1;
            } else if (lhs.width == rhs.width && lhs.height == rhs.height) {
                return 0;
            } else {
                return 1;
            }
        }
    }

}
