#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#  - unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,all}
#  - classes.jar of main AARs      -> target/classes      (compile + test classpath)
#                of test-only AARs -> target/test-classes (test classpath only)
#  - packs the night skin (src/main/skin: its own manifest and colours) into the app's assets as skin.apk
#  - ONE aapt run over src/main/res + every main AAR's res/ -> R.java for the app package and
#    every library package (--extra-packages), and target/resources.ap_
#  - writes com/android/tools/test_config.properties for Robolectric into target/test-classes
# Usage: aar-prepare.sh <project.build.directory> <framework-res.apk>
set -euo pipefail
T=$1
FW=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
EX=$T/aar-exploded
GEN=$T/generated-sources/r
APK=$T/resources.ap_
ASSETS=$T/merged-assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$EX" "$GEN" "$ASSETS" "$APK"
mkdir -p "$EX" "$GEN" "$ASSETS" "$T/classes" "$T/test-classes/com/android/tools"
aapt package -f -M "$BASE/src/main/skin/AndroidManifest.xml" -I "$FW" -S "$BASE/src/main/skin/res" -F "$ASSETS/skin.apk"

res_args=(-S "$BASE/src/main/res")   # first -S wins on conflicts: the app's own res
pkgs=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$EX/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  unzip -q -o "$d/classes.jar" -d "$out"
  [ "$out" = "$T/classes" ] || continue          # test-only AARs (androidx.test monitor...): classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" -A "$ASSETS" \
  -J "$GEN" -F "$APK" --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
PROPS
echo "aar-prepare: $(ls "$T"/aars/all/*.aar | wc -l) AARs, R.java for $(echo "$extra" | tr : '\n' | wc -l) library packages, $APK"
