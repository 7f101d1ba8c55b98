#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (app) and target/aar-test (tests only), puts
# their classes on the class paths, then links the app's and the libraries' resources with
# Debian's aapt into every R class and the resource APK that Robolectric loads.
set -euo pipefail
framework=$1
t=$(pwd)/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() packages=()
for kind in aar aar-test; do
    out=$t/classes
    [ "$kind" = aar-test ] && out=$t/test-classes
    for aar in "$t/$kind"/*/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
        done
        [ "$kind" = aar ] || continue
        if [ -d "$dir/res" ]; then
            # aapt v1 knows no <id name=".."/>: write it as an id item
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
        fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
    rm -rf "$out/META-INF"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/villagephotoframes.ap_"
