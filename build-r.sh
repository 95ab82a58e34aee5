#!/usr/bin/env bash
# Unpacks the .aar libraries that Maven copied to target/aar, makes R with Debian's aapt from
# src/main/res and the libraries' resources, and tells Robolectric where the resources are.
set -euo pipefail
root=$1 target=$2
res=() packages=()
for scope in compile test; do
  [ -d "$target/aar/$scope" ] || continue
  classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target/aar/$scope"/*.aar; do
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ "$scope" = compile ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
out=$target/generated-sources/r
rm -rf "$out"; mkdir -p "$out"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out" -F "$target/resources.ap_"
# The project keeps its own Manifest.java; aapt writes one for the declared permission.
rm -f "$out/com/daldevan/supertips/Manifest.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.daldevan.supertips
PROPS
