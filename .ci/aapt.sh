#!/usr/bin/env bash
# Called by the pom's antrun step: unpacks the AARs Maven copied under $AAR_DIR, puts their classes
# (classes.jar and libs/*.jar) into $CLASSES (test AARs into $TEST_CLASSES), and makes R for the app
# and for every AAR package, with the compiled resources in $RES_APK, in one aapt run.
set -euo pipefail
cd "$(dirname "$0")/.."

unpack() { # $1: folder of AARs, $2: classes folder
    [ -d "$1" ] || return 0
    mkdir -p "$2"
    find "$1" -name '*.aar' | sort | while read -r aar; do
        dir="${aar%.aar}"
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$AAR_DIR/main" "$CLASSES"
unpack "$AAR_DIR/test" "$TEST_CLASSES"

res=(-S src/main/res)
packages=()
for manifest in $(find "$AAR_DIR/main" -mindepth 2 -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
mkdir -p "$R_DIR"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$R_DIR" -F "$RES_APK"
