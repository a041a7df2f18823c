#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Needs bash, unzip, aapt.
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar (compile/runtime)
#     and target/aar-test (test-only), and unzips its classes.jar (+ libs/*.jar) into
#     target/classes resp. target/test-classes, which javac and surefire have on the class path;
#  2. runs aapt (v1, Debian) once over the app's res/ and every AAR's res/ (as overlays) to
#     write R.java for the app package and for each AAR package (--extra-packages), and the
#     compiled resources + assets (target/resources.ap_) that Robolectric loads through
#     com/android/tools/test_config.properties.
set -euo pipefail
target=$1            # ${project.build.directory}
main=$2              # ${project.basedir}/src/main
framework=$3         # framework-res.apk to link against

unpack() {           # $1: folder holding *.aar files, $2: where their classes go
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  find "$1" -name '*.aar' | sort | while read -r aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

args=(-S "$main/res")        # the app's own resources first: they win over the AARs'
assets=()
if [ -d "$main/assets" ]; then assets+=(-A "$main/assets"); fi
packages=()
while read -r manifest; do
  dir=$(dirname "$manifest")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then assets+=(-A "$dir/assets"); fi
done < <(find "$target/aar" -name AndroidManifest.xml | sort)
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  "${args[@]}" ${assets[@]+"${assets[@]}"}
