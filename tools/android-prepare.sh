#!/usr/bin/env bash
# Prepares what the Android Gradle plugin would: the compile set, AAR classes on the class path, the app's and
# the AARs' resources compiled by Debian's aapt, R classes, and the config Robolectric reads.
# Usage: android-prepare.sh TARGET_DIR APP_R_PACKAGES (colon-separated); env UNBUILT = source files left out.
set -euo pipefail
target=$1; rpkgs=$2
root=$(cd "$(dirname "$0")/.." && pwd)
fwres=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fwres" ]; then
  apt-get install -y aapt android-framework-res >/dev/null 2>&1 || { apt-get update && apt-get install -y aapt android-framework-res; }
fi

# 1. the compile set: src/main/java less the files not yet built (hard links, so nothing is copied)
rm -rf "$target/src-main"; mkdir -p "$target"
cp -al "$root/src/main/java" "$target/src-main"
for f in ${UNBUILT:-}; do rm -f "$target/src-main/$f"; done

# 2. AAR classes onto the class paths, their res/ aside for aapt
rm -rf "$target/aar/exploded" "$target/aar/res"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar/exploded" "$target/aar/res"
unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); ex="$target/aar/exploded/$name"
    mkdir -p "$ex"; unzip -qo "$aar" -d "$ex"
    for jar in "$ex"/classes.jar "$ex"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    if [ "$2" = "$target/classes" ] && [ -d "$ex/res" ]; then
      cp -r "$ex/res" "$target/aar/res/$name"
      find "$target/aar/res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    fi
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"
find "$target/classes" "$target/test-classes" -name module-info.class -delete
python3 "$root/tools/aar-res-fix.py" "$target/aar/res"

# 3. aapt: app resources first (highest priority), then each AAR's
mkdir -p "$target/android/aapt-r"
args=(); for d in "$target"/aar/res/*; do [ -d "$d" ] && args+=(-S "$d"); done
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" "${assets[@]}" -I "$fwres" \
  -J "$target/android/aapt-r" --output-text-symbols "$target/android" -F "$target/android/resources.ap_"

# 4. R classes (into the compile set): the app packages in full, each AAR package with its own symbols
python3 "$root/tools/r-classes.py" "$target/android/R.txt" "$target/src-main" "$rpkgs" "$target/aar/exploded"

# 5. what Robolectric reads
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=${rpkgs%%:*}
PROPS
