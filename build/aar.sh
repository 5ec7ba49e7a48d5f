#!/usr/bin/env bash
# generate-sources step: unpacks the AARs that Maven copied to target/aar, puts their classes on the
# class path (target/classes), links all resources once with Debian's aapt into R classes and
# resources.ap_, writes Robolectric's test_config.properties, and builds the JNI stand-in from C.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
T=target
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=()
# unzip says 11 for a jar that holds nothing but META-INF
jar_in() { unzip -qqo "$1" -d $T/classes -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; }
pkgs=(com.alnevex.www com.beldavia.video)
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  [ -f "$d/classes.jar" ] && jar_in "$d/classes.jar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && jar_in "$j"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# the app update the HTTP stand-in serves (stubs/server/update), linked here, never committed
aapt package -f -M stubs/server/update/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/update.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_custom_package=com.test.iAppTrade
PROPS
# JNI stand-in for the quote feed (stubs/jni), built here, never committed
if [ -f stubs/jni/build.sh ]; then
  bash stubs/jni/build.sh "$T/native"
fi
