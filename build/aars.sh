#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path,
# and makes R and the resource package with Debian's aapt.
# Args: AAR_DIR CLASSES TEST_CLASSES SRC_MAIN FRAMEWORK_RES GEN_DIR RES_APK
set -euo pipefail
aar_dir=$1 classes=$2 test_classes=$3 src_main=$4 framework=$5 gen=$6 res_apk=$7

res_args=()
packages=()
for aar in "$aar_dir"/main/*.aar; do
  [ -e "$aar" ] || continue
  out="$aar_dir/unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$classes" -x 'META-INF/*'
  fi
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$aar_dir"/test/*.aar; do
  [ -e "$aar" ] || continue
  out="$aar_dir/unpacked-test/$(basename "$aar" .aar)"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$test_classes" -x 'META-INF/*'
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$src_main/AndroidManifest.xml" -S "$src_main/res" "${res_args[@]}" \
  --extra-packages "$extra" -I "$framework" -J "$gen" -F "$res_apk"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$res_apk
android_merged_manifest=$src_main/AndroidManifest.xml
android_custom_package=renlera.com.mbpl2sec4kptl
PROPS
