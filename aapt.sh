#!/usr/bin/env bash
# Run by the build (generate-sources), after the AARs are copied into target/aars:
# unpacks each, puts its classes on the class paths, generates the R classes of the app and of each
# library with Debian's aapt, and writes the resource package that Robolectric loads.
# Last, it makes the stub content server's TLS key once.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()
for file in "$out"/aars/*.aar; do
    aar="$out/aars/$(basename "$file" .aar)"
    [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "$PWD/../../../$file")
    [ -f "$aar/classes.jar" ] && (cd "$out/classes" && jar xf "../../$aar/classes.jar")
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" \
    -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.car.modsmaps.maxminedev
EOF
# The stub content server's key and self-signed certificate for 127.0.0.1; the test JVM trusts it.
[ -f "$out/content-server.p12" ] || keytool -genkeypair -keystore "$out/content-server.p12" \
    -storetype PKCS12 -storepass contentserver -alias content-server -keyalg RSA -keysize 2048 \
    -validity 3650 -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1
