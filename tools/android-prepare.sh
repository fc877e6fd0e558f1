#!/usr/bin/env bash
# Android steps of the Maven build, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin:copy-dependencies put every AAR into target/aar/files/<scope>/
# (unpack-dependencies can't: plexus-archiver has no 'aar' unarchiver).
#   1. each AAR is unzipped into target/aar/unpacked/<group>.<artifact>-<version>/, once;
#      its classes.jar and libs/*.jar are extracted into target/classes (compile/runtime/provided
#      scope) or target/test-classes (test scope): that is how they get on the class path.
#   2. aapt: the app's res/ + every main AAR's res/ -> R.java for the app and for each library
#      package (target/generated-sources/aapt) and target/resources.ap_ (binary manifest,
#      resources.arsc, compiled res/, assets/).
#   3. com/android/tools/test_config.properties for Robolectric, in target/test-classes.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail

BUILD=$1 MANIFEST=$2 RES=$3 ASSETS=$4 PACKAGE=$5
FRAMEWORK=${6:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${7:-}   # app packages whose code names a bare R, colon-separated
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

FILES=$BUILD/aar/files
UNPACKED=$BUILD/aar/unpacked
GEN=$BUILD/generated-sources/aapt
AP=$BUILD/resources.ap_
mkdir -p "$BUILD/classes" "$BUILD/test-classes" "$UNPACKED"

# --- 1. unzip AARs, extract their classes -------------------------------------------------

# AAR res/ is written for aapt2; two things in it that aapt 1 rejects, rewritten to equivalents:
#   <id name="x"/>                          -> "Found tag id where item is expected"
#   <attr name="android:foo" format="..."/> -> 'Attribute "android:foo" has already been defined'
aapt1_compat() { # $1 = an AAR's res/
    [ -d "$1" ] || return 0
    find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/s# format="[^"]*"##'
}

unpack() { # $1 = .aar, $2 = where its classes go; prints the unpacked dir
    local aar=$1 out jar
    out="$UNPACKED/$(basename "$aar" .aar)"
    if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
        rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        aapt1_compat "$out/res"
        touch "$out/.done"
    fi
    echo "$out"
}

# another set of AARs than last time (a version changed): start the extracted classes afresh
list=$(cd "$FILES" && find . -name '*.aar' | sort)
if [ -f "$BUILD/aar/list.txt" ] && [ "$list" != "$(cat "$BUILD/aar/list.txt")" ]; then
    echo "AARs changed: extracting them again" >&2
    rm -rf "$UNPACKED" "$BUILD/classes" "$BUILD/test-classes"
    mkdir -p "$BUILD/classes" "$BUILD/test-classes" "$UNPACKED"
fi
echo "$list" > "$BUILD/aar/list.txt"

main_aars=$(ls "$FILES"/compile/*.aar "$FILES"/runtime/*.aar "$FILES"/provided/*.aar 2>/dev/null | sort || true)
test_aars=$(ls "$FILES"/test/*.aar 2>/dev/null | sort || true)

for aar in $test_aars; do unpack "$aar" "$BUILD/test-classes" >/dev/null; done

res_args=(-S "$RES")          # the first -S wins on conflicts: the app's own res/ first
packages=()
[ -n "$EXTRA_PACKAGES" ] && IFS=: read -r -a packages <<< "$EXTRA_PACKAGES"
for aar in $main_aars; do
    d=$(unpack "$aar" "$BUILD/classes")
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
    # an R class only for libraries that have symbols (non-empty R.txt): fewer, smaller sources
    [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$PACKAGE" ] && packages+=("$pkg")
done

# --- 2. aapt ------------------------------------------------------------------------------

extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")   # Robolectric reads assets from the .ap_ only

rm -rf "$GEN" && mkdir -p "$GEN"
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK"
     "${res_args[@]}"
     "${asset_args[@]}"
     "${extra_args[@]}"
     -J "$GEN"
     -F "$AP")
echo "${cmd[*]}" > "$BUILD/aapt-command.txt"
"${cmd[@]}" >&2 || { echo "aapt failed; command in $BUILD/aapt-command.txt" >&2; exit 1; }
# aapt's javadoc makes up most of R.java; without it javac is about twice as fast
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +

# --- 3. Robolectric -----------------------------------------------------------------------
# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys.
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$PACKAGE
PROPS
