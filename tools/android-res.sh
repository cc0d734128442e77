#!/usr/bin/env bash
# Build step, run by Maven in generate-sources (pom.xml): puts the classes of the AARs that
# maven-dependency-plugin copied to target/aars on the class path, and links the app's and the AARs'
# resources with Debian's aapt into target/resources.ap_ (read by Robolectric) and the R classes of
# the libraries. The app's own R.java is committed with fixed ids, so aapt's copy of it is dropped.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes"

# AAR classes: main ones beside the app's classes, test-only ones beside the tests'.
if [ ! -f "$T/aar/.done" ] || [ pom.xml -nt "$T/aar/.done" ]; then
  rm -rf "$T/aar"; mkdir -p "$T/aar"
  for f in "$T"/aars/all/*.aar; do
    n=$(basename "$f" .aar); d="$T/aar/$n"
    unzip -q -o "$f" -d "$d"
    if [ -e "$T/aars/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$out" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' >/dev/null 2>&1
      mkdir -p "$out/META-INF"
      # each library keeps its own Kotlin module file, so top-level functions stay visible
      rm -rf "$d/km"; unzip -q -o -j "$j" 'META-INF/*.kotlin_module' -d "$d/km" 2>/dev/null || true
      for m in "$d"/km/*.kotlin_module; do [ -f "$m" ] && cp "$m" "$out/META-INF/$n-$(basename "$m")"; done
    done
  done
  touch "$T/aar/.done"
fi

# AAR resources, rewritten for aapt v1 and framework-res's (API 29) attributes.
rm -rf "$T/aar-res" "$T/generated-sources/aapt"; mkdir -p "$T/aar-res" "$T/generated-sources/aapt"
aapt dump resources "$FW" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's|android:attr/||' | sort -u > "$T/framework-attrs.txt"
pkgs=(); resargs=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  [ -e "$T/aars/main/$n.aar" ] || [ "$n" = "${n#ui-test-manifest}" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  resargs+=(-S "$T/aar-res/$n")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
python3 - "$T/framework-attrs.txt" "$T/aar-res" <<'PY'
import os, re, sys
known = set(open(sys.argv[1]).read().split())
def unknown(m): return m.group(1) not in known
for root, _, files in os.walk(sys.argv[2]):
    for f in files:
        if not f.endswith(".xml"): continue
        p = os.path.join(root, f); s = open(p, encoding="utf-8").read(); o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>', lambda m: "" if unknown(m) else m.group(0), s, flags=re.S)
        s = re.sub(r'<item name="android:(\w+)"[^>]*/>', lambda m: "" if unknown(m) else m.group(0), s)
        s = re.sub(r'<attr name="android:(\w+)"\s*(format="[^"]*")?\s*/>', lambda m: "" if unknown(m) else m.group(0), s)
        s = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), s)
        if s != o: open(p, "w", encoding="utf-8").write(s)
PY
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${resargs[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
rm -f "$T/generated-sources/aapt/com/generic/sa/R.java"
