#!/usr/bin/env bash
# Called by Maven (generate-sources): unzips each AAR that the build copied into target/aars,
# puts its classes on the class path (target/classes, or target/test-classes for test AARs),
# then runs Debian's aapt once over the app's res and every library's res, making R for
# com.game.clashofballs and for each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
rdir=$2
base=$(cd "$target/.." && pwd)
res_args=()
packages=()
for kind in main test; do
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target/aars/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar-unpacked/$kind/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # unzip says 11 when a jar holds nothing but META-INF
            [ ! -e "$jar" ] || unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? = 11 ]
        done
        [ "$kind" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.game\.clashofballs$' | paste -sd: -)
rm -rf "$rdir" && mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" --custom-package com.game.clashofballs --extra-packages "$extra" \
    -F "$target/resources.ap_" -0 ""
