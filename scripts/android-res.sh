#!/usr/bin/env bash
# Android step of the Maven build (phase generate-sources).
#   $1 = project basedir, $2 = project build directory (target)
# Expects maven-dependency-plugin to have copied the AARs to target/aar/main (compile/runtime scope)
# and target/aar/test (test scope).
#  1. unzips each AAR to target/aars/<name>/ and puts its classes.jar and libs/*.jar into
#     target/classes (test AARs: target/test-classes), i.e. onto the compile and test class paths;
#  2. runs aapt over the app's res plus every AAR's res against Debian's framework-res.apk,
#     writing R.java for the app package and for every AAR's package (--extra-packages),
#     and the resource apk that Robolectric loads (test_config.properties: android_resource_apk).
set -euo pipefail
BASE=$1
T=$2
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
OUT=$T/android

# unzip AAR $1 into dir $2 and extract its jars into class dir $3
unpack_aar() {
  rm -rf "$2" && mkdir -p "$2" "$3"
  unzip -qo "$1" -d "$2"
  local jar
  for jar in "$2/classes.jar" "$2"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}

# up to date? (nothing in the manifest, res/ or the copied AARs is newer than the resource apk)
if [ -f "$OUT/resources.ap_" ] && [ -d "$T/classes/android/support" ] &&
   [ -z "$(find "$MANIFEST" "$BASE/src/main/res" "$T/aar" -newer "$OUT/resources.ap_" -print -quit)" ]; then
  exit 0
fi

res_args=(-S "$BASE/src/main/res")
pkgs=()
for f in "$T"/aar/main/*.aar; do
  name=$(basename "$f" .aar)
  dir=$T/aars/$name
  unpack_aar "$f" "$dir" "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
for f in "$T"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  unpack_aar "$f" "$T/test-aars/$(basename "$f" .aar)" "$T/test-classes"
done

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
