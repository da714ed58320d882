#!/usr/bin/env bash
# Links the app's resources with those of the AARs, by Debian's aapt against Debian's
# framework-res.apk: writes R.java for the app and each AAR package into the build sources,
# the resource package that Robolectric loads, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$1"                 # the app module's build directory
aar="$base/target/aar"       # unpacked by build/aars
fixed="$target/aar-res"
src="$target/build-src"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$fixed"; mkdir -p "$fixed" "$src"

resdirs=(); packages=()
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  [[ -d "$dir/res" && -f "$dir/AndroidManifest.xml" ]] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  cp -r "$dir/res" "$fixed/$name"
  # three forms that aapt 1 rejects
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")/<attr \1/g' {} +
  find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  resdirs+=(-S "$fixed/$name"); packages+=("$pkg")
done

assets=()
[[ -d "$base/src/main/assets" ]] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$src" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.zenbevex.superapp.pro
PROPS
