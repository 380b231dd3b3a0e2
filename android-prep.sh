#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resources apk with Debian's aapt.
# Run by Maven in generate-sources, after copy-dependencies has put the AARs in target/aar-files/{main,test}.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# Unzip each AAR into target/aar/<set>/<name>/ and its jars (without META-INF) into the given classes directory.
unpack() {
    local set=$1 classes=$2 aar name dir jar
    mkdir -p "$classes"
    for aar in "$target/aar-files/$set"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$target/aar/$set/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? = 11 ]
            fi
        done
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# One aapt run over the app's resources and every AAR's res/, writing R for each package.
args=(-S "$base/src/main/res")
packages=com.ixvito.svclibrary
for dir in "$target"/aar/main/*; do
    if [ -d "$dir/res" ]; then
        args+=(-S "$dir/res")
    fi
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
if [ -d "$base/src/main/assets" ]; then
    assets=(-A "$base/src/main/assets")
fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" "${assets[@]}" "${args[@]}" \
    --extra-packages "$packages"
