#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt), then makes R and the
# resource package with one aapt call, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r $T/test-classes/com/android/tools
res_args=()
packages=()
# The old support library and android.arch first, so that androidx wins where a class stands in both.
for aar in $(ls $T/aar/android.arch.*.aar $T/aar/com.android.support.*.aar 2>/dev/null) \
           $(ls $T/aar/*.aar | grep -v -e '/android\.arch\.' -e '/com\.android\.support\.'); do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "$OLDPWD/$j" && rm -rf META-INF/MANIFEST.MF)
    done
    # This aapt reads only <item type="id" name="x"/>.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  case "$name" in android.arch.*|com.android.support.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=target/resources.ap_
android_merged_assets=src/main/assets
android_custom_package=com.pelvolor
PROPS
