#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts every AAR's classes on the class
# paths, links src/main/res with every AAR's res through Debian's aapt2 (pinning the committed R ids),
# writes Robolectric's test_config.properties, and makes the backend stand-in's certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-work" "$T/generated-sources/r"
mkdir -p "$T/aar-work" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"

res_args=()
packages=()
unpack() { # aar, classes dir, whether to link its resources
  local aar=$1 out=$2 link=$3 work
  work="$T/aar-work/$(basename "$aar" .aar)"
  mkdir -p "$work" && unzip -qo "$aar" -d "$work"
  for jar in "$work/classes.jar" "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'module-info.class' 2>/dev/null || true
  done
  if [ "$link" = yes ] && [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    aapt2 compile --dir "$work/res" -o "$work/res.zip"
    res_args+=(-R "$work/res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes" yes; done
for aar in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes" no
done

# Stable ids from the committed R: lines "com.wireguard.android:type/name = 0x7f......".
python3 - <<'PY' > "$T/aar-work/ids.txt"
import re, glob
styles = {}
for f in glob.glob("src/main/res/values*/*.xml"):
    for name in re.findall(r'<style\s+name="([^"]+)"', open(f).read()):
        styles[name.replace('.', '_')] = name
kind = None
for line in open("src/main/java/com/wireguard/android/R.java"):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static int (\w+) = (-?\d+);', line)
    if m and kind != 'styleable':
        name = styles.get(m.group(1), m.group(1)) if kind == 'style' else m.group(1)
        print("com.wireguard.android:%s/%s = 0x%08x" % (kind, name, int(m.group(2)) & 0xffffffff))
PY

aapt2 compile --dir src/main/res -o "$T/aar-work/app-res.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --non-final-ids --stable-ids "$T/aar-work/ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  "${res_args[@]}" -R "$T/aar-work/app-res.zip"
# The committed R stays the app's R.
rm -f "$T/generated-sources/r/com/wireguard/android/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.wireguard.android
PROPS

# The backend stand-in's self-signed certificate, and a trust store holding it.
if [ ! -f "$T/stub-truststore.jks" ]; then
  keytool -genkeypair -storetype JKS -keystore "$T/stub-backend.jks" -storepass changeit -keypass changeit -alias backend \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=vpn-backend.example" \
    -ext "SAN=dns:vpn-backend.example,dns:auth.vpn-backend.example,dns:portal.example,dns:backend.example,dns:api.vpnservice.example,dns:localhost,ip:127.0.0.1" 2>/dev/null
  keytool -exportcert -keystore "$T/stub-backend.jks" -storepass changeit -alias backend -file "$T/stub-backend.crt" 2>/dev/null
  keytool -importcert -noprompt -storetype JKS -keystore "$T/stub-truststore.jks" -storepass changeit -alias backend -file "$T/stub-backend.crt" 2>/dev/null
fi
