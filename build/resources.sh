#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs copied to target/aars, puts their classes on the
# classpath, compiles src/main/res with the AARs' res through Debian's aapt into R classes and a
# resource APK, and names them for Robolectric in com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
mkdir -p target/classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
packages=()
for file in target/aars/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar" && (cd "$aar" && jar xf "$top/$file")
    if [ -f "$aar/classes.jar" ]; then (cd target/classes && jar xf "$top/$aar/classes.jar"); fi
    if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.lt.voicechanger.audiosoundeffects
PROPERTIES
