#!/bin/bash
# Resource step of the build (run by Maven in generate-sources): unpacks the AARs, puts their
# classes on the class path, links the app's and the AARs' resources with Debian's aapt and
# writes the R classes, the resource APK and the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
RES=(-S src/main/res)
PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  out=$T/classes
  case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
  [ "$out" = $T/test-classes ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects a few newer forms: <id name=..>, format on android: attrs, dirs past v29.
    rm -rf "$dir"/res/*-v3[0-9]
    find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
      -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g'
    # ids referenced as @id/x before any @+id/x in the library's own layouts
    ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$dir/res" 2>/dev/null | sed 's#@id/##' | sort -u || true)
    if [ -n "$ids" ]; then
      mkdir -p "$dir/res/values"
      { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$dir/res/values/zz_ids.xml"
    fi
    RES+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is a checked-in source file of the project: not generated twice.
  if [ -s "$dir/R.txt" ] && [ "$pkg" != androidx.cardview ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalmebex.btc
PROPS
