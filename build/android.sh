#!/usr/bin/env bash
# Android side of the build: AAR classes onto the class path, R classes and the resource package by aapt,
# and the properties file through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${ANDROID_OUT:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/test-classes/com/android/tools src/main/assets
res=(-S src/main/res)
pkgs=com.mivanix.work.baselib:com.lihang
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in $T/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes
  done
  [ -d "$d"res ] && res+=(-S "$d"res)
  [ -f "$d"AndroidManifest.xml ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
rm -rf $T/aar-classes/META-INF
# the AAR classes go onto every class path Maven builds (compile, test compile, tests) through target/classes
mkdir -p $T/classes && cp -r $T/aar-classes/. $T/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I $FW -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$pkgs"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.calvonix.zcoin
P
