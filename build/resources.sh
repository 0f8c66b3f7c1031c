#!/usr/bin/env bash
# Unzips the AARs copied by maven-dependency-plugin, compiles their resources and the app's with
# aapt2, links them into target/app.ap_ (R.java for the app and every library package) and puts
# each AAR's classes.jar into target/classes (androidx.test:monitor into target/test-libs).
set -euo pipefail
base="$1"; target="$2"
fw=/usr/share/android-framework-res/framework-res.apk
aars="$target/aar"; work="$target/aar-unpacked"; flat="$target/res-flat"; gen="$target/generated-sources/r"
rm -rf "$work" "$flat" "$gen"; mkdir -p "$work" "$flat" "$gen" "$target/classes" "$target/test-libs"
packages=(); libs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$work/$name"
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  if [ "$name" = "${name#monitor-}" ]; then out="$target/classes"; else out="$target/test-libs"; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  if [ "$out" = "$target/classes" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
      libs+=(-R "$flat/$name.zip")
    fi
  fi
done
app=()
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
  app=(-R "$flat/app.zip")
fi
# The help browser's articles and images
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link --warn-manifest-validation -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  --java "$gen" --extra-packages "$extra" "${libs[@]}" "${app[@]}" "${assets[@]}" -o "$target/app.ap_"
# Robolectric reads the linked resources through this file
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.velrelix.app.mymoney
PROPS
