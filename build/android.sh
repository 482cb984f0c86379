#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, jetifies the ones built on the old support library, puts their classes on the class path
# (target/classes; test-only AARs in target/test-classes), links the app's resources with every AAR's
# through Debian's aapt v1 (R for the app, every AAR package and butterknife) and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-jetified" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# The support-library AARs, converted to androidx with the served jetifier-processor.
jet=()
for a in com.vk.androidsdk com.daimajia.swipelayout.library xyz.danoz.recyclerviewfastscroller \
         com.trello.rxlifecycle2.rxlifecycle-components com.trello.rxlifecycle2.rxlifecycle-android; do
  for f in "$T"/aar/"$a"-[0-9]*.aar; do
    out="$T/aar-jetified/$(basename "$f")"
    [ -s "$out" ] || jet+=("$f" "$out")
  done
done
[ ${#jet[@]} -eq 0 ] || java -cp "$JETIFIER_CP" build/Jetify.java "${jet[@]}"

test_aars=" androidx.test.monitor androidx.test.espresso.espresso-idling-resource "
res_dirs=() packages=(butterknife)
for f in "$T"/aar/*.aar; do
  name=$(basename "$f" .aar)
  [ -s "$T/aar-jetified/$name.aar" ] && f="$T/aar-jetified/$name.aar"
  x="$T/aar-x/$name"
  unzip -q -o "$f" -d "$x"
  dest="$T/classes"
  case "$test_aars" in *" ${name%-*} "*) dest="$T/test-classes";; esac
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -x "META-INF/*" -d "$dest" 2>/dev/null || [ $? -eq 11 ]; }
  done
  pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res_dirs+=(-S "$x/res")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
