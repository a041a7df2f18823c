#!/usr/bin/env bash
# Builds the stand-in for the app's native library "native-lib" (native-lib.cpp beside this file) into
# OUT_DIR/libnative-lib.so with the machine's g++, against Debian's OpenCV 4 (apt: libopencv-core-dev,
# libopencv-imgproc-dev, libopencv-features2d-dev, libopencv-imgcodecs-dev, libopencv-stitching-dev)
# and the JDK's JNI headers. Usage: build.sh OUT_DIR JAVA_HOME
set -euo pipefail
out="$1"
java_home="$2"
here="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$out"
if [ "$out/libnative-lib.so" -nt "$here/native-lib.cpp" ]; then
    exit 0
fi
g++ -std=c++14 -O2 -fPIC -shared -o "$out/libnative-lib.so" "$here/native-lib.cpp" \
    -I"$java_home/include" -I"$java_home/include/linux" -I/usr/include/opencv4 \
    -lopencv_stitching -lopencv_calib3d -lopencv_features2d -lopencv_imgcodecs -lopencv_imgproc -lopencv_core
