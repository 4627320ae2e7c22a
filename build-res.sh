#!/usr/bin/env bash
# Called by pom.xml (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin has copied every AAR file into target/aar/{main,test}/.
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. runs aapt over src/main/res + every AAR's res/ -> R.java for the app package and for every
#     AAR package (--extra-packages), plus a binary resources apk target/resources.ap_
#  3. writes com/android/tools/test_config.properties so Robolectric (binary resources mode)
#     loads that apk and the app manifest.
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}
AAPT=${AAPT:-aapt}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "build-res.sh: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "build-res.sh: $FW not found (apt-get install -y android-framework-res)" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# 0. explode each AAR file (copied by maven-dependency-plugin) into a folder of its own
for f in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done

# 1. AAR classes onto the class path
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for f in "$T"/aar/$scope/*.aar; do
    [ -f "$f" ] || continue; d="${f%.aar}/"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
done

# 2. R.java + resources apk
FWATTRS="$T/framework-attrs.txt"
[ -s "$FWATTRS" ] || "$AAPT" dump resources "$FW" 2>/dev/null | grep -oE 'android:attr/[A-Za-z_0-9]+:' | sed 's|android:attr/||; s|:$||' | sort -u > "$FWATTRS"
RES=()
[ -d "$BASE/src/main/res" ] && RES+=(-S "$BASE/src/main/res")   # app first = highest priority
PKGS=()
for f in "$T"/aar/main/*.aar; do
  [ -f "$f" ] || continue; d="${f%.aar}/"
  [ -d "${d}res" ] && { python3 "$BASE/fix-aar-res.py" "$FWATTRS" "${d}res"; RES+=(-S "${d}res"); }
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && { [ -d "${d}res" ] || [ -s "${d}R.txt" ]; }; then PKGS+=("$pkg"); fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. Robolectric build-system API properties
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
echo "build-res.sh: ${#PKGS[@]} AAR R packages, $(( ${#RES[@]} / 2 )) res dirs -> $T/resources.ap_"
