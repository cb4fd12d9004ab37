#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
#  1. copies src/main/java into target/src-main, less the files listed in build/not-joined.txt and build/left-out.txt;
#  2. unpacks each AAR's classes into target/classes and copies its resources, mended for Debian's aapt (v1);
#  3. runs aapt over the app's and the AARs' resources: R classes for the app and every library package, and the
#     resource table target/app.ap_ that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-$base/target}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# 1. the joined sources
rm -rf "$t/src-main"
cp -a src/main/java "$t/src-main"
# each line a path under src/main/java, or a glob such as app/measurement/*
# JOIN_ALL=1 keeps only the left-out list: the compile then shows the errors of the files that wait
lists="build/left-out.txt"; [ -n "${JOIN_ALL:-}" ] || lists="build/not-joined.txt $lists"
for pattern in $(cat $lists | sed -e 's/#.*//' | grep -v '^[[:space:]]*$'); do
  (cd "$t/src-main" && rm -rf $pattern)
done

# 2. the AARs
packages=()
resdirs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || true; fi
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
      find "$dir/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' {} +
    fi
    touch "$dir/.done"
  fi
  # the Kotlin module maps (META-INF/*.kotlin_module): without them kotlinc misses the libraries' top-level functions
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; fi
  done
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  # the old support library (pulled by uCrop) keeps its classes but not its resources: they clash with AndroidX's
  case "$name" in
    appcompat-v7-*|support-*|animated-vector-drawable-*) continue ;;
  esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
done

for aar in "$t"/test-aars/*.aar; do
  if [ -f "$aar" ]; then unzip -p "$aar" classes.jar > "$t/test-aar.jar" && unzip -q -o "$t/test-aar.jar" -x 'META-INF/*' -d "$t/test-classes" 2>/dev/null || true; fi
done
rm -f "$t/test-aar.jar"

# 3. aapt
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.obvovex.face.swap$' | paste -sd:)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/app.ap_"
# androidx.core reads ColorStateListItem_android_lStar, an API 31 attribute that this framework-res lacks
find "$t/generated-sources/r" -name R.java -exec sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' {} +

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.obvovex.face.swap
PROPS
